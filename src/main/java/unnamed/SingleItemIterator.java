/*
 * Iterator over exactly one value: hasNext stays true until next has returned that value once.
 */
package unnamed;

public final class SingleItemIterator extends TaggedIterator {
    public final Object value;
    public boolean consumed;

    public SingleItemIterator(Object value) {
        super(3);
        this.value = value;
    }

    public boolean hasNext() {
        return !this.consumed;
    }

    public Object next() {
        Object item = null;
        if (!this.consumed) {
            this.consumed = true;
            item = this.value;
        } else {
            // Any call after the first goes to RuntimeChecks.noSuchElement instead of returning
            // the value.
            RuntimeChecks.noSuchElement();
        }

        return item;
    }
}
