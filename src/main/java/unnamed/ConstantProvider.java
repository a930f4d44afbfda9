/*
 * ng1 whose o method ignores the container and returns the captured value; kind is read but never
 * changes the result.
 */
package unnamed;

public final class ConstantProvider implements ng1 {
    public final int kind;
    public final Object value;

    public ConstantProvider(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object o(yg4 container) {
        int i = this.kind;
        return this.value;
    }
}
