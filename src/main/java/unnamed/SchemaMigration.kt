package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/** The main database's 3→4 step. */
class SchemaMigration : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        VersionMigration.addMissingUserInfoColumns(connection)
    }
}
