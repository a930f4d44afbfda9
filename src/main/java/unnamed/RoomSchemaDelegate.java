package unnamed;

import com.lorvodor.core.database.AnalyticsDatabase_Impl;
import com.lorvodor.core.database.LitoDatabase_Impl;
import com.lorvodor.core.download.DownloadDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One delegate serves three Room databases; schemaId (0 analytics, 1 download, 2 main) picks the
 * branch in every callback, and the default branch handles 2.
 */
public final class RoomSchemaDelegate extends RoomOpenDelegate {
    public final IoDispatcher2 database;
    public final int schemaId;

    public RoomSchemaDelegate(AnalyticsDatabase_Impl database) {
        // The first hash must equal the identity_hash written into room_master_table in case 0 of
        // createAllTables; if one changes, the other must too.
        super(1, "c693a345bc3cd29f1b9561ba85f01382", "db83eb514032ad9c0945a206757feaed");
        this.schemaId = 0;
        this.database = database;
    }

    public RoomSchemaDelegate(DownloadDatabase_Impl database) {
        // The first hash must match the value inserted in case 1 of createAllTables.
        super(2, "29ae597db805f6873e3a6d844c3728b5", "70ed5a7c15d00be51272d38caf743251");
        this.schemaId = 1;
        this.database = database;
    }

    public RoomSchemaDelegate(LitoDatabase_Impl database) {
        // The first hash must match the value inserted in the default branch of createAllTables.
        super(5, "c3be2fd2af9c3d27cfce821c0a4ccac4", "021c794dd02c001a270ca07f73b80bf6");
        this.schemaId = 2;
        this.database = database;
    }

