/*
 * IntHolder subclass that adds only a constructor.
 */
package unnamed;

public final class RequestIdHolder extends IntHolder {
    public RequestIdHolder(int i) {
        super(i);
    }
}
