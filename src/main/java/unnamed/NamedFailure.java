/*
 * qea subclass that only passes its message string to qea's constructor.
 */
package unnamed;

public final class NamedFailure extends qea {
    public NamedFailure(String str) {
        super(str);
    }
}
