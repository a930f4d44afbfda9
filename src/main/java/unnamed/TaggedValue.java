/*
 * Pairs an arbitrary value with a GraphRequestContext; both fields are final and set once.
 */
package unnamed;

public final class TaggedValue {
    public final GraphRequestContext context;
    public final Object value;

    public TaggedValue(GraphRequestContext context, Object value) {
        this.context = context;
        this.value = value;
    }
}
