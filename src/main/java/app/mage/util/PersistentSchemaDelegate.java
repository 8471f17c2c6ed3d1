/*
 * Describes a five-table SQLite schema for Room and passes RoomOpenHelper lifecycle events to the
 * PersistentDatabase_Impl it is given. createAllTables builds every table and index and records an
 * identity hash, and dropAllTables removes the five tables. onOpen hands the opened connection to
 * the database object before each registered callback's onOpen runs. onValidateSchema compares an
 * expected TableInfo for each table with what TableInfo.read finds on disk, one table after
 * another, and stops at the first difference. The SQL in createAllTables and the TableInfo values
 * in onValidateSchema describe the same columns and indices, so a change to one has to be matched
 * in the other.
 */
package app.mage.util;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room open-helper delegate for the persistent database (schema version 1).
 */
public final class PersistentSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose callbacks list every lifecycle method walks, and which receives the
     * connection in onOpen.
     */
    public final PersistentDatabase_Impl database;

    public PersistentSchemaDelegate(PersistentDatabase_Impl persistentDatabase_Impl) {
        // RoomOpenHelper compares this schema version with the one stored in the file to decide
        // whether migrations run.
        super(1);
        this.database = persistentDatabase_Impl;
    }

    /**
     * Statements run in the listed order, each table before its indices, and IF NOT EXISTS leaves
     * objects that already exist untouched on a repeated run. The unique indices allow at most one
     * row per non-null episode_id, title_id or url in their tables, while SQLite still accepts
     * several rows whose key column is NULL, since those columns are nullable.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        androidx.media.RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `ViewedEpisode` (`episode_id` INTEGER, `title_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_ViewedEpisode_episode_id` ON `ViewedEpisode` (`episode_id`)", "CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_title_id` ON `ViewedEpisode` (`title_id`)", "CREATE TABLE IF NOT EXISTS `TitleDetailLastViewed` (`title_id` INTEGER, `viewed_date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        androidx.media.RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleDetailLastViewed_title_id` ON `TitleDetailLastViewed` (`title_id`)", "CREATE TABLE IF NOT EXISTS `TitleTicketStatus` (`title_id` INTEGER, `ticket_count` INTEGER, `ticket_type` INTEGER, `last_show_date` TEXT, `last_used_date` TEXT, `local_notificate_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleTicketStatus_title_id` ON `TitleTicketStatus` (`title_id`)", "CREATE TABLE IF NOT EXISTS `PermanentImageCacheMeta` (`url` TEXT, `path` TEXT, `size` INTEGER, `created` TEXT, `expired` TEXT, `priority` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        androidx.media.RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_url` ON `PermanentImageCacheMeta` (`url`)", "CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_expired` ON `PermanentImageCacheMeta` (`expired`)", "CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_priority` ON `PermanentImageCacheMeta` (`priority`)", "CREATE TABLE IF NOT EXISTS `TitleEpisodeSort` (`title_id` INTEGER, `episode_sort_type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleEpisodeSort_title_id` ON `TitleEpisodeSort` (`title_id`)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps a single row with id 42 holding the schema identity hash; INSERT
        // OR REPLACE overwrites that row rather than failing when it already exists.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba6b53a885ea0590d1c8151ff3e57d87')");
    }

    /**
     * Only the five data tables are dropped; SQLite removes each table's indices along with it,
     * and room_master_table is left in place.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        androidx.media.RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "DROP TABLE IF EXISTS `ViewedEpisode`", "DROP TABLE IF EXISTS `TitleDetailLastViewed`", "DROP TABLE IF EXISTS `TitleTicketStatus`", "DROP TABLE IF EXISTS `PermanentImageCacheMeta`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TitleEpisodeSort`");
        // A null callbacks list skips the loop entirely.
        List list = this.database.callbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) list.get(i)).getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        List list = this.database.callbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) list.get(i)).getClass();
            }
        }
    }

    /**
     * The connection is stored and the invalidation tracker is set up first, so both steps have
     * already run by the time each callback's onOpen is called, in list order.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        PersistentDatabase_Impl persistentDatabase_Impl = this.database;
        persistentDatabase_Impl.setDatabase(frameworkSQLiteDatabase);
        persistentDatabase_Impl.initInvalidationTracker(frameworkSQLiteDatabase);
        List list = this.database.callbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) list.get(i)).onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    /**
     * No step is taken after migrations complete.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    /**
     * Clears Room's FTS sync triggers before migrations run; the schema built in createAllTables
     * has no FTS tables.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    /**
     * Tables are checked in a fixed order: ViewedEpisode, TitleDetailLastViewed,
     * TitleTicketStatus, PermanentImageCacheMeta, TitleEpisodeSort. Each expected TableInfo must
     * equal the one read from disk, including column types, NOT NULL flags, primary-key positions
     * and indices. The first mismatch returns false with a message, and later tables are never
     * read. For example, if TitleTicketStatus on disk lacks ticket_type, the first two comparisons
     * pass, the third fails, the message names TitleTicketStatus, and the last two tables are not
     * checked.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        HashMap viewedEpisodeColumns = new HashMap(3);
        // Column arguments are name, SQL type, NOT NULL flag, primary-key position (0 means not
        // part of the key), default value and created-from marker; both columns here are nullable
        // and outside the key.
        viewedEpisodeColumns.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, 1));
        viewedEpisodeColumns.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        // Passes the id column, NOT NULL with primary-key position 1 to match INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL, together with the column map; the returned set serves as the
        // table's foreign-key set.
        HashSet viewedEpisodeForeignKeys = androidx.media.RoomSchemaHelpers.putLastColumn(viewedEpisodeColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        HashSet viewedEpisodeIndices = new HashSet(2);
        // Index entries give name, uniqueness, column list and sort order; only the episode_id
        // index is unique, so several rows may share a title_id.
        viewedEpisodeIndices.add(new TableInfo.Index("index_ViewedEpisode_episode_id", true, Arrays.asList(new String[]{"episode_id"}), Arrays.asList(new String[]{"ASC"})));
        viewedEpisodeIndices.add(new TableInfo.Index("index_ViewedEpisode_title_id", false, Arrays.asList(new String[]{"title_id"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo viewedEpisodeExpected = new TableInfo("ViewedEpisode", viewedEpisodeColumns, viewedEpisodeForeignKeys, viewedEpisodeIndices);
        TableInfo viewedEpisodeFound = TableInfo.read(frameworkSQLiteDatabase, "ViewedEpisode");
        if (viewedEpisodeExpected.equals(viewedEpisodeFound)) {
            HashMap lastViewedColumns = new HashMap(3);
            lastViewedColumns.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
            lastViewedColumns.put("viewed_date", new TableInfo.Column("viewed_date", "TEXT", false, 0, null, 1));
            HashSet lastViewedForeignKeys = androidx.media.RoomSchemaHelpers.putLastColumn(lastViewedColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet lastViewedIndices = new HashSet(1);
            lastViewedIndices.add(new TableInfo.Index("index_TitleDetailLastViewed_title_id", true, Arrays.asList(new String[]{"title_id"}), Arrays.asList(new String[]{"ASC"})));
            TableInfo lastViewedExpected = new TableInfo("TitleDetailLastViewed", lastViewedColumns, lastViewedForeignKeys, lastViewedIndices);
            TableInfo lastViewedFound = TableInfo.read(frameworkSQLiteDatabase, "TitleDetailLastViewed");
            if (lastViewedExpected.equals(lastViewedFound)) {
                // Capacity 7 covers the six named columns plus id.
                HashMap ticketStatusColumns = new HashMap(7);
                ticketStatusColumns.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
                ticketStatusColumns.put("ticket_count", new TableInfo.Column("ticket_count", "INTEGER", false, 0, null, 1));
                ticketStatusColumns.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", false, 0, null, 1));
                ticketStatusColumns.put("last_show_date", new TableInfo.Column("last_show_date", "TEXT", false, 0, null, 1));
                ticketStatusColumns.put("last_used_date", new TableInfo.Column("last_used_date", "TEXT", false, 0, null, 1));
                ticketStatusColumns.put("local_notificate_status", new TableInfo.Column("local_notificate_status", "INTEGER", false, 0, null, 1));
                HashSet ticketStatusForeignKeys = androidx.media.RoomSchemaHelpers.putLastColumn(ticketStatusColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet ticketStatusIndices = new HashSet(1);
                ticketStatusIndices.add(new TableInfo.Index("index_TitleTicketStatus_title_id", true, Arrays.asList(new String[]{"title_id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo ticketStatusExpected = new TableInfo("TitleTicketStatus", ticketStatusColumns, ticketStatusForeignKeys, ticketStatusIndices);
                TableInfo ticketStatusFound = TableInfo.read(frameworkSQLiteDatabase, "TitleTicketStatus");
                if (ticketStatusExpected.equals(ticketStatusFound)) {
                    HashMap imageCacheColumns = new HashMap(7);
                    imageCacheColumns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                    imageCacheColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                    imageCacheColumns.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
                    imageCacheColumns.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                    imageCacheColumns.put("expired", new TableInfo.Column("expired", "TEXT", false, 0, null, 1));
                    // priority is the only column besides id marked NOT NULL, matching INTEGER NOT
                    // NULL in the CREATE statement, so a nullable priority on disk fails this
                    // table's comparison.
                    imageCacheColumns.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                    HashSet imageCacheForeignKeys = androidx.media.RoomSchemaHelpers.putLastColumn(imageCacheColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                    HashSet imageCacheIndices = new HashSet(3);
                    // Unique url index means each url maps to at most one metadata row; expired
                    // and priority get plain indices.
                    imageCacheIndices.add(new TableInfo.Index("index_PermanentImageCacheMeta_url", true, Arrays.asList(new String[]{"url"}), Arrays.asList(new String[]{"ASC"})));
                    imageCacheIndices.add(new TableInfo.Index("index_PermanentImageCacheMeta_expired", false, Arrays.asList(new String[]{"expired"}), Arrays.asList(new String[]{"ASC"})));
                    imageCacheIndices.add(new TableInfo.Index("index_PermanentImageCacheMeta_priority", false, Arrays.asList(new String[]{"priority"}), Arrays.asList(new String[]{"ASC"})));
                    TableInfo imageCacheExpected = new TableInfo("PermanentImageCacheMeta", imageCacheColumns, imageCacheForeignKeys, imageCacheIndices);
                    TableInfo imageCacheFound = TableInfo.read(frameworkSQLiteDatabase, "PermanentImageCacheMeta");
                    if (imageCacheExpected.equals(imageCacheFound)) {
                        HashMap episodeSortColumns = new HashMap(3);
                        episodeSortColumns.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
                        episodeSortColumns.put("episode_sort_type", new TableInfo.Column("episode_sort_type", "INTEGER", false, 0, null, 1));
                        HashSet episodeSortForeignKeys = androidx.media.RoomSchemaHelpers.putLastColumn(episodeSortColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                        HashSet episodeSortIndices = new HashSet(1);
                        episodeSortIndices.add(new TableInfo.Index("index_TitleEpisodeSort_title_id", true, Arrays.asList(new String[]{"title_id"}), Arrays.asList(new String[]{"ASC"})));
                        TableInfo episodeSortExpected = new TableInfo("TitleEpisodeSort", episodeSortColumns, episodeSortForeignKeys, episodeSortIndices);
                        TableInfo episodeSortFound = TableInfo.read(frameworkSQLiteDatabase, "TitleEpisodeSort");
                        // TitleEpisodeSort is compared last, so this branch is reached only after
                        // the other four tables matched.
                        if (episodeSortExpected.equals(episodeSortFound)) {
                            // All five tables matched, so no message is attached.
                            return new RoomOpenHelper.ValidationResult(true, null);
                        }
                        // Message layout: table name with its entity class, then the expected and
                        // found descriptions, each after its own labelled line.
                        return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("TitleEpisodeSort(com.calvotor.mage2.model.sqlite.entity.TitleEpisodeSort).\n Expected:\n", episodeSortExpected, "\n Found:\n", episodeSortFound));
                    }
                    return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("PermanentImageCacheMeta(com.calvotor.mage2.model.sqlite.entity.PermanentImageCacheMeta).\n Expected:\n", imageCacheExpected, "\n Found:\n", imageCacheFound));
                }
                return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("TitleTicketStatus(com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus).\n Expected:\n", ticketStatusExpected, "\n Found:\n", ticketStatusFound));
            }
            return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("TitleDetailLastViewed(com.calvotor.mage2.model.sqlite.database.transfer.TitleDetailLastViewed).\n Expected:\n", lastViewedExpected, "\n Found:\n", lastViewedFound));
        }
        // ViewedEpisode is compared first, so a mismatch there is reported even when other tables
        // also differ.
        return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("ViewedEpisode(com.calvotor.mage2.model.sqlite.database.transfer.ViewedEpisode).\n Expected:\n", viewedEpisodeExpected, "\n Found:\n", viewedEpisodeFound));
    }
}
