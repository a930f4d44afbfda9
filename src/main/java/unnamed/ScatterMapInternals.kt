@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

// androidx.collection's internal scatter-table helpers under the names ObjectFloatMap uses; each hands on
// to the real one (ScatterMap.kt, ContainerHelpers.kt, RuntimeHelpers.kt, FloatSet.kt in collection-jvm).

/** The shared metadata of a table with no slots: sentinel byte, then empty bytes, then the mirror word. */
internal val EMPTY_GROUPS: LongArray get() = androidx.collection.EmptyGroup
internal val EMPTY_OBJECTS: Array<Any?> get() = androidx.collection.internal.EMPTY_OBJECTS
internal val EMPTY_FLOATS: FloatArray get() = androidx.collection.EmptyFloatArray

internal fun throwIllegalArgumentException(message: String) = androidx.collection.internal.throwIllegalArgumentException(message)

/** Slots needed to hold [capacity] entries within the load factor. */
internal fun capacityFor(capacity: Int): Int = androidx.collection.unloadedCapacity(capacity)

/** Entries a table of [capacity] slots takes before it must grow. */
internal fun growthLimit(capacity: Int): Int = androidx.collection.loadedCapacity(capacity)

internal fun nextCapacity(capacity: Int): Int = androidx.collection.nextCapacity(capacity)

/** Rounds up to the next all-ones value (2^n - 1). */
internal fun roundUpCapacity(n: Int): Int = androidx.collection.normalizeCapacity(n)
