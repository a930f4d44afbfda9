package unnamed

/**
 * Something that keeps its values under string keys; callers look a value up by its key's name.
 */
interface Keyed {
    val values: Map<String, Any?>
}
