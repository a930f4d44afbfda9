/*
 * Single-method contract for anything that reports an int through getValue.
 */
package unnamed;

public interface Valued {
    public abstract int getValue();
}
