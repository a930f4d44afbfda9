/*
 * Abstract holder of state and an index; increment adds one through the subclass getter and
 * setter.
 */
package unnamed;

public abstract class CounterHolder {
    public static void increment(CounterHolder counter) {
        counter.setIndex(counter.getIndex() + 1);
    }

    public abstract Object getState();

    public abstract int getIndex();

    public abstract void setIndex(int i);
}
