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

        /** The download table with the columns of DownloadRow, for DownloadDao and DownloadTaskRepository. */
        fun openDownloadTasks(context: Context): TestDb = open(context, "download_tasks", "CREATE TABLE download_tasks (id TEXT NOT NULL PRIMARY KEY, dedupe_key TEXT NOT NULL UNIQUE, request_fingerprint TEXT NOT NULL, url TEXT NOT NULL, destination_path TEXT NOT NULL UNIQUE, temp_path TEXT NOT NULL, priority TEXT NOT NULL, status TEXT NOT NULL, downloaded_bytes INTEGER NOT NULL, total_bytes INTEGER, etag TEXT, last_modified TEXT, retry_count INTEGER NOT NULL, last_error_code TEXT, last_error_message TEXT, last_error_resumable INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, final_size INTEGER, expected_sha256 TEXT, headers_json TEXT NOT NULL, download_group TEXT NOT NULL DEFAULT 'DEFAULT')")
    }
}
