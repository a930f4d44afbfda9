package unnamed

/** The Room open delegate under the name the databases' `_Impl` classes use. */
typealias DatabaseOpenDelegate = RoomSchemaDelegate
