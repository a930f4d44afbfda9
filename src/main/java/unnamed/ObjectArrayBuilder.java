/*
 * Array builder passing its element descriptor and entries unchanged to ArrayBuilderBase.
 */
package unnamed;

public final class ObjectArrayBuilder extends ArrayBuilderBase {
    public ObjectArrayBuilder(ElementDescriptor descriptor, ElementEntry[] entries) {
        super(descriptor, entries);
    }
}
