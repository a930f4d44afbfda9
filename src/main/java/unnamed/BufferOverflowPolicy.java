/*
 * Names three overflow policies as constants; the enum carries no fields or behavior.
 */
package unnamed;

public enum BufferOverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    BufferOverflowPolicy() {
    }
}
