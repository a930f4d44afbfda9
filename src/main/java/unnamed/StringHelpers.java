/*
 * Helpers that map integer codes to names or flags and build strings with StringBuilder, plus two
 * that end a Compose group after work done inside it. The code mappers accept only their listed
 * values: most throw NullPointerException through throw null for any other code, while
 * networkConstraintName returns the text "null".
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

public abstract class StringHelpers {
    /**
     * Codes 1, 4 and 5 give true, and 2, 3 and 6 give false.
     */
    public static boolean isEnabledForCode(int i) {
        switch (i) {
            case 1:
                return true;
            case 2:
            case 3:
            case 6:
                return false;
            case 4:
            case 5:
                return true;
            default:
                throw null;
        }
    }

    public static String resultName(int i) {
        if (i == 1) {
            return "success";
        }
        if (i == 2) {
            return "cancel";
        }
        if (i != 3) {
            throw null;
        }
        return "error";
    }

    public static String appName(int i) {
        if (i == 1) {
            return "facebook";
        }
        if (i == 2) {
            return "instagram";
        }
        throw null;
    }

    /**
     * concatWithLong(7, "id") gives "id7": the string comes first, despite the parameter order.
     */
    public static String concatWithLong(long j, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(j);
        return sb.toString();
    }

    /**
     * Like the other helpers that take sb, this appends to the caller's builder and returns its
     * whole content, including anything the builder held before.
     */
    public static String appendLongAndString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Opens group i on composer, reads string resource i2 through composer2, then ends the group
     * with z; the read happens between the start and the end.
     */
    public static String composeWithGroup(Composer composer, int i, int i2, Composer composer2, boolean z) {
        composer.startReplaceableGroup(i);
        String stringRes = AppUtils2.getStringRes(i2, composer2);
        ComposeRuntimeJoinsKt.end(composer, z);
        return stringRes;
    }

    /**
     * The order is str, i, str2, i2, so ("w=", 3, 4, " h=") gives "w=3 h=4".
     */
    public static String concatIntsAndStrings(String str, int i, int i2, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending.
     */
    public static StringBuilder newBuilderWithIntAndStrings(int i, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    /**
     * Runs the content with i as its argument before ending the group with z.
     */
    public static void invokeWithFlag(int i, ComposeContent composeContent, Composer composer, boolean z) {
        composeContent.invoke(composer, i);
        ComposeRuntimeJoinsKt.end(composer, z);
    }

    public static void appendStrLongStr(StringBuilder sb, String str, long j, String str2) {
        sb.append(str);
        sb.append(j);
        sb.append(str2);
    }

    /**
     * Booleans print as "true" or "false", so (true, ",", false, "") appends "true,false".
     */
    public static void appendBoolsAndStrings(StringBuilder sb, boolean z, String str, boolean z2, String str2) {
        sb.append(z);
        sb.append(str);
        sb.append(z2);
        sb.append(str2);
    }

    public static String authModeName(int i) {
        switch (i) {
            case 1:
                return "NATIVE_WITH_FALLBACK";
            case 2:
                return "NATIVE_ONLY";
            case 3:
                return "KATANA_ONLY";
            case 4:
                return "WEB_ONLY";
            case 5:
                return "DIALOG_ONLY";
            case 6:
                return "DEVICE_AUTH";
            default:
                // Codes outside 1 to 6 throw NullPointerException.
                throw null;
        }
    }

    public static String networkConstraintName(int i) {
        switch (i) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                // Unknown codes yield the four-letter string "null", not a null reference.
                return "null";
        }
    }
}
