/*
 * Defines the Room schema hooks for an on-device SQLite database of thirteen data tables.
 * createAllTables builds every table and index, and dropAllTables removes them. onValidateSchema
 * compares each table's live layout with a hard-coded expectation, and onOpen attaches the opened
 * connection to the owning database object. The only shared state is the database field, which
 * supplies the registered callbacks and receives the connection. The CREATE statements and the
 * TableInfo expectations describe the same schema, so changing one without the other makes
 * validation report a mismatch.
 */
package app.room.schema;

import androidx.media.RoomSchemaHelpers;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 端末内データベースのバージョン情報管理クラス
 */
public final class PersistentDatabaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * Generated database object that owns this delegate. onOpen hands it the opened connection and
     * sets up its invalidation tracker, and every hook reads its callback list from it.
     */
    public final PersistentDatabase_Impl database;

    public PersistentDatabaseDelegate(PersistentDatabase_Impl database) {
        // Passes 7 to the RoomOpenHelper.Delegate base, which Room treats as the version number of
        // the schema described here.
        super(7);
        this.database = database;
    }

    // Creates every table and index, then records the schema identity hash.
    @Override
    public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Statements are grouped four to a helper call. Within each table the CREATE TABLE comes
        // before its indexes, because an index needs its table to exist. IF NOT EXISTS lets a
        // rerun skip tables and indexes already present instead of failing. Index names follow
        // index_<Table>_<column>, and onValidateSchema expects exactly these names and uniqueness
        // flags.
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `ViewedEpisode` (`episode_id` INTEGER, `title_id` INTEGER, `lastpage_viewed` INTEGER, `last_read_time_mills` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_ViewedEpisode_episode_id` ON `ViewedEpisode` (`episode_id`)", "CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_title_id` ON `ViewedEpisode` (`title_id`)", "CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_lastpage_viewed` ON `ViewedEpisode` (`lastpage_viewed`)");
        // The last ViewedEpisode index opens this call, so group boundaries do not line up with
        // table boundaries. Keep each index after its table when moving statements between calls.
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_last_read_time_mills` ON `ViewedEpisode` (`last_read_time_mills`)", "CREATE TABLE IF NOT EXISTS `TitleDetailLastViewed` (`title_id` INTEGER, `viewed_date` TEXT, `comic_tab_last_viewed_date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleDetailLastViewed_title_id` ON `TitleDetailLastViewed` (`title_id`)", "CREATE TABLE IF NOT EXISTS `TitleTicketStatus` (`title_id` INTEGER, `ticket_count` INTEGER, `ticket_type` INTEGER, `last_show_date` TEXT, `last_used_date` TEXT, `local_notificate_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // In PermanentImageCacheMeta, priority is NOT NULL with no default, so every insert must
        // supply it. Its url index is UNIQUE, so a second row with the same url conflicts.
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleTicketStatus_title_id` ON `TitleTicketStatus` (`title_id`)", "CREATE TABLE IF NOT EXISTS `PermanentImageCacheMeta` (`url` TEXT, `path` TEXT, `size` INTEGER, `created` TEXT, `expired` TEXT, `priority` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_url` ON `PermanentImageCacheMeta` (`url`)", "CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_expired` ON `PermanentImageCacheMeta` (`expired`)");
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_priority` ON `PermanentImageCacheMeta` (`priority`)", "CREATE TABLE IF NOT EXISTS `TitleEpisodeSort` (`title_id` INTEGER, `episode_sort_type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleEpisodeSort_title_id` ON `TitleEpisodeSort` (`title_id`)", "CREATE TABLE IF NOT EXISTS `EpisodeSupportStatus` (`episode_id` INTEGER, `title_id` INTEGER, `support_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // is_trial is NOT NULL DEFAULT 0, so a row inserted without it stores 0. The validation
        // entry for is_trial expects that same default, "0".
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_EpisodeSupportStatus_episode_id` ON `EpisodeSupportStatus` (`episode_id`)", "CREATE INDEX IF NOT EXISTS `index_EpisodeSupportStatus_title_id` ON `EpisodeSupportStatus` (`title_id`)", "CREATE INDEX IF NOT EXISTS `index_EpisodeSupportStatus_support_status` ON `EpisodeSupportStatus` (`support_status`)", "CREATE TABLE IF NOT EXISTS `ViewedComic` (`comic_id` INTEGER, `title_id` INTEGER, `last_read_page` INTEGER, `last_page_viewed` INTEGER, `last_read_time_mills` INTEGER, `is_trial` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ViewedComic_comic_id` ON `ViewedComic` (`comic_id`)", "CREATE INDEX IF NOT EXISTS `index_ViewedComic_title_id` ON `ViewedComic` (`title_id`)", "CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_read_page` ON `ViewedComic` (`last_read_page`)", "CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_page_viewed` ON `ViewedComic` (`last_page_viewed`)");
        // ComicReservation keys directly on comic_id with no AUTOINCREMENT and no extra indexes.
        // All four of its columns reject NULL.
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_read_time_mills` ON `ViewedComic` (`last_read_time_mills`)", "CREATE TABLE IF NOT EXISTS `TitleComicSort` (`title_id` INTEGER, `title_comic_sort_type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleComicSort_title_id` ON `TitleComicSort` (`title_id`)", "CREATE TABLE IF NOT EXISTS `ComicReservation` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `is_notified` INTEGER NOT NULL, PRIMARY KEY(`comic_id`))");
        // ViewedComicReservationToast has a composite key. For example, rows (comic_id 5, type 1)
        // and (5, 2) can coexist, but a second (5, 1) violates the key. FavoritePinTitle lists id
        // first, but only the primary-key position matters to validation, not column order.
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `ViewedComicReservationToast` (`comic_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, PRIMARY KEY(`comic_id`, `type`))", "CREATE TABLE IF NOT EXISTS `FavoritePinTitle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_id` INTEGER NOT NULL, `favorite_pin_state` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_FavoritePinTitle_title_id` ON `FavoritePinTitle` (`title_id`)", "CREATE TABLE IF NOT EXISTS `TitleName` (`title_id` INTEGER NOT NULL, `title_name` TEXT NOT NULL, PRIMARY KEY(`title_id`))");
        // AccountPaidTitleId has a single column, which is also its primary key, so a title_id can
        // appear at most once.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AccountPaidTitleId` (`title_id` INTEGER NOT NULL, PRIMARY KEY(`title_id`))");
        // room_master_table is Room's own bookkeeping table for the schema identity hash. It sits
        // outside the thirteen data tables and is not validated below.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again overwrites
        // the stored hash rather than adding a second row.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0f4d4006efaf645c2718e4b108e55f8')");
    }

    // Drops every table.
    @Override
    public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // No table declares a foreign key, so the drop order does not matter. IF EXISTS lets this
        // run on a file where some tables are missing. room_master_table is not dropped here.
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "DROP TABLE IF EXISTS `ViewedEpisode`", "DROP TABLE IF EXISTS `TitleDetailLastViewed`", "DROP TABLE IF EXISTS `TitleTicketStatus`", "DROP TABLE IF EXISTS `PermanentImageCacheMeta`");
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "DROP TABLE IF EXISTS `TitleEpisodeSort`", "DROP TABLE IF EXISTS `EpisodeSupportStatus`", "DROP TABLE IF EXISTS `ViewedComic`", "DROP TABLE IF EXISTS `TitleComicSort`");
        RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "DROP TABLE IF EXISTS `ComicReservation`", "DROP TABLE IF EXISTS `ViewedComicReservationToast`", "DROP TABLE IF EXISTS `FavoritePinTitle`", "DROP TABLE IF EXISTS `TitleName`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `AccountPaidTitleId`");
        List arrayList = this.database.callbacks();
        // A null callback list is treated like an empty one, and the loop is skipped.
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) arrayList.get(i);
                callback.getClass();
            }
        }
    }

    // Called after the tables were created.
    @Override
    public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        List arrayList = this.database.callbacks();
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) arrayList.get(i);
                callback.getClass();
            }
        }
    }

    // Attaches the opened database and notifies the registered callbacks.
    @Override
    public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // The connection is attached to the database object before anything else, so later steps
        // and callbacks act on the same connection that was just opened.
        this.database.setDatabase(frameworkSQLiteDatabase);
        // The invalidation tracker is set up on this connection before any callback's onOpen runs.
        this.database.initInvalidationTracker(frameworkSQLiteDatabase);
        List arrayList = this.database.callbacks();
        if (arrayList != null) {
            int size = arrayList.size();
            // The size is read once before the loop, and each registered callback receives the
            // same connection instance, in list order.
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) arrayList.get(i)).onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    /**
     * Left empty: no step follows a migration for this schema.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    /**
     * Runs before migrations and uses Room's DBUtil to drop FTS content-sync triggers. No table
     * created above is an FTS table, so this only matters if such triggers exist in the file.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    // Compares the expected schema of every table with the one found in the database.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // The HashMap capacity matches the column count: four columns here plus id makes 5. Each
        // Column takes the name, the SQL type, a not-null flag, the primary-key position (0 when
        // the column is not in the key) and a default value. Because the columns sit in a map
        // keyed by name, column order in the SQL is not part of the comparison.
        HashMap hashMap = new HashMap(5);
        hashMap.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, 1));
        hashMap.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap.put("lastpage_viewed", new TableInfo.Column("lastpage_viewed", "INTEGER", false, 0, null, 1));
        hashMap.put("last_read_time_mills", new TableInfo.Column("last_read_time_mills", "INTEGER", false, 0, null, 1));
        // putLastColumn stores the final column and returns the set that the TableInfo below
        // receives as its foreign keys. id is not-null and holds primary-key position 1, matching
        // INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        HashSet foreignKeys = RoomSchemaHelpers.putLastColumn(hashMap, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        // Each Index takes the name, a uniqueness flag, the columns and the sort orders. The order
        // is "ASC" because the CREATE INDEX statements give none and ascending is SQLite's
        // default. Only episode_id is unique, matching the CREATE UNIQUE INDEX above.
        HashSet hashSet = new HashSet(4);
        hashSet.add(new TableInfo.Index("index_ViewedEpisode_episode_id", true, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        hashSet.add(new TableInfo.Index("index_ViewedEpisode_title_id", false, Arrays.asList("title_id"), Arrays.asList("ASC")));
        hashSet.add(new TableInfo.Index("index_ViewedEpisode_lastpage_viewed", false, Arrays.asList("lastpage_viewed"), Arrays.asList("ASC")));
        hashSet.add(new TableInfo.Index("index_ViewedEpisode_last_read_time_mills", false, Arrays.asList("last_read_time_mills"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("ViewedEpisode", hashMap, foreignKeys, hashSet);
        // TableInfo.read builds the same structure from the table as it actually exists in the
        // file, so the equals check compares the expected layout with the live one.
        TableInfo found = TableInfo.read(frameworkSQLiteDatabase, "ViewedEpisode");
        if (!tableInfo.equals(found)) {
            // The method returns at the first mismatching table, so later tables go unchecked. The
            // message names that table and its entity class, followed by the expected and found
            // layouts.
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("ViewedEpisode(com.calvotor.mage2.model.sqlite.entity.ViewedEpisode).\n Expected:\n", tableInfo, "\n Found:\n", found));
        }
        // Capacity 4 is three columns plus id. title_id carries the table's only index, and it is
        // unique.
        HashMap hashMap2 = new HashMap(4);
        hashMap2.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap2.put("viewed_date", new TableInfo.Column("viewed_date", "TEXT", false, 0, null, 1));
        hashMap2.put("comic_tab_last_viewed_date", new TableInfo.Column("comic_tab_last_viewed_date", "TEXT", false, 0, null, 1));
        HashSet foreignKeys2 = RoomSchemaHelpers.putLastColumn(hashMap2, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableInfo.Index("index_TitleDetailLastViewed_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo2 = new TableInfo("TitleDetailLastViewed", hashMap2, foreignKeys2, hashSet2);
        TableInfo found2 = TableInfo.read(frameworkSQLiteDatabase, "TitleDetailLastViewed");
        if (!tableInfo2.equals(found2)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("TitleDetailLastViewed(com.calvotor.mage2.model.sqlite.entity.TitleDetailLastViewed).\n Expected:\n", tableInfo2, "\n Found:\n", found2));
        }
        // Six nullable data columns plus id gives 7. Only title_id is indexed, and uniquely, so
        // there is at most one row per title.
        HashMap hashMap3 = new HashMap(7);
        hashMap3.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap3.put("ticket_count", new TableInfo.Column("ticket_count", "INTEGER", false, 0, null, 1));
        hashMap3.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", false, 0, null, 1));
        hashMap3.put("last_show_date", new TableInfo.Column("last_show_date", "TEXT", false, 0, null, 1));
        hashMap3.put("last_used_date", new TableInfo.Column("last_used_date", "TEXT", false, 0, null, 1));
        hashMap3.put("local_notificate_status", new TableInfo.Column("local_notificate_status", "INTEGER", false, 0, null, 1));
        HashSet foreignKeys3 = RoomSchemaHelpers.putLastColumn(hashMap3, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet3 = new HashSet(1);
        hashSet3.add(new TableInfo.Index("index_TitleTicketStatus_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo3 = new TableInfo("TitleTicketStatus", hashMap3, foreignKeys3, hashSet3);
        TableInfo found3 = TableInfo.read(frameworkSQLiteDatabase, "TitleTicketStatus");
        if (!tableInfo3.equals(found3)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("TitleTicketStatus(com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus).\n Expected:\n", tableInfo3, "\n Found:\n", found3));
        }
        HashMap hashMap4 = new HashMap(7);
        hashMap4.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap4.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        hashMap4.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        hashMap4.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        hashMap4.put("expired", new TableInfo.Column("expired", "TEXT", false, 0, null, 1));
        // priority is the only column here other than id with the not-null flag set, matching its
        // NOT NULL in the CREATE statement.
        hashMap4.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys4 = RoomSchemaHelpers.putLastColumn(hashMap4, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        // Three indexes: url is unique, while expired and priority are plain. Capacity 3 matches.
        HashSet hashSet4 = new HashSet(3);
        hashSet4.add(new TableInfo.Index("index_PermanentImageCacheMeta_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        hashSet4.add(new TableInfo.Index("index_PermanentImageCacheMeta_expired", false, Arrays.asList("expired"), Arrays.asList("ASC")));
        hashSet4.add(new TableInfo.Index("index_PermanentImageCacheMeta_priority", false, Arrays.asList("priority"), Arrays.asList("ASC")));
        TableInfo tableInfo4 = new TableInfo("PermanentImageCacheMeta", hashMap4, foreignKeys4, hashSet4);
        TableInfo found4 = TableInfo.read(frameworkSQLiteDatabase, "PermanentImageCacheMeta");
        if (!tableInfo4.equals(found4)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("PermanentImageCacheMeta(com.calvotor.mage2.model.sqlite.entity.PermanentImageCacheMeta).\n Expected:\n", tableInfo4, "\n Found:\n", found4));
        }
        // Two columns plus id gives 3. The unique title_id index allows one sort setting per
        // title.
        HashMap hashMap5 = new HashMap(3);
        hashMap5.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("episode_sort_type", new TableInfo.Column("episode_sort_type", "INTEGER", false, 0, null, 1));
        HashSet foreignKeys5 = RoomSchemaHelpers.putLastColumn(hashMap5, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new TableInfo.Index("index_TitleEpisodeSort_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo5 = new TableInfo("TitleEpisodeSort", hashMap5, foreignKeys5, hashSet5);
        TableInfo found5 = TableInfo.read(frameworkSQLiteDatabase, "TitleEpisodeSort");
        if (!tableInfo5.equals(found5)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("TitleEpisodeSort(com.calvotor.mage2.model.sqlite.entity.TitleEpisodeSort).\n Expected:\n", tableInfo5, "\n Found:\n", found5));
        }
        HashMap hashMap6 = new HashMap(4);
        hashMap6.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, 1));
        hashMap6.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap6.put("support_status", new TableInfo.Column("support_status", "INTEGER", false, 0, null, 1));
        HashSet foreignKeys6 = RoomSchemaHelpers.putLastColumn(hashMap6, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        // Only episode_id is unique. title_id and support_status are plain indexes, so many rows
        // may share them.
        HashSet hashSet6 = new HashSet(3);
        hashSet6.add(new TableInfo.Index("index_EpisodeSupportStatus_episode_id", true, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        hashSet6.add(new TableInfo.Index("index_EpisodeSupportStatus_title_id", false, Arrays.asList("title_id"), Arrays.asList("ASC")));
        hashSet6.add(new TableInfo.Index("index_EpisodeSupportStatus_support_status", false, Arrays.asList("support_status"), Arrays.asList("ASC")));
        TableInfo tableInfo6 = new TableInfo("EpisodeSupportStatus", hashMap6, foreignKeys6, hashSet6);
        TableInfo found6 = TableInfo.read(frameworkSQLiteDatabase, "EpisodeSupportStatus");
        if (!tableInfo6.equals(found6)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("EpisodeSupportStatus(com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus).\n Expected:\n", tableInfo6, "\n Found:\n", found6));
        }
        HashMap hashMap7 = new HashMap(7);
        hashMap7.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("last_read_page", new TableInfo.Column("last_read_page", "INTEGER", false, 0, null, 1));
        hashMap7.put("last_page_viewed", new TableInfo.Column("last_page_viewed", "INTEGER", false, 0, null, 1));
        hashMap7.put("last_read_time_mills", new TableInfo.Column("last_read_time_mills", "INTEGER", false, 0, null, 1));
        // is_trial is not-null with default "0". Dropping either the flag or the default here, or
        // from the CREATE statement, makes the two layouts differ.
        hashMap7.put("is_trial", new TableInfo.Column("is_trial", "INTEGER", true, 0, "0", 1));
        HashSet foreignKeys7 = RoomSchemaHelpers.putLastColumn(hashMap7, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        // Five indexes, of which only comic_id is unique, matching the five index statements for
        // ViewedComic.
        HashSet hashSet7 = new HashSet(5);
        hashSet7.add(new TableInfo.Index("index_ViewedComic_comic_id", true, Arrays.asList("comic_id"), Arrays.asList("ASC")));
        hashSet7.add(new TableInfo.Index("index_ViewedComic_title_id", false, Arrays.asList("title_id"), Arrays.asList("ASC")));
        hashSet7.add(new TableInfo.Index("index_ViewedComic_last_read_page", false, Arrays.asList("last_read_page"), Arrays.asList("ASC")));
        hashSet7.add(new TableInfo.Index("index_ViewedComic_last_page_viewed", false, Arrays.asList("last_page_viewed"), Arrays.asList("ASC")));
        hashSet7.add(new TableInfo.Index("index_ViewedComic_last_read_time_mills", false, Arrays.asList("last_read_time_mills"), Arrays.asList("ASC")));
        TableInfo tableInfo7 = new TableInfo("ViewedComic", hashMap7, foreignKeys7, hashSet7);
        TableInfo found7 = TableInfo.read(frameworkSQLiteDatabase, "ViewedComic");
        if (!tableInfo7.equals(found7)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("ViewedComic(com.calvotor.mage2.model.sqlite.entity.ViewedComic).\n Expected:\n", tableInfo7, "\n Found:\n", found7));
        }
        // Same shape as TitleEpisodeSort: two columns plus id, with a unique title_id index.
        HashMap hashMap8 = new HashMap(3);
        hashMap8.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap8.put("title_comic_sort_type", new TableInfo.Column("title_comic_sort_type", "INTEGER", false, 0, null, 1));
        HashSet foreignKeys8 = RoomSchemaHelpers.putLastColumn(hashMap8, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new TableInfo.Index("index_TitleComicSort_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo8 = new TableInfo("TitleComicSort", hashMap8, foreignKeys8, hashSet8);
        TableInfo found8 = TableInfo.read(frameworkSQLiteDatabase, "TitleComicSort");
        if (!tableInfo8.equals(found8)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("TitleComicSort(com.calvotor.mage2.model.sqlite.entity.TitleComicSort).\n Expected:\n", tableInfo8, "\n Found:\n", found8));
        }
        HashMap hashMap9 = new HashMap(4);
        // comic_id is the key at position 1 with no autoincrement id column, and every column here
        // is not-null.
        hashMap9.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        hashMap9.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        hashMap9.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        HashSet foreignKeys9 = RoomSchemaHelpers.putLastColumn(hashMap9, "is_notified", new TableInfo.Column("is_notified", "INTEGER", true, 0, null, 1), 0);
        // An empty index set, because no CREATE INDEX statement targets ComicReservation.
        TableInfo tableInfo9 = new TableInfo("ComicReservation", hashMap9, foreignKeys9, new HashSet(0));
        TableInfo found9 = TableInfo.read(frameworkSQLiteDatabase, "ComicReservation");
        if (!tableInfo9.equals(found9)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("ComicReservation(com.calvotor.mage2.model.sqlite.entity.ComicReservation).\n Expected:\n", tableInfo9, "\n Found:\n", found9));
        }
        HashMap hashMap10 = new HashMap(4);
        hashMap10.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        // Positions 1 and 2 follow the order in PRIMARY KEY(`comic_id`, `type`). Swapping them, or
        // the columns in that clause, breaks the match.
        hashMap10.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
        hashMap10.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys10 = RoomSchemaHelpers.putLastColumn(hashMap10, "start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1), 0);
        // ViewedComicReservationToast has no secondary indexes, so its index set is empty as well.
        TableInfo tableInfo10 = new TableInfo("ViewedComicReservationToast", hashMap10, foreignKeys10, new HashSet(0));
        TableInfo found10 = TableInfo.read(frameworkSQLiteDatabase, "ViewedComicReservationToast");
        if (!tableInfo10.equals(found10)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("ViewedComicReservationToast(com.calvotor.mage2.model.sqlite.entity.ViewedComicReservationToast).\n Expected:\n", tableInfo10, "\n Found:\n", found10));
        }
        HashMap hashMap11 = new HashMap(3);
        // id is placed in the map first here, but map order has no effect. Its key position of 1
        // is what must match.
        hashMap11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap11.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        // All three FavoritePinTitle columns are not-null, and title_id also carries a unique
        // index.
        HashSet foreignKeys11 = RoomSchemaHelpers.putLastColumn(hashMap11, "favorite_pin_state", new TableInfo.Column("favorite_pin_state", "INTEGER", true, 0, null, 1), 0);
        HashSet hashSet9 = new HashSet(1);
        hashSet9.add(new TableInfo.Index("index_FavoritePinTitle_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo11 = new TableInfo("FavoritePinTitle", hashMap11, foreignKeys11, hashSet9);
        TableInfo found11 = TableInfo.read(frameworkSQLiteDatabase, "FavoritePinTitle");
        if (!tableInfo11.equals(found11)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("FavoritePinTitle(com.calvotor.mage2.model.sqlite.entity.FavoritePinTitle).\n Expected:\n", tableInfo11, "\n Found:\n", found11));
        }
        // title_id is both the key and the lookup column, and title_name must be non-null text.
        HashMap hashMap12 = new HashMap(2);
        hashMap12.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys12 = RoomSchemaHelpers.putLastColumn(hashMap12, "title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1), 0);
        TableInfo tableInfo12 = new TableInfo("TitleName", hashMap12, foreignKeys12, new HashSet(0));
        TableInfo found12 = TableInfo.read(frameworkSQLiteDatabase, "TitleName");
        if (!tableInfo12.equals(found12)) {
            return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("TitleName(com.calvotor.mage2.model.sqlite.entity.TitleName).\n Expected:\n", tableInfo12, "\n Found:\n", found12));
        }
        HashMap hashMap13 = new HashMap(1);
        // The map starts empty, and the helper adds the table's sole column, title_id, as
        // primary-key position 1.
        HashSet foreignKeys13 = RoomSchemaHelpers.putLastColumn(hashMap13, "title_id", new TableInfo.Column("title_id", "INTEGER", true, 1, null, 1), 0);
        TableInfo tableInfo13 = new TableInfo("AccountPaidTitleId", hashMap13, foreignKeys13, new HashSet(0));
        TableInfo found13 = TableInfo.read(frameworkSQLiteDatabase, "AccountPaidTitleId");
        // The test is inverted for the last table. A match ends validation with a valid result and
        // no message, which is reached only when all twelve earlier tables also matched.
        if (tableInfo13.equals(found13)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // Reached only when every other table matched but AccountPaidTitleId did not.
        return new RoomOpenHelper.ValidationResult(false, RoomSchemaHelpers.concat("AccountPaidTitleId(com.calvotor.mage2.model.sqlite.entity.AccountPaidTitleId).\n Expected:\n", tableInfo13, "\n Found:\n", found13));
    }
}
