/*
 * Gives Room the create, drop, open, pre-migration and validation steps for one of three
 * single-table databases, chosen by which constructor runs. Each constructor sets schemaId to 0, 1
 * or 2 together with the matching database object, and every callback switches on schemaId; the
 * default branch serves schema 2. For each schema, the SQL in createAllTables and the expected
 * TableInfo in onValidateSchema describe the same table. A column, type, nullability, default or
 * index changed in one place must be changed the same way in the other, or a freshly created
 * database fails validation.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.lorvodor.core.database.AnalyticsDatabase_Impl;
import com.lorvodor.core.database.LitoDatabase_Impl;
import com.lorvodor.core.download.DownloadDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class RoomSchemaDelegate extends RoomOpenDelegate {
    /**
     * Set only by a constructor, and always to the concrete database type that matches the
     * schemaId set alongside it.
     */
    public final RoomDatabase database;
    /**
     * 0 selects analytics_outbox, 1 selects download_tasks, and 2 falls to the default branch for
     * user_info.
     */
    public final int schemaId;

    public RoomSchemaDelegate(AnalyticsDatabase_Impl database) {
        // Passes schema version 1 and two identity hashes to Room. The first hash is the same
        // string that case 0 of createAllTables writes into room_master_table, and Room compares
        // the stored hash with it when opening an existing database.
        super(1, "c693a345bc3cd29f1b9561ba85f01382", "db715cadd96583e2796a8dd151bad071");
        this.schemaId = 0;
        this.database = database;
    }

    public RoomSchemaDelegate(DownloadDatabase_Impl database) {
        // Version 2 for the download schema; its first hash matches the one stored by case 1 of
        // createAllTables.
        super(2, "29ae597db805f6873e3a6d844c3728b5", "70f78d1fdbe8879dcb939eea5eabe537");
        this.schemaId = 1;
        this.database = database;
    }

    public RoomSchemaDelegate(LitoDatabase_Impl database) {
        // Version 5 for the user schema; its first hash matches the one stored by the default
        // branch of createAllTables.
        super(5, "c3be2fd2af9c3d27cfce821c0a4ccac4", "025755088fe1c5737317b64a9c0a4e6c");
        this.schemaId = 2;
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        int i = this.schemaId;
        // Each branch runs in order: the entity table first, then its indexes, which need the
        // table to exist, then the bookkeeping table and the stored identity hash. IF NOT EXISTS
        // lets these statements run without error on a database that already has the objects.
        switch (i) {
            case 0:
                // log_id is the primary key. claim_token, lease_until and last_error are the
                // columns without NOT NULL, and they must be the ones marked notNull false in case
                // 0 of onValidateSchema.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `analytics_outbox` (`log_id` TEXT NOT NULL, `event_name` TEXT NOT NULL, `client_ts` INTEGER NOT NULL, `current_uid` TEXT NOT NULL, `properties_json` TEXT NOT NULL, `state` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `next_attempt_at` INTEGER NOT NULL, `claim_token` TEXT, `lease_until` INTEGER, `created_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`log_id`))");
                // A composite index with state first and next_attempt_at second; validation lists
                // the same columns in the same order, both ascending.
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_analytics_outbox_state_next_attempt_at` ON `analytics_outbox` (`state`, `next_attempt_at`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_analytics_outbox_claim_token` ON `analytics_outbox` (`claim_token`)");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // that row on a repeat run instead of failing on the primary key.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c693a345bc3cd29f1b9561ba85f01382')");
                return;
            case 1:
                // download_group is the only column here with a default. Its literal 'DEFAULT',
                // quotes included, is what validation expects as the column's default value.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_tasks` (`id` TEXT NOT NULL, `dedupe_key` TEXT NOT NULL, `request_fingerprint` TEXT NOT NULL, `url` TEXT NOT NULL, `destination_path` TEXT NOT NULL, `temp_path` TEXT NOT NULL, `priority` TEXT NOT NULL, `status` TEXT NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `total_bytes` INTEGER, `etag` TEXT, `last_modified` TEXT, `retry_count` INTEGER NOT NULL, `last_error_code` TEXT, `last_error_message` TEXT, `last_error_resumable` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `final_size` INTEGER, `expected_sha256` TEXT, `headers_json` TEXT NOT NULL, `download_group` TEXT NOT NULL DEFAULT 'DEFAULT', PRIMARY KEY(`id`))");
                // With this unique index and the one on destination_path, a plain insert of a
                // second task that shares either value fails with a constraint error.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_tasks_dedupe_key` ON `download_tasks` (`dedupe_key`)");
                // A non-unique index over status, priority and created_at, in that order, matched
                // by the second Index entry in validation.
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_download_tasks_status_priority_created_at` ON `download_tasks` (`status`, `priority`, `created_at`)");
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_tasks_destination_path` ON `download_tasks` (`destination_path`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29ae597db805f6873e3a6d844c3728b5')");
                return;
            default:
                // Every column except mid has a DEFAULT, and new_user_expire_at is the only one
                // that allows NULL. The table has no indexes, so the matching validation sets are
                // empty.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_info` (`mid` INTEGER NOT NULL, `nickname` TEXT NOT NULL DEFAULT '', `avatar` TEXT NOT NULL DEFAULT '', `gender` INTEGER NOT NULL DEFAULT -1, `gender_editable` INTEGER NOT NULL DEFAULT 1, `birthday` TEXT NOT NULL DEFAULT '', `country` TEXT NOT NULL DEFAULT '', `country_flag` TEXT NOT NULL DEFAULT '', `intro` TEXT NOT NULL DEFAULT '', `register_status` TEXT NOT NULL DEFAULT 'REGISTER_STATUS_UNSPECIFIED', `register_completed` INTEGER NOT NULL DEFAULT 0, `interests_json` TEXT NOT NULL DEFAULT '[]', `album_urls_json` TEXT NOT NULL DEFAULT '[]', `following_num` INTEGER NOT NULL DEFAULT 0, `followers_num` INTEGER NOT NULL DEFAULT 0, `area_region` TEXT NOT NULL DEFAULT '', `region_id` INTEGER NOT NULL DEFAULT 0, `new_user_expire_at` INTEGER DEFAULT NULL, `show_id` TEXT NOT NULL DEFAULT '', `is_verified` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash equals the first hash passed to the superclass by the third
                // constructor.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3be2fd2af9c3d27cfce821c0a4ccac4')");
                return;
        }
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        int i = this.schemaId;
        // Each branch drops only its entity table; room_master_table stays. In SQLite, dropping a
        // table also drops its indexes.
        switch (i) {
            case 0:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `analytics_outbox`");
                return;
            case 1:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `download_tasks`");
                return;
            default:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_info`");
                return;
        }
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        int i = this.schemaId;
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        RoomDatabase database;
        int i = this.schemaId;
        // The cast in each branch matches because the constructor that set schemaId also supplied
        // a database of that concrete type.
        switch (i) {
            case 0:
                database = this.database;
                ((AnalyticsDatabase_Impl) database).internalOnOpen(connection);
                return;
            case 1:
                database = this.database;
                ((DownloadDatabase_Impl) database).internalOnOpen(connection);
                return;
            default:
                database = this.database;
                ((LitoDatabase_Impl) database).internalOnOpen(connection);
                return;
        }
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        int i = this.schemaId;
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        int i = this.schemaId;
        // All three branches make the same call, so what runs before a migration does not depend
        // on schemaId.
        switch (i) {
            case 0:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            case 1:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        int i = this.schemaId;
        // Each branch builds the expected table from fixed column and index descriptions, reads
        // the actual table from the connection, and reports success only when the two TableInfo
        // objects are equal.
        switch (i) {
            case 0:
                Map columns = new LinkedHashMap();
                // TableInfo.Column arguments are: name, declared type, notNull, position in the
                // primary key (1 for the single key column, 0 for all others), default value as
                // SQL text or null, and the created-from flag.
                columns.put("log_id", new TableInfo.Column("log_id", "TEXT", true, 1, null, 1));
                columns.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, 1));
                columns.put("client_ts", new TableInfo.Column("client_ts", "INTEGER", true, 0, null, 1));
                columns.put("current_uid", new TableInfo.Column("current_uid", "TEXT", true, 0, null, 1));
                columns.put("properties_json", new TableInfo.Column("properties_json", "TEXT", true, 0, null, 1));
                columns.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                columns.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
                columns.put("next_attempt_at", new TableInfo.Column("next_attempt_at", "INTEGER", true, 0, null, 1));
                // notNull is false for claim_token, lease_until and last_error because their
                // CREATE definitions omit NOT NULL.
                columns.put("claim_token", new TableInfo.Column("claim_token", "TEXT", false, 0, null, 1));
                columns.put("lease_until", new TableInfo.Column("lease_until", "INTEGER", false, 0, null, 1));
                columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                columns.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, null, 1));
                // No foreign keys are declared for analytics_outbox, so this set stays empty.
                Set foreignKeys = new LinkedHashSet();
                Set<TableInfo.Index> indices = new LinkedHashSet<>();
                // TableInfo.Index arguments are: name, unique flag, column list, and one sort
                // order per column. The column list follows the CREATE INDEX statement, with state
                // before next_attempt_at.
                indices.add(new TableInfo.Index("index_analytics_outbox_state_next_attempt_at", false, java.util.Arrays.asList("state", "next_attempt_at"), java.util.Arrays.asList("ASC", "ASC")));
                indices.add(new TableInfo.Index("index_analytics_outbox_claim_token", false, java.util.Collections.singletonList("claim_token"), java.util.Collections.singletonList("ASC")));
                TableInfo tableInfo = new TableInfo("analytics_outbox", columns, foreignKeys, indices);
                // TableInfo.read describes the table as it exists on this connection. A missing
                // table, or any difference in the compared details, makes the equality check fail.
                TableInfo foundInfo = TableInfo.read(connection, "analytics_outbox");
                if (tableInfo.equals(foundInfo)) {
                    return new RoomOpenDelegate.ValidationResult(true, (String) null);
                }
                // On a mismatch, the message names the table and its entity class, then prints the
                // expected description followed by the found one. For example, a database lacking
                // lease_until would show that column under Expected but not under Found.
                return new RoomOpenDelegate.ValidationResult(false, "analytics_outbox(com.lorvodor.core.database.entity.AnalyticsOutboxEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo);
            case 1:
                Map columns2 = new LinkedHashMap();
                // id is the single primary-key column, so only it gets position 1.
                columns2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns2.put("dedupe_key", new TableInfo.Column("dedupe_key", "TEXT", true, 0, null, 1));
                columns2.put("request_fingerprint", new TableInfo.Column("request_fingerprint", "TEXT", true, 0, null, 1));
                columns2.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                columns2.put("destination_path", new TableInfo.Column("destination_path", "TEXT", true, 0, null, 1));
                columns2.put("temp_path", new TableInfo.Column("temp_path", "TEXT", true, 0, null, 1));
                columns2.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, 1));
                columns2.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                columns2.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", true, 0, null, 1));
                columns2.put("total_bytes", new TableInfo.Column("total_bytes", "INTEGER", false, 0, null, 1));
                columns2.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, 1));
                columns2.put("last_modified", new TableInfo.Column("last_modified", "TEXT", false, 0, null, 1));
                columns2.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, 1));
                columns2.put("last_error_code", new TableInfo.Column("last_error_code", "TEXT", false, 0, null, 1));
                columns2.put("last_error_message", new TableInfo.Column("last_error_message", "TEXT", false, 0, null, 1));
                columns2.put("last_error_resumable", new TableInfo.Column("last_error_resumable", "INTEGER", false, 0, null, 1));
                columns2.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                columns2.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                columns2.put("final_size", new TableInfo.Column("final_size", "INTEGER", false, 0, null, 1));
                columns2.put("expected_sha256", new TableInfo.Column("expected_sha256", "TEXT", false, 0, null, 1));
                columns2.put("headers_json", new TableInfo.Column("headers_json", "TEXT", true, 0, null, 1));
                // The default is given with its quotes, exactly as written in DEFAULT 'DEFAULT' in
                // the CREATE statement.
                columns2.put("download_group", new TableInfo.Column("download_group", "TEXT", true, 0, "'DEFAULT'", 1));
                Set foreignKeys2 = new LinkedHashSet();
                Set<TableInfo.Index> indices2 = new LinkedHashSet<>();
                // unique is true here and for destination_path, matching the two CREATE UNIQUE
                // INDEX statements; the status index is not unique.
                indices2.add(new TableInfo.Index("index_download_tasks_dedupe_key", true, java.util.Collections.singletonList("dedupe_key"), java.util.Collections.singletonList("ASC")));
                indices2.add(new TableInfo.Index("index_download_tasks_status_priority_created_at", false, java.util.Arrays.asList("status", "priority", "created_at"), java.util.Arrays.asList("ASC", "ASC", "ASC")));
                indices2.add(new TableInfo.Index("index_download_tasks_destination_path", true, java.util.Collections.singletonList("destination_path"), java.util.Collections.singletonList("ASC")));
                TableInfo tableInfo2 = new TableInfo("download_tasks", columns2, foreignKeys2, indices2);
                // Reads the live download_tasks table for comparison against the description built
                // above.
                TableInfo foundInfo2 = TableInfo.read(connection, "download_tasks");
                if (tableInfo2.equals(foundInfo2)) {
                    return new RoomOpenDelegate.ValidationResult(true, (String) null);
                }
                // The failure message has the same layout as case 0, naming download_tasks and its
                // entity class.
                return new RoomOpenDelegate.ValidationResult(false, "download_tasks(com.lorvodor.core.download.DownloadEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundInfo2);
            default:
                Map columns3 = new LinkedHashMap();
                // mid is the primary key and the only user_info column with no default, so its
                // default argument is null.
                columns3.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, 1));
                columns3.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, "''", 1));
                columns3.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, "''", 1));
                // Defaults are given as SQL literal text spelled as in the CREATE statement, such
                // as -1 here, '' for text columns and '[]' for the JSON columns.
                columns3.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, "-1", 1));
                columns3.put("gender_editable", new TableInfo.Column("gender_editable", "INTEGER", true, 0, "1", 1));
                columns3.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, "''", 1));
                columns3.put("country", new TableInfo.Column("country", "TEXT", true, 0, "''", 1));
                columns3.put("country_flag", new TableInfo.Column("country_flag", "TEXT", true, 0, "''", 1));
                columns3.put("intro", new TableInfo.Column("intro", "TEXT", true, 0, "''", 1));
                columns3.put("register_status", new TableInfo.Column("register_status", "TEXT", true, 0, "'REGISTER_STATUS_UNSPECIFIED'", 1));
                columns3.put("register_completed", new TableInfo.Column("register_completed", "INTEGER", true, 0, "0", 1));
                columns3.put("interests_json", new TableInfo.Column("interests_json", "TEXT", true, 0, "'[]'", 1));
                columns3.put("album_urls_json", new TableInfo.Column("album_urls_json", "TEXT", true, 0, "'[]'", 1));
                columns3.put("following_num", new TableInfo.Column("following_num", "INTEGER", true, 0, "0", 1));
                columns3.put("followers_num", new TableInfo.Column("followers_num", "INTEGER", true, 0, "0", 1));
                columns3.put("area_region", new TableInfo.Column("area_region", "TEXT", true, 0, "''", 1));
                columns3.put("region_id", new TableInfo.Column("region_id", "INTEGER", true, 0, "0", 1));
                // The only nullable user_info column; its default is the literal NULL, matching
                // DEFAULT NULL in the CREATE statement.
                columns3.put("new_user_expire_at", new TableInfo.Column("new_user_expire_at", "INTEGER", false, 0, "NULL", 1));
                columns3.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, "''", 1));
                columns3.put("is_verified", new TableInfo.Column("is_verified", "INTEGER", true, 0, "0", 1));
                // user_info declares no foreign keys and no indexes, so both sets are passed
                // empty.
                TableInfo tableInfo3 = new TableInfo("user_info", columns3, new LinkedHashSet(), new LinkedHashSet());
                TableInfo foundInfo3 = TableInfo.read(connection, "user_info");
                if (tableInfo3.equals(foundInfo3)) {
                    return new RoomOpenDelegate.ValidationResult(true, (String) null);
                }
                // On a mismatch, the message names user_info and its entity class and prints the
                // expected description followed by the found one.
                return new RoomOpenDelegate.ValidationResult(false, "user_info(com.lorvodor.core.database.entity.UserInfoEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + foundInfo3);
        }
    }
}
