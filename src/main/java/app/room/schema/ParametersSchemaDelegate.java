/*
 * Declares the layout of seven cache tables and Room's bookkeeping table, and supplies the hooks
 * Room's open helper calls while opening the file at schema version 6. For a new file,
 * createAllTables builds every table and stores the identity hash, and then onCreate runs. On an
 * upgrade, onPreMigrate, the migrations, onValidateSchema and onPostMigrate run; a destructive
 * rebuild runs dropAllTables and then createAllTables instead. onOpen runs on every open. The one
 * shared state is the owning database object, which supplies the callback list and receives the
 * open connection; the CREATE statements and the expected layouts in onValidateSchema describe the
 * same columns and must be changed together.
 */
package app.room.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room open-helper delegate that creates, drops and validates the tables of the parameters database (schema version 6).
 */
public final class ParametersSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database object. dropAllTables, onCreate and onOpen read its callback list through
     * it, and onOpen also passes it the open connection; createAllTables and the migration and
     * validation hooks never touch it.
     */
    public final ParametersDatabase_Impl database;

    public ParametersSchemaDelegate(ParametersDatabase_Impl parametersDatabase_Impl) {
        // 6 is the schema version this delegate describes; the tables and expected layouts below
        // are the layout for that version.
        super(6);
        this.database = parametersDatabase_Impl;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this over an existing table leaves that
     * table, its rows and any older column set as they are. A destructive rebuild therefore needs
     * dropAllTables to run first.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // First batch: Episode, GetViewerResponse, Magazine and MagazineCategory, each keyed by
        // one integer id column. In Episode, single_sale_enabled has DEFAULT 1, so a row inserted
        // without that column gets 1; onValidateSchema expects the same default as the text "1".
        androidx.media.RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `Episode` (`episode_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `bonus_point` INTEGER NOT NULL, `comic_volume` TEXT, `episode_name` TEXT NOT NULL, `featured_text` TEXT NOT NULL, `first_page_image_url` TEXT NOT NULL, `index` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `is_viewed_last_page` INTEGER, `magazine_id` INTEGER, `magazine_name` TEXT, `point` INTEGER NOT NULL, `rental_finish_time` TEXT, `short_introduction_text` TEXT, `thumbnail_image_url` TEXT NOT NULL, `ticket_rental_enabled` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `web_thumbnail_image_url` TEXT, `view_bulk_buy` INTEGER NOT NULL, `single_sale_enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`episode_id`))", "CREATE TABLE IF NOT EXISTS `GetViewerResponse` (`episode_id` INTEGER NOT NULL, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `advertisement_list` TEXT NOT NULL, `magazine_id` INTEGER, `next_episode_id` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `enable_page_slider` INTEGER NOT NULL, `has_blank_page` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `prev_episode_id` INTEGER, `episode_list` TEXT NOT NULL, `magazine_list` TEXT, `title_name` TEXT NOT NULL, `is_paying_user` INTEGER NOT NULL, `scramble_seed` INTEGER, PRIMARY KEY(`episode_id`))", "CREATE TABLE IF NOT EXISTS `Magazine` (`magazine_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `episode_id_list` TEXT NOT NULL, `hiatus_title_id_list` TEXT NOT NULL, `issue_text` TEXT NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_id` INTEGER NOT NULL, `magazine_category_name` TEXT NOT NULL, `paid_point` INTEGER NOT NULL, `release_date` TEXT NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`magazine_id`))", "CREATE TABLE IF NOT EXISTS `MagazineCategory` (`magazine_category_id` INTEGER NOT NULL, `is_purchase` INTEGER NOT NULL, `is_search` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_name_text` TEXT NOT NULL, `subscription_image_url` TEXT, PRIMARY KEY(`magazine_category_id`))");
        // Second batch: Title, ComicDetail, ComicViewerResponse and room_master_table.
        // ComicViewerResponse.has_blank_page carries DEFAULT 1, while the GetViewerResponse column
        // of the same name has none. The bookkeeping table uses an INTEGER PRIMARY KEY id so that
        // it can hold the single keyed row written next.
        androidx.media.RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `Title` (`title_id` INTEGER NOT NULL, `author_text` TEXT NOT NULL, `banner_image_url` TEXT NOT NULL, `campaign_text` TEXT NOT NULL, `community_id` INTEGER NOT NULL, `episode_free_updated` TEXT, `episode_id_list` TEXT NOT NULL, `episode_order` INTEGER NOT NULL, `favorite_display` INTEGER NOT NULL, `favorite_score` INTEGER NOT NULL, `favorite_status` INTEGER NOT NULL, `feature_image_url` TEXT, `first_episode_id` INTEGER NOT NULL, `free_episode_count` INTEGER NOT NULL, `free_episode_update_cycle_text` TEXT NOT NULL, `genre_id_list` TEXT, `introduction_text` TEXT NOT NULL, `short_introduction_text` TEXT, `last_read_episode_id` INTEGER, `magazine_category` INTEGER NOT NULL, `new_episode_update_cycle_text` TEXT NOT NULL, `notice_text` TEXT NOT NULL, `publish_category` INTEGER NOT NULL, `support_display` INTEGER NOT NULL, `support_score` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `thumbnail_image_url` TEXT NOT NULL, `thumbnail_rect_image_url` TEXT NOT NULL, `title_name` TEXT NOT NULL, `title_ticket_enabled` INTEGER NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`title_id`))", "CREATE TABLE IF NOT EXISTS `ComicDetail` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `badge` INTEGER NOT NULL, `point` INTEGER NOT NULL, `is_trial_reading` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `volume_detail_text` TEXT, `bonus_outline_text` TEXT, `bonus_detail_text` TEXT, `contents_text` TEXT, `discount_point` INTEGER, `campaign_text` TEXT, `update_at` TEXT NOT NULL, PRIMARY KEY(`comic_id`))", "CREATE TABLE IF NOT EXISTS `ComicViewerResponse` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `view_still_advertisement` INTEGER NOT NULL, `still_advertisement_background_portrait_image_url` TEXT NOT NULL, `still_advertisement_background_landscape_image_url` TEXT NOT NULL, `view_video_advertisement` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `has_blank_page` INTEGER NOT NULL DEFAULT 1, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `cover_image_url` TEXT, `point` INTEGER, `discount_point` INTEGER, `campaign_text` TEXT, `prev_comic_id` INTEGER, `next_comic_id` INTEGER, `next_comic_name` TEXT, `next_cover_image_url` TEXT, `next_episode_id` INTEGER, `next_episode_name` TEXT, `next_episode_thumbnail_image_url` TEXT, `title_share_ret` TEXT, `contents_list` TEXT NOT NULL, `advertisement_list` TEXT, `top_advertisement_list` TEXT, `favorite_status` INTEGER, `magazine_category_id` INTEGER, `publish_category` INTEGER, `descriptor_id_list` TEXT, PRIMARY KEY(`comic_id`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under Room's fixed key 42. INSERT OR REPLACE keeps one row even
        // if this runs twice. Room reads this row back on later opens and refuses a file whose
        // stored hash differs from the one it expects.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92c121758e390118314e99cafb17b0e0')");
    }

    /**
     * Drops the seven data tables for a destructive rebuild. room_master_table is left in place,
     * and the createAllTables call that follows overwrites its row. IF EXISTS lets this run on a
     * file in which some tables were never created.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Four drops go through the batch helper and the remaining three run directly on the
        // connection. Each statement stands alone, and no table declares a foreign key, so the
        // order of the drops does not matter.
        androidx.media.RoomSchemaHelpers.execSQL(frameworkSQLiteDatabase, "DROP TABLE IF EXISTS `Episode`", "DROP TABLE IF EXISTS `GetViewerResponse`", "DROP TABLE IF EXISTS `Magazine`", "DROP TABLE IF EXISTS `MagazineCategory`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Title`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ComicDetail`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ComicViewerResponse`");
        // The callback list is read only after all seven drops, so anything done per callback
        // happens with the tables already gone. A null list skips the loop.
        List arrayList = this.database.callbacks();
        if (arrayList != null) {
            // Size is read once. If the list shrank during the loop, get would throw
            // IndexOutOfBoundsException.
            int size = arrayList.size();
            // A null element makes getClass throw NullPointerException, and a non-callback element
            // fails the cast with ClassCastException. Either one ends this step after the tables
            // have already been dropped.
            for (int i = 0; i < size; i++) {
                // The callbacks are only null-checked here
                ((RoomDatabase.Callback) arrayList.get(i)).getClass();
            }
        }
    }

    /**
     * Runs after createAllTables when Room has just built a new file. Like dropAllTables, it walks
     * the callback list without invoking any callback method.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        List arrayList = this.database.callbacks();
        // Same null-list guard as in dropAllTables; an empty list also leaves the loop with
        // nothing to do.
        if (arrayList != null) {
            int size = arrayList.size();
            // A null or non-callback entry throws here, failing the create step after all tables
            // already exist.
            for (int i = 0; i < size; i++) {
                // The callbacks are only null-checked here
                ((RoomDatabase.Callback) arrayList.get(i)).getClass();
            }
        }
    }

    /**
     * Runs on every open, once Room has accepted the file. The connection is handed to the owning
     * database before any callback sees it.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Comes first, so the database object holds this connection before the tracker setup and
        // the callbacks below run.
        this.database.setDatabase(frameworkSQLiteDatabase);
        // Runs before the callbacks, so whatever this call prepares for the connection is in place
        // when each callback's onOpen runs.
        this.database.initInvalidationTracker(frameworkSQLiteDatabase);
        List arrayList = this.database.callbacks();
        if (arrayList != null) {
            int size = arrayList.size();
            // Unlike in onCreate and dropAllTables, each callback's onOpen is actually invoked
            // here, in list order, with the same connection.
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) arrayList.get(i)).onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    /**
     * Nothing runs after migrations. None of the CREATE statements above makes an FTS table, so
     * there is no FTS sync trigger to recreate.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Removes Room's FTS content-sync triggers before any migration step runs, so those
        // triggers cannot fire while a migration changes tables. A file built by createAllTables
        // has none of them.
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    // Compares each expected table layout with the one found in the database
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Episode expects 22 columns, which is the capacity given here: 21 are put directly and
        // single_sale_enabled is added last. Each Column holds the name, declared type, NOT NULL
        // flag, position in the primary key (0 when not part of it), default value and a source
        // marker. For example, episode_id with true, 1 is the non-null first and only key column,
        // matching PRIMARY KEY(`episode_id`).
        HashMap hashMap = new HashMap(22);
        hashMap.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 1, null, 1));
        hashMap.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0, null, 1));
        hashMap.put("bonus_point", new TableInfo.Column("bonus_point", "INTEGER", true, 0, null, 1));
        // Nullable columns use false, matching TEXT without NOT NULL above. If comic_volume were
        // NOT NULL in the file, the layouts would not be equal.
        hashMap.put("comic_volume", new TableInfo.Column("comic_volume", "TEXT", false, 0, null, 1));
        hashMap.put("episode_name", new TableInfo.Column("episode_name", "TEXT", true, 0, null, 1));
        hashMap.put("featured_text", new TableInfo.Column("featured_text", "TEXT", true, 0, null, 1));
        hashMap.put("first_page_image_url", new TableInfo.Column("first_page_image_url", "TEXT", true, 0, null, 1));
        // index is an SQL keyword, so the CREATE statement must quote it; the backquotes there do
        // that. Here it is only a map key.
        hashMap.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        hashMap.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", true, 0, null, 1));
        hashMap.put("is_viewed_last_page", new TableInfo.Column("is_viewed_last_page", "INTEGER", false, 0, null, 1));
        // magazine_id is nullable in Episode but is the NOT NULL key of Magazine. Each layout is
        // compared only with its own table, so the two never meet.
        hashMap.put("magazine_id", new TableInfo.Column("magazine_id", "INTEGER", false, 0, null, 1));
        hashMap.put("magazine_name", new TableInfo.Column("magazine_name", "TEXT", false, 0, null, 1));
        hashMap.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
        hashMap.put("rental_finish_time", new TableInfo.Column("rental_finish_time", "TEXT", false, 0, null, 1));
        hashMap.put("short_introduction_text", new TableInfo.Column("short_introduction_text", "TEXT", false, 0, null, 1));
        hashMap.put("thumbnail_image_url", new TableInfo.Column("thumbnail_image_url", "TEXT", true, 0, null, 1));
        hashMap.put("ticket_rental_enabled", new TableInfo.Column("ticket_rental_enabled", "INTEGER", true, 0, null, 1));
        hashMap.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        hashMap.put("viewing_direction", new TableInfo.Column("viewing_direction", "INTEGER", true, 0, null, 1));
        hashMap.put("web_thumbnail_image_url", new TableInfo.Column("web_thumbnail_image_url", "TEXT", false, 0, null, 1));
        hashMap.put("view_bulk_buy", new TableInfo.Column("view_bulk_buy", "INTEGER", true, 0, null, 1));
        // single_sale_enabled expects the default "1", the text form of DEFAULT 1. The set
        // returned by the helper becomes Episode's expected foreign keys, and the CREATE statement
        // declares none.
        HashSet foreignKeys = androidx.media.RoomSchemaHelpers.putLastColumn(hashMap, "single_sale_enabled", new TableInfo.Column("single_sale_enabled", "INTEGER", true, 0, "1", 1), 0);
        // The empty set says Episode has no indices. An index added to the file without a change
        // here makes the two layouts unequal.
        TableInfo tableInfo = new TableInfo("Episode", hashMap, foreignKeys, new HashSet(0));
        // Reads the live layout from the file. A missing table comes back with no columns, so it
        // never equals the expected layout.
        TableInfo found = TableInfo.read(frameworkSQLiteDatabase, "Episode");
        // Stops at the first mismatch, so only one table's difference is reported even when
        // several differ; tables later in the order are not read.
        if (!tableInfo.equals(found)) {
            // The message pairs the expected and found layouts for this entity. Room turns an
            // invalid result into an IllegalStateException that stops the open.
            return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("Episode(com.calvotor.mage2.model.sqlite.entity.Episode).\n Expected:\n", tableInfo, "\n Found:\n", found));
        }
        // GetViewerResponse expects 17 columns: 16 put directly plus scramble_seed, keyed by
        // episode_id like Episode.
        HashMap hashMap2 = new HashMap(17);
        hashMap2.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 1, null, 1));
        hashMap2.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, 1));
        hashMap2.put("response_code", new TableInfo.Column("response_code", "INTEGER", true, 0, null, 1));
        hashMap2.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        hashMap2.put("advertisement_list", new TableInfo.Column("advertisement_list", "TEXT", true, 0, null, 1));
        hashMap2.put("magazine_id", new TableInfo.Column("magazine_id", "INTEGER", false, 0, null, 1));
        hashMap2.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", true, 0, null, 1));
        hashMap2.put("support_status", new TableInfo.Column("support_status", "INTEGER", true, 0, null, 1));
        hashMap2.put("enable_page_slider", new TableInfo.Column("enable_page_slider", "INTEGER", true, 0, null, 1));
        // No default is expected here. That matches the CREATE statement, which gives this
        // has_blank_page no DEFAULT clause.
        hashMap2.put("has_blank_page", new TableInfo.Column("has_blank_page", "INTEGER", true, 0, null, 1));
        hashMap2.put("page_list", new TableInfo.Column("page_list", "TEXT", true, 0, null, 1));
        hashMap2.put("prev_episode_id", new TableInfo.Column("prev_episode_id", "INTEGER", false, 0, null, 1));
        hashMap2.put("episode_list", new TableInfo.Column("episode_list", "TEXT", true, 0, null, 1));
        hashMap2.put("magazine_list", new TableInfo.Column("magazine_list", "TEXT", false, 0, null, 1));
        hashMap2.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1));
        hashMap2.put("is_paying_user", new TableInfo.Column("is_paying_user", "INTEGER", true, 0, null, 1));
        // scramble_seed is nullable, matching INTEGER without NOT NULL in the CREATE statement.
        HashSet foreignKeys2 = androidx.media.RoomSchemaHelpers.putLastColumn(hashMap2, "scramble_seed", new TableInfo.Column("scramble_seed", "INTEGER", false, 0, null, 1), 0);
        TableInfo tableInfo2 = new TableInfo("GetViewerResponse", hashMap2, foreignKeys2, new HashSet(0));
        TableInfo found2 = TableInfo.read(frameworkSQLiteDatabase, "GetViewerResponse");
        if (!tableInfo2.equals(found2)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("GetViewerResponse(com.calvotor.mage2.model.sqlite.entity.GetViewerResponse).\n Expected:\n", tableInfo2, "\n Found:\n", found2));
        }
        // Magazine expects 13 columns, keyed by magazine_id. List-like fields such as
        // episode_id_list and hiatus_title_id_list are NOT NULL TEXT.
        HashMap hashMap3 = new HashMap(13);
        hashMap3.put("magazine_id", new TableInfo.Column("magazine_id", "INTEGER", true, 1, null, 1));
        hashMap3.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0, null, 1));
        hashMap3.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", true, 0, null, 1));
        hashMap3.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        hashMap3.put("episode_id_list", new TableInfo.Column("episode_id_list", "TEXT", true, 0, null, 1));
        hashMap3.put("hiatus_title_id_list", new TableInfo.Column("hiatus_title_id_list", "TEXT", true, 0, null, 1));
        hashMap3.put("issue_text", new TableInfo.Column("issue_text", "TEXT", true, 0, null, 1));
        hashMap3.put("is_subscription", new TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1));
        hashMap3.put("magazine_category_id", new TableInfo.Column("magazine_category_id", "INTEGER", true, 0, null, 1));
        hashMap3.put("magazine_category_name", new TableInfo.Column("magazine_category_name", "TEXT", true, 0, null, 1));
        hashMap3.put("paid_point", new TableInfo.Column("paid_point", "INTEGER", true, 0, null, 1));
        hashMap3.put("release_date", new TableInfo.Column("release_date", "TEXT", true, 0, null, 1));
        // update_at is the last column here and in Title and ComicDetail, so each of those three
        // tables adds it through the helper as NOT NULL TEXT.
        HashSet foreignKeys3 = androidx.media.RoomSchemaHelpers.putLastColumn(hashMap3, "update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, 1), 0);
        TableInfo tableInfo3 = new TableInfo("Magazine", hashMap3, foreignKeys3, new HashSet(0));
        TableInfo found3 = TableInfo.read(frameworkSQLiteDatabase, "Magazine");
        if (!tableInfo3.equals(found3)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("Magazine(com.calvotor.mage2.model.sqlite.entity.Magazine).\n Expected:\n", tableInfo3, "\n Found:\n", found3));
        }
        // MagazineCategory expects 6 columns: 5 put directly plus the nullable
        // subscription_image_url added through the helper.
        HashMap hashMap4 = new HashMap(6);
        hashMap4.put("magazine_category_id", new TableInfo.Column("magazine_category_id", "INTEGER", true, 1, null, 1));
        hashMap4.put("is_purchase", new TableInfo.Column("is_purchase", "INTEGER", true, 0, null, 1));
        hashMap4.put("is_search", new TableInfo.Column("is_search", "INTEGER", true, 0, null, 1));
        hashMap4.put("is_subscription", new TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1));
        hashMap4.put("magazine_category_name_text", new TableInfo.Column("magazine_category_name_text", "TEXT", true, 0, null, 1));
        HashSet foreignKeys4 = androidx.media.RoomSchemaHelpers.putLastColumn(hashMap4, "subscription_image_url", new TableInfo.Column("subscription_image_url", "TEXT", false, 0, null, 1), 0);
        TableInfo tableInfo4 = new TableInfo("MagazineCategory", hashMap4, foreignKeys4, new HashSet(0));
        TableInfo found4 = TableInfo.read(frameworkSQLiteDatabase, "MagazineCategory");
        if (!tableInfo4.equals(found4)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("MagazineCategory(com.calvotor.mage2.model.sqlite.entity.MagazineCategory).\n Expected:\n", tableInfo4, "\n Found:\n", found4));
        }
        // Title is the widest of the first six tables, at 31 columns: 30 put directly plus
        // update_at.
        HashMap hashMap5 = new HashMap(31);
        hashMap5.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 1, null, 1));
        hashMap5.put("author_text", new TableInfo.Column("author_text", "TEXT", true, 0, null, 1));
        hashMap5.put("banner_image_url", new TableInfo.Column("banner_image_url", "TEXT", true, 0, null, 1));
        hashMap5.put("campaign_text", new TableInfo.Column("campaign_text", "TEXT", true, 0, null, 1));
        hashMap5.put("community_id", new TableInfo.Column("community_id", "INTEGER", true, 0, null, 1));
        hashMap5.put("episode_free_updated", new TableInfo.Column("episode_free_updated", "TEXT", false, 0, null, 1));
        hashMap5.put("episode_id_list", new TableInfo.Column("episode_id_list", "TEXT", true, 0, null, 1));
        hashMap5.put("episode_order", new TableInfo.Column("episode_order", "INTEGER", true, 0, null, 1));
        hashMap5.put("favorite_display", new TableInfo.Column("favorite_display", "INTEGER", true, 0, null, 1));
        hashMap5.put("favorite_score", new TableInfo.Column("favorite_score", "INTEGER", true, 0, null, 1));
        hashMap5.put("favorite_status", new TableInfo.Column("favorite_status", "INTEGER", true, 0, null, 1));
        hashMap5.put("feature_image_url", new TableInfo.Column("feature_image_url", "TEXT", false, 0, null, 1));
        hashMap5.put("first_episode_id", new TableInfo.Column("first_episode_id", "INTEGER", true, 0, null, 1));
        hashMap5.put("free_episode_count", new TableInfo.Column("free_episode_count", "INTEGER", true, 0, null, 1));
        hashMap5.put("free_episode_update_cycle_text", new TableInfo.Column("free_episode_update_cycle_text", "TEXT", true, 0, null, 1));
        hashMap5.put("genre_id_list", new TableInfo.Column("genre_id_list", "TEXT", false, 0, null, 1));
        hashMap5.put("introduction_text", new TableInfo.Column("introduction_text", "TEXT", true, 0, null, 1));
        hashMap5.put("short_introduction_text", new TableInfo.Column("short_introduction_text", "TEXT", false, 0, null, 1));
        // last_read_episode_id is one of only two nullable INTEGER-free exceptions? No: it is the
        // only nullable INTEGER column in Title, and flipping its NOT NULL flag on either side
        // breaks the match.
        hashMap5.put("last_read_episode_id", new TableInfo.Column("last_read_episode_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("magazine_category", new TableInfo.Column("magazine_category", "INTEGER", true, 0, null, 1));
        hashMap5.put("new_episode_update_cycle_text", new TableInfo.Column("new_episode_update_cycle_text", "TEXT", true, 0, null, 1));
        hashMap5.put("notice_text", new TableInfo.Column("notice_text", "TEXT", true, 0, null, 1));
        hashMap5.put("publish_category", new TableInfo.Column("publish_category", "INTEGER", true, 0, null, 1));
        hashMap5.put("support_display", new TableInfo.Column("support_display", "INTEGER", true, 0, null, 1));
        hashMap5.put("support_score", new TableInfo.Column("support_score", "INTEGER", true, 0, null, 1));
        hashMap5.put("support_status", new TableInfo.Column("support_status", "INTEGER", true, 0, null, 1));
        hashMap5.put("thumbnail_image_url", new TableInfo.Column("thumbnail_image_url", "TEXT", true, 0, null, 1));
        hashMap5.put("thumbnail_rect_image_url", new TableInfo.Column("thumbnail_rect_image_url", "TEXT", true, 0, null, 1));
        hashMap5.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1));
        hashMap5.put("title_ticket_enabled", new TableInfo.Column("title_ticket_enabled", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys5 = androidx.media.RoomSchemaHelpers.putLastColumn(hashMap5, "update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, 1), 0);
        TableInfo tableInfo5 = new TableInfo("Title", hashMap5, foreignKeys5, new HashSet(0));
        TableInfo found5 = TableInfo.read(frameworkSQLiteDatabase, "Title");
        if (!tableInfo5.equals(found5)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("Title(com.calvotor.mage2.model.sqlite.entity.Title).\n Expected:\n", tableInfo5, "\n Found:\n", found5));
        }
        // ComicDetail expects 18 columns keyed by comic_id. Its title_id is a plain NOT NULL
        // integer, not a declared foreign key.
        HashMap hashMap6 = new HashMap(18);
        hashMap6.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        hashMap6.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        hashMap6.put("comic_name", new TableInfo.Column("comic_name", "TEXT", true, 0, null, 1));
        hashMap6.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, null, 1));
        hashMap6.put("published_order", new TableInfo.Column("published_order", "INTEGER", true, 0, null, 1));
        hashMap6.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", true, 0, null, 1));
        hashMap6.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0, null, 1));
        hashMap6.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
        hashMap6.put("is_trial_reading", new TableInfo.Column("is_trial_reading", "INTEGER", true, 0, null, 1));
        hashMap6.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", true, 0, null, 1));
        hashMap6.put("viewing_direction", new TableInfo.Column("viewing_direction", "INTEGER", true, 0, null, 1));
        // From volume_detail_text to campaign_text, every column is nullable, including the one
        // integer, discount_point.
        hashMap6.put("volume_detail_text", new TableInfo.Column("volume_detail_text", "TEXT", false, 0, null, 1));
        hashMap6.put("bonus_outline_text", new TableInfo.Column("bonus_outline_text", "TEXT", false, 0, null, 1));
        hashMap6.put("bonus_detail_text", new TableInfo.Column("bonus_detail_text", "TEXT", false, 0, null, 1));
        hashMap6.put("contents_text", new TableInfo.Column("contents_text", "TEXT", false, 0, null, 1));
        hashMap6.put("discount_point", new TableInfo.Column("discount_point", "INTEGER", false, 0, null, 1));
        hashMap6.put("campaign_text", new TableInfo.Column("campaign_text", "TEXT", false, 0, null, 1));
        // update_at closes the layout as NOT NULL TEXT, as in Magazine and Title.
        HashSet foreignKeys6 = androidx.media.RoomSchemaHelpers.putLastColumn(hashMap6, "update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, 1), 0);
        TableInfo tableInfo6 = new TableInfo("ComicDetail", hashMap6, foreignKeys6, new HashSet(0));
        TableInfo found6 = TableInfo.read(frameworkSQLiteDatabase, "ComicDetail");
        if (!tableInfo6.equals(found6)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("ComicDetail(com.calvotor.mage2.model.sqlite.entity.ComicDetail).\n Expected:\n", tableInfo6, "\n Found:\n", found6));
        }
        // ComicViewerResponse expects 33 columns: 32 put directly plus descriptor_id_list, keyed
        // by comic_id.
        HashMap hashMap7 = new HashMap(33);
        hashMap7.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        hashMap7.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        hashMap7.put("comic_name", new TableInfo.Column("comic_name", "TEXT", true, 0, null, 1));
        hashMap7.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, null, 1));
        hashMap7.put("published_order", new TableInfo.Column("published_order", "INTEGER", true, 0, null, 1));
        hashMap7.put("view_still_advertisement", new TableInfo.Column("view_still_advertisement", "INTEGER", true, 0, null, 1));
        hashMap7.put("still_advertisement_background_portrait_image_url", new TableInfo.Column("still_advertisement_background_portrait_image_url", "TEXT", true, 0, null, 1));
        hashMap7.put("still_advertisement_background_landscape_image_url", new TableInfo.Column("still_advertisement_background_landscape_image_url", "TEXT", true, 0, null, 1));
        hashMap7.put("view_video_advertisement", new TableInfo.Column("view_video_advertisement", "INTEGER", true, 0, null, 1));
        hashMap7.put("page_list", new TableInfo.Column("page_list", "TEXT", true, 0, null, 1));
        // This is the only column in this layout with a default. "1" must match DEFAULT 1 in the
        // CREATE statement, or this table fails validation on its own.
        hashMap7.put("has_blank_page", new TableInfo.Column("has_blank_page", "INTEGER", true, 0, "1", 1));
        hashMap7.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, 1));
        hashMap7.put("response_code", new TableInfo.Column("response_code", "INTEGER", true, 0, null, 1));
        hashMap7.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        // From cover_image_url onward every column is nullable, except contents_list, which is NOT
        // NULL.
        hashMap7.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", false, 0, null, 1));
        hashMap7.put("point", new TableInfo.Column("point", "INTEGER", false, 0, null, 1));
        hashMap7.put("discount_point", new TableInfo.Column("discount_point", "INTEGER", false, 0, null, 1));
        hashMap7.put("campaign_text", new TableInfo.Column("campaign_text", "TEXT", false, 0, null, 1));
        hashMap7.put("prev_comic_id", new TableInfo.Column("prev_comic_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("next_comic_id", new TableInfo.Column("next_comic_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("next_comic_name", new TableInfo.Column("next_comic_name", "TEXT", false, 0, null, 1));
        hashMap7.put("next_cover_image_url", new TableInfo.Column("next_cover_image_url", "TEXT", false, 0, null, 1));
        hashMap7.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("next_episode_name", new TableInfo.Column("next_episode_name", "TEXT", false, 0, null, 1));
        hashMap7.put("next_episode_thumbnail_image_url", new TableInfo.Column("next_episode_thumbnail_image_url", "TEXT", false, 0, null, 1));
        hashMap7.put("title_share_ret", new TableInfo.Column("title_share_ret", "TEXT", false, 0, null, 1));
        hashMap7.put("contents_list", new TableInfo.Column("contents_list", "TEXT", true, 0, null, 1));
        hashMap7.put("advertisement_list", new TableInfo.Column("advertisement_list", "TEXT", false, 0, null, 1));
        hashMap7.put("top_advertisement_list", new TableInfo.Column("top_advertisement_list", "TEXT", false, 0, null, 1));
        hashMap7.put("favorite_status", new TableInfo.Column("favorite_status", "INTEGER", false, 0, null, 1));
        hashMap7.put("magazine_category_id", new TableInfo.Column("magazine_category_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("publish_category", new TableInfo.Column("publish_category", "INTEGER", false, 0, null, 1));
        // descriptor_id_list is nullable TEXT and is the last column added through the helper in
        // this method.
        HashSet foreignKeys7 = androidx.media.RoomSchemaHelpers.putLastColumn(hashMap7, "descriptor_id_list", new TableInfo.Column("descriptor_id_list", "TEXT", false, 0, null, 1), 0);
        TableInfo tableInfo7 = new TableInfo("ComicViewerResponse", hashMap7, foreignKeys7, new HashSet(0));
        TableInfo found7 = TableInfo.read(frameworkSQLiteDatabase, "ComicViewerResponse");
        // The check for the last table is inverted: a match here means all seven tables matched,
        // because each earlier mismatch has already returned.
        if (tableInfo7.equals(found7)) {
            // A valid result carries no message.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // Reached only when ComicViewerResponse differs, since the six earlier tables all matched
        // for control to get here.
        return new RoomOpenHelper.ValidationResult(false, androidx.media.RoomSchemaHelpers.concat("ComicViewerResponse(com.calvotor.mage2.model.sqlite.entity.ComicViewerResponse).\n Expected:\n", tableInfo7, "\n Found:\n", found7));
    }
}
