/*
 * Pairs a KClass with functions that derive a content key, a metadata map and the content for
 * instances of that class.
 */
package unnamed

import kotlin.reflect.KClass

internal data class EntryClassProvider<T : Any>(
    internal val clazz: KClass<T>,
    internal val clazzContentKey: (T) -> Any?,
    internal val metadata: (T) -> Map<String, Any>,
    internal val content: ComposeContent<T>,
)
