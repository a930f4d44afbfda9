/*
 * Splits a tick count into its quotient and remainder by ten; the boolean argument is ignored.
 */
package unnamed;

public final class Ticks {
    public static final Ticks MAX = new Ticks(true, 4611686018427387903L);
    public final long quotient;
    public final long remainder;

    public Ticks(boolean ignored, long ticks) {
        // Example: MAX's 4611686018427387903 gives quotient 461168601842738790 and remainder 3; a
        // negative count keeps its sign, so -13 gives -1 and -3.
        long q = ticks / 10;
        long r = ticks % 10;
        this.quotient = q;
        this.remainder = r;
    }
}
