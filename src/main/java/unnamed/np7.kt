package unnamed

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

/**
 * Base of the app's Room databases: the generated `_Impl` classes override these short names,
 * which hand on to the Room members they stand for.
 */
@Suppress("UNCHECKED_CAST")
abstract class np7 : RoomDatabase() {
    /** createOpenDelegate */
    abstract fun f(): ro2

    /** createInvalidationTracker */
    abstract fun e(): ap4

    /** createAutoMigrations */
    abstract fun d(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<*>

    /** getRequiredAutoMigrationSpecClasses */
    abstract fun k(): Set<*>

    /** getRequiredTypeConverterClasses */
    abstract fun m(): LinkedHashMap<*, *>

    override fun createOpenDelegate(): RoomOpenDelegateMarker = f()

    override fun createInvalidationTracker(): InvalidationTracker = e()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = d(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        k() as Set<KClass<out AutoMigrationSpec>>

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        m() as Map<KClass<*>, List<KClass<*>>>

    override fun clearAllTables() {
        // The entity tables are read from the schema; Room's own bookkeeping tables stay.
        val tables = ArrayList<String>()
        query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN (?, ?, ?)",
            arrayOf("room_master_table", "android_metadata", "sqlite_sequence")).use { cursor ->
            while (cursor.moveToNext()) tables.add(cursor.getString(0))
        }
        performClear(false, *tables.toTypedArray())
    }

    /** Called by the open delegate's onOpen. */
    fun internalOnOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
