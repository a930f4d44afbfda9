package unnamed

/** An entry kept per key in its owner's registry (RegistryLookup), disposed once its key leaves (DispatchFunction1 case 6). */
interface DisposableEntry {
    fun dispose()
}