    @Override
    public final void createAllTables(Snapshot connection) {
        int i = this.schemaId;
        switch (i) {
            case 0:
                // Every statement uses IF NOT EXISTS, so running this against a database that
                // already has the tables is harmless. The column types, NOT NULL flags and
                // defaults must stay identical to case 0 of validateMigration, or opening fails
                // validation.
                ListContent.execSql(connection, "CREATE TABLE IF NOT EXISTS `analytics_outbox` (`log_id` TEXT NOT NULL, `event_name` TEXT NOT NULL, `client_ts` INTEGER NOT NULL, `current_uid` TEXT NOT NULL, `properties_json` TEXT NOT NULL, `state` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `next_attempt_at` INTEGER NOT NULL, `claim_token` TEXT, `lease_until` INTEGER, `created_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`log_id`))");
                ListContent.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_analytics_outbox_state_next_attempt_at` ON `analytics_outbox` (`state`, `next_attempt_at`)");
                ListContent.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_analytics_outbox_claim_token` ON `analytics_outbox` (`claim_token`)");
                // Row 42 holds this schema's identity hash. INSERT OR REPLACE overwrites it, so
                // there is only ever one row for it.
                ListContent.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ListContent.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c693a345bc3cd29f1b9561ba85f01382')");
                return;
            case 1:
                // The DEFAULT 'DEFAULT' on download_group must match the "'DEFAULT'" default,
                // quotes included, expected in validateMigration.
                ListContent.execSql(connection, "CREATE TABLE IF NOT EXISTS `download_tasks` (`id` TEXT NOT NULL, `dedupe_key` TEXT NOT NULL, `request_fingerprint` TEXT NOT NULL, `url` TEXT NOT NULL, `destination_path` TEXT NOT NULL, `temp_path` TEXT NOT NULL, `priority` TEXT NOT NULL, `status` TEXT NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `total_bytes` INTEGER, `etag` TEXT, `last_modified` TEXT, `retry_count` INTEGER NOT NULL, `last_error_code` TEXT, `last_error_message` TEXT, `last_error_resumable` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `final_size` INTEGER, `expected_sha256` TEXT, `headers_json` TEXT NOT NULL, `download_group` TEXT NOT NULL DEFAULT 'DEFAULT', PRIMARY KEY(`id`))");
                // The unique indexes on dedupe_key and destination_path make inserting a second
                // task with the same key or target path fail.
                ListContent.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_tasks_dedupe_key` ON `download_tasks` (`dedupe_key`)");
                ListContent.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_download_tasks_status_priority_created_at` ON `download_tasks` (`status`, `priority`, `created_at`)");
                ListContent.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_tasks_destination_path` ON `download_tasks` (`destination_path`)");
                ListContent.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ListContent.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29ae597db805f6873e3a6d844c3728b5')");
                return;
            default:
                // The literal defaults, such as '' , -1 and '[]', are matched textually against
                // the expected columns in validateMigration's default branch.
                ListContent.execSql(connection, "CREATE TABLE IF NOT EXISTS `user_info` (`mid` INTEGER NOT NULL, `nickname` TEXT NOT NULL DEFAULT '', `avatar` TEXT NOT NULL DEFAULT '', `gender` INTEGER NOT NULL DEFAULT -1, `gender_editable` INTEGER NOT NULL DEFAULT 1, `birthday` TEXT NOT NULL DEFAULT '', `country` TEXT NOT NULL DEFAULT '', `country_flag` TEXT NOT NULL DEFAULT '', `intro` TEXT NOT NULL DEFAULT '', `register_status` TEXT NOT NULL DEFAULT 'REGISTER_STATUS_UNSPECIFIED', `register_completed` INTEGER NOT NULL DEFAULT 0, `interests_json` TEXT NOT NULL DEFAULT '[]', `album_urls_json` TEXT NOT NULL DEFAULT '[]', `following_num` INTEGER NOT NULL DEFAULT 0, `followers_num` INTEGER NOT NULL DEFAULT 0, `area_region` TEXT NOT NULL DEFAULT '', `region_id` INTEGER NOT NULL DEFAULT 0, `new_user_expire_at` INTEGER DEFAULT NULL, `show_id` TEXT NOT NULL DEFAULT '', `is_verified` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`))");
                ListContent.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ListContent.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3be2fd2af9c3d27cfce821c0a4ccac4')");
                return;
        }
    }

    @Override
    public final void dropAllTables(Snapshot connection) {
        int i = this.schemaId;
        switch (i) {
            // Only the entity table is dropped; room_master_table survives and is overwritten on
            // the next createAllTables.
            case 0:
                ListContent.execSql(connection, "DROP TABLE IF EXISTS `analytics_outbox`");
                return;
            case 1:
                ListContent.execSql(connection, "DROP TABLE IF EXISTS `download_tasks`");
                return;
            default:
                ListContent.execSql(connection, "DROP TABLE IF EXISTS `user_info`");
                return;
        }
    }

    @Override
    public final void onPreMigrate(Snapshot connection) {
        int i = this.schemaId;
    }

    @Override
    public final void onOpen(Snapshot connection) {
        IoDispatcher2 database;
        int i = this.schemaId;
        // Each constructor pairs one schemaId with one database type, so the cast in each branch
        // always matches the object stored.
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
    public final void onPostMigrate(Snapshot connection) {
        int i = this.schemaId;
    }

    @Override
    public final void clearFtsTriggers(Snapshot connection) {
        int i = this.schemaId;
        switch (i) {
            case 0:
                PaddingKt.clearFtsTriggers(connection);
                return;
            case 1:
                PaddingKt.clearFtsTriggers(connection);
                return;
            default:
                PaddingKt.clearFtsTriggers(connection);
                return;
        }
    }

    /**
     * Builds the expected shape of the single table for this schema and compares it with what the
     * connection reports. On mismatch the result is invalid and carries both forms in the message.
     */
    @Override
    public final SchemaValidation validateMigration(Snapshot connection) {
        int i = this.schemaId;
        switch (i) {
            case 0:
                Map columns = new LinkedHashMap();
                // Only the primary-key column gets 1 as the first argument; every other column
                // uses 0.
                columns.put("log_id", new TableInfoColumn(1, 1, "log_id", "TEXT", null, true));
                columns.put("event_name", new TableInfoColumn(0, 1, "event_name", "TEXT", null, true));
                columns.put("client_ts", new TableInfoColumn(0, 1, "client_ts", "INTEGER", null, true));
                columns.put("current_uid", new TableInfoColumn(0, 1, "current_uid", "TEXT", null, true));
                columns.put("properties_json", new TableInfoColumn(0, 1, "properties_json", "TEXT", null, true));
                columns.put("state", new TableInfoColumn(0, 1, "state", "TEXT", null, true));
                columns.put("attempt_count", new TableInfoColumn(0, 1, "attempt_count", "INTEGER", null, true));
                columns.put("next_attempt_at", new TableInfoColumn(0, 1, "next_attempt_at", "INTEGER", null, true));
                columns.put("claim_token", new TableInfoColumn(0, 1, "claim_token", "TEXT", null, false));
                columns.put("lease_until", new TableInfoColumn(0, 1, "lease_until", "INTEGER", null, false));
                columns.put("created_at", new TableInfoColumn(0, 1, "created_at", "INTEGER", null, true));
                columns.put("last_error", new TableInfoColumn(0, 1, "last_error", "TEXT", null, false));
                Set foreignKeys = new LinkedHashSet();
                Set<TableInfoIndex> indices = new LinkedHashSet<>();
                // Index names, uniqueness flags, column lists and their order must match the
                // CREATE INDEX statements in createAllTables exactly.
                indices.add(new TableInfoIndex("index_analytics_outbox_state_next_attempt_at", false, ArrayUtils.asList("state", "next_attempt_at"), ArrayUtils.asList("ASC", "ASC")));
                indices.add(new TableInfoIndex("index_analytics_outbox_claim_token", false, kotlin.collections.a.c("claim_token"), kotlin.collections.a.c("ASC")));
                TableInfo tableInfo = new TableInfo("analytics_outbox", columns, foreignKeys, indices);
                TableInfo foundInfo = AppUtils3.readTableInfo(connection, "analytics_outbox");
                if (tableInfo.equals(foundInfo)) {
                    return new SchemaValidation(true, (String) null, 1);
                }
                return new SchemaValidation(false, "analytics_outbox(com.lorvodor.core.database.entity.AnalyticsOutboxEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo, 1);
            case 1:
                Map columns2 = new LinkedHashMap();
                columns2.put("id", new TableInfoColumn(1, 1, "id", "TEXT", null, true));
                columns2.put("dedupe_key", new TableInfoColumn(0, 1, "dedupe_key", "TEXT", null, true));
                columns2.put("request_fingerprint", new TableInfoColumn(0, 1, "request_fingerprint", "TEXT", null, true));
                columns2.put("url", new TableInfoColumn(0, 1, "url", "TEXT", null, true));
                columns2.put("destination_path", new TableInfoColumn(0, 1, "destination_path", "TEXT", null, true));
                columns2.put("temp_path", new TableInfoColumn(0, 1, "temp_path", "TEXT", null, true));
                columns2.put("priority", new TableInfoColumn(0, 1, "priority", "TEXT", null, true));
                columns2.put("status", new TableInfoColumn(0, 1, "status", "TEXT", null, true));
                columns2.put("downloaded_bytes", new TableInfoColumn(0, 1, "downloaded_bytes", "INTEGER", null, true));
                columns2.put("total_bytes", new TableInfoColumn(0, 1, "total_bytes", "INTEGER", null, false));
                columns2.put("etag", new TableInfoColumn(0, 1, "etag", "TEXT", null, false));
                columns2.put("last_modified", new TableInfoColumn(0, 1, "last_modified", "TEXT", null, false));
                columns2.put("retry_count", new TableInfoColumn(0, 1, "retry_count", "INTEGER", null, true));
                columns2.put("last_error_code", new TableInfoColumn(0, 1, "last_error_code", "TEXT", null, false));
                columns2.put("last_error_message", new TableInfoColumn(0, 1, "last_error_message", "TEXT", null, false));
                columns2.put("last_error_resumable", new TableInfoColumn(0, 1, "last_error_resumable", "INTEGER", null, false));
                columns2.put("created_at", new TableInfoColumn(0, 1, "created_at", "INTEGER", null, true));
                columns2.put("updated_at", new TableInfoColumn(0, 1, "updated_at", "INTEGER", null, true));
                columns2.put("final_size", new TableInfoColumn(0, 1, "final_size", "INTEGER", null, false));
                columns2.put("expected_sha256", new TableInfoColumn(0, 1, "expected_sha256", "TEXT", null, false));
                columns2.put("headers_json", new TableInfoColumn(0, 1, "headers_json", "TEXT", null, true));
                // The default is stored with its SQL quotes, "'DEFAULT'", because it is compared
                // against the declared default text.
                columns2.put("download_group", new TableInfoColumn(0, 1, "download_group", "TEXT", "'DEFAULT'", true));
                Set foreignKeys2 = new LinkedHashSet();
                Set<TableInfoIndex> indices2 = new LinkedHashSet<>();
                // true marks the UNIQUE indexes; the composite status/priority/created_at index is
                // the only non-unique one.
                indices2.add(new TableInfoIndex("index_download_tasks_dedupe_key", true, kotlin.collections.a.c("dedupe_key"), kotlin.collections.a.c("ASC")));
                indices2.add(new TableInfoIndex("index_download_tasks_status_priority_created_at", false, ArrayUtils.asList("status", "priority", "created_at"), ArrayUtils.asList("ASC", "ASC", "ASC")));
                indices2.add(new TableInfoIndex("index_download_tasks_destination_path", true, kotlin.collections.a.c("destination_path"), kotlin.collections.a.c("ASC")));
                TableInfo tableInfo2 = new TableInfo("download_tasks", columns2, foreignKeys2, indices2);
                TableInfo foundInfo2 = AppUtils3.readTableInfo(connection, "download_tasks");
                if (tableInfo2.equals(foundInfo2)) {
                    return new SchemaValidation(true, (String) null, 1);
                }
                return new SchemaValidation(false, "download_tasks(com.lorvodor.core.download.DownloadEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundInfo2, 1);
            default:
                Map columns3 = new LinkedHashMap();
                columns3.put("mid", new TableInfoColumn(1, 1, "mid", "INTEGER", null, true));
                columns3.put("nickname", new TableInfoColumn(0, 1, "nickname", "TEXT", "''", true));
                columns3.put("avatar", new TableInfoColumn(0, 1, "avatar", "TEXT", "''", true));
                columns3.put("gender", new TableInfoColumn(0, 1, "gender", "INTEGER", "-1", true));
                columns3.put("gender_editable", new TableInfoColumn(0, 1, "gender_editable", "INTEGER", "1", true));
                columns3.put("birthday", new TableInfoColumn(0, 1, "birthday", "TEXT", "''", true));
                columns3.put("country", new TableInfoColumn(0, 1, "country", "TEXT", "''", true));
                columns3.put("country_flag", new TableInfoColumn(0, 1, "country_flag", "TEXT", "''", true));
                columns3.put("intro", new TableInfoColumn(0, 1, "intro", "TEXT", "''", true));
                columns3.put("register_status", new TableInfoColumn(0, 1, "register_status", "TEXT", "'REGISTER_STATUS_UNSPECIFIED'", true));
                columns3.put("register_completed", new TableInfoColumn(0, 1, "register_completed", "INTEGER", "0", true));
                columns3.put("interests_json", new TableInfoColumn(0, 1, "interests_json", "TEXT", "'[]'", true));
                columns3.put("album_urls_json", new TableInfoColumn(0, 1, "album_urls_json", "TEXT", "'[]'", true));
                columns3.put("following_num", new TableInfoColumn(0, 1, "following_num", "INTEGER", "0", true));
                columns3.put("followers_num", new TableInfoColumn(0, 1, "followers_num", "INTEGER", "0", true));
                columns3.put("area_region", new TableInfoColumn(0, 1, "area_region", "TEXT", "''", true));
                columns3.put("region_id", new TableInfoColumn(0, 1, "region_id", "INTEGER", "0", true));
                // The nullable column with DEFAULT NULL expects the literal text "NULL" as its
                // default and false for not-null.
                columns3.put("new_user_expire_at", new TableInfoColumn(0, 1, "new_user_expire_at", "INTEGER", "NULL", false));
                columns3.put("show_id", new TableInfoColumn(0, 1, "show_id", "TEXT", "''", true));
                columns3.put("is_verified", new TableInfoColumn(0, 1, "is_verified", "INTEGER", "0", true));
                // user_info declares no foreign keys or indexes, so both expected sets are empty.
                TableInfo tableInfo3 = new TableInfo("user_info", columns3, new LinkedHashSet(), new LinkedHashSet());
                TableInfo foundInfo3 = AppUtils3.readTableInfo(connection, "user_info");
                if (tableInfo3.equals(foundInfo3)) {
                    return new SchemaValidation(true, (String) null, 1);
                }
                return new SchemaValidation(false, "user_info(com.lorvodor.core.database.entity.UserInfoEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + foundInfo3, 1);
        }
    }
}
