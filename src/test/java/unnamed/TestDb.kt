package unnamed

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * An in-memory database holding [table] as [createSql] creates it, for DAOs whose generated
 * database (RoomSchemaDelegate and the three _Impl classes) is not in the build yet.
 */
class TestDb(private val table: String, private val createSql: String) : np7() {
    override fun f(): ro2 = object : RoomOpenDelegate(1, "t", "t") {
        override fun createAllTables(connection: SQLiteConnection) = connection.execSQL(createSql)
        override fun dropAllTables(connection: SQLiteConnection) = Unit
        override fun onCreate(connection: SQLiteConnection) = Unit
        override fun onPreMigrate(connection: SQLiteConnection) = Unit
        override fun onPostMigrate(connection: SQLiteConnection) = Unit
        override fun onOpen(connection: SQLiteConnection) = internalOnOpen(connection)
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }
    override fun e(): ap4 = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), table)
    override fun d(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<*> = emptyList<Any>()
    override fun k(): Set<*> = emptySet<Any>()
    override fun m(): LinkedHashMap<*, *> = LinkedHashMap<Any, Any>()

    companion object {
        fun open(context: Context, table: String, createSql: String): TestDb =
            Room.inMemoryDatabaseBuilder(context) { TestDb(table, createSql) }.build()
    }
}
