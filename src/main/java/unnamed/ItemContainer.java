package unnamed;

/**
 * Something that holds items; an ItemCollector also gathers them for an owner.
 */
public interface ItemContainer {
}
