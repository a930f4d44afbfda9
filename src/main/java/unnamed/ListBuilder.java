/*
 * Element builder that appends elements in order, then builds an ImmutableSeq from its element
 * count and backing array through ListFactory.fromArray.
 */
package unnamed;

public final class ListBuilder extends ElementBuilder {
    @Override
    public final ElementBuilder addElement(Object element) {
        append(element);
        return this;
    }

    public final ImmutableSeq build() {
        builderIsInUse = true;
        Object[] elements = this.elems;
        return ListFactory.fromArray(elementsCount, elements);
    }

    public ListBuilder(int initialCapacity) {
        super(initialCapacity);
    }
}
