/*
 * An fo6 exception that keeps the sniff failures converted by ff4.n at construction. getMessage
 * adds them on a new line only when the collection is non-empty.
 */
package unnamed;

import java.util.AbstractCollection;

public final class oc9 extends fo6 {
    public final ff4 c;

    public oc9(String message, md7 sniffFailures) {
        super(message, null, false, 1);
        this.c = ff4.n(sniffFailures);
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        AbstractCollection failures = this.c;
        return failures.isEmpty() ? message : new StringBuilder(message).append("\nsniff failures: ").append(failures).toString();
    }
}
