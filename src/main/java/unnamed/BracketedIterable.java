/*
 * Renders an iterable as a bracketed, comma-separated list by walking its own iterator. An empty
 * iterator gives "[]", and elements 1 and 2 give "[1, 2]".
 */
package unnamed;

import java.util.Iterator;

public abstract class BracketedIterable implements Iterable {
    @Override
    public final String toString() {
        Iterator switchDefault;
        switchDefault = iterator();
        StringBuilder result = new StringBuilder("[");
        boolean first = true;
        while (switchDefault.hasNext()) {
            // The first flag suppresses the separator before the first element only, so no leading
            // or trailing comma appears.
            if (!first) {
                result.append(", ");
            }
            result.append(switchDefault.next());
            first = false;
        }

        return result.append(']').toString();
    }
}
