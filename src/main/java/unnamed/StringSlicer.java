/*
 * Takes a prefix of a string by character count.
 */
package unnamed;

public class StringSlicer {
    public StringSlicer() {
        super();
    }

    public static String takeChars(int i, String str) {
        if (i >= 0) {
            int length = str.length();
            // A count past the end is cut to the length, so takeChars(5, "abc") returns "abc".
            if (i > length) {
                i = length;
            }
            return str.substring(0, i);
        }
        // A negative count is reported through ErrorLogger and yields null.
        ErrorLogger.reportError(HashCombiner.formatMessage(i, "Requested character count ", " is less than zero."));
        return null;
    }
}
