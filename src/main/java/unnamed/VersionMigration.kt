package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The auto-migrations of the app's databases. [schema] 0 is download_tasks 1→2, which added the
 * download group; the others step user_info towards its current shape.
 */
class VersionMigration(startVersion: Int, endVersion: Int, private val schema: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        if (schema == 0) {
            connection.execSQL("ALTER TABLE `download_tasks` ADD COLUMN `download_group` TEXT NOT NULL DEFAULT 'DEFAULT'")
        } else {
            addMissingUserInfoColumns(connection)
        }
    }

    companion object {
        // Every user_info column but the key has a default, so a missing one can be added as is.
        private val USER_INFO_COLUMNS = linkedMapOf(
            "nickname" to "TEXT NOT NULL DEFAULT ''",
            "avatar" to "TEXT NOT NULL DEFAULT ''",
            "gender" to "INTEGER NOT NULL DEFAULT -1",
            "gender_editable" to "INTEGER NOT NULL DEFAULT 1",
            "birthday" to "TEXT NOT NULL DEFAULT ''",
            "country" to "TEXT NOT NULL DEFAULT ''",
            "country_flag" to "TEXT NOT NULL DEFAULT ''",
            "intro" to "TEXT NOT NULL DEFAULT ''",
            "register_status" to "TEXT NOT NULL DEFAULT 'REGISTER_STATUS_UNSPECIFIED'",
            "register_completed" to "INTEGER NOT NULL DEFAULT 0",
            "interests_json" to "TEXT NOT NULL DEFAULT '[]'",
            "album_urls_json" to "TEXT NOT NULL DEFAULT '[]'",
            "following_num" to "INTEGER NOT NULL DEFAULT 0",
            "followers_num" to "INTEGER NOT NULL DEFAULT 0",
            "area_region" to "TEXT NOT NULL DEFAULT ''",
            "region_id" to "INTEGER NOT NULL DEFAULT 0",
            "new_user_expire_at" to "INTEGER DEFAULT NULL",
            "show_id" to "TEXT NOT NULL DEFAULT ''",
            "is_verified" to "INTEGER NOT NULL DEFAULT 0",
        )

        fun addMissingUserInfoColumns(connection: SQLiteConnection) {
            val present = HashSet<String>()
            connection.prepare("PRAGMA table_info(`user_info`)").use { statement ->
                while (statement.step()) present.add(statement.getText(1))
            }
            for ((name, definition) in USER_INFO_COLUMNS) {
                if (name !in present) {
                    connection.execSQL("ALTER TABLE `user_info` ADD COLUMN `$name` $definition")
                }
            }
        }
    }
}
