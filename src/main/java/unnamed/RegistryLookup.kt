package unnamed

import java.util.WeakHashMap

/** Each owner's registry of disposable entries by key. */
object RegistryLookup {
    class Registry {
        @JvmField
        val entries: MutableMap<Any?, DisposableEntry> = HashMap()
    }

    private val registries = WeakHashMap<DisposableEntry, Registry>()

    @JvmStatic
    fun registryOf(owner: DisposableEntry): Registry = synchronized(registries) {
        registries.getOrPut(owner) { Registry() }
    }
}
