package app.room.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper delegate that creates, drops and validates the tables of the parameters database (schema version 6).
 */
public final class ParametersSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Holds the database whose callback list is walked in b, c and d, and whose fields d assigns.
     */
    public final ParametersDatabase_Impl database;

    public ParametersSchemaDelegate(ParametersDatabase_Impl parametersDatabase_Impl) {
        // 6 is the schema version, and the class comment states the same number. Keep both in step
        // with the tables defined below.
        super(6);
        this.database = parametersDatabase_Impl;
    }

    @Override
    public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // No table declares a foreign key, so the order of these CREATE statements carries no
        // dependency. IF NOT EXISTS leaves a table that already exists untouched, even if its
        // columns differ from the text here.
        androidx.media.a_2.t(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `Episode` (`episode_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `bonus_point` INTEGER NOT NULL, `comic_volume` TEXT, `episode_name` TEXT NOT NULL, `featured_text` TEXT NOT NULL, `first_page_image_url` TEXT NOT NULL, `index` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `is_viewed_last_page` INTEGER, `magazine_id` INTEGER, `magazine_name` TEXT, `point` INTEGER NOT NULL, `rental_finish_time` TEXT, `short_introduction_text` TEXT, `thumbnail_image_url` TEXT NOT NULL, `ticket_rental_enabled` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `web_thumbnail_image_url` TEXT, `view_bulk_buy` INTEGER NOT NULL, `single_sale_enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`episode_id`))", "CREATE TABLE IF NOT EXISTS `GetViewerResponse` (`episode_id` INTEGER NOT NULL, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `advertisement_list` TEXT NOT NULL, `magazine_id` INTEGER, `next_episode_id` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `enable_page_slider` INTEGER NOT NULL, `has_blank_page` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `prev_episode_id` INTEGER, `episode_list` TEXT NOT NULL, `magazine_list` TEXT, `title_name` TEXT NOT NULL, `is_paying_user` INTEGER NOT NULL, `scramble_seed` INTEGER, PRIMARY KEY(`episode_id`))", "CREATE TABLE IF NOT EXISTS `Magazine` (`magazine_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `episode_id_list` TEXT NOT NULL, `hiatus_title_id_list` TEXT NOT NULL, `issue_text` TEXT NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_id` INTEGER NOT NULL, `magazine_category_name` TEXT NOT NULL, `paid_point` INTEGER NOT NULL, `release_date` TEXT NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`magazine_id`))", "CREATE TABLE IF NOT EXISTS `MagazineCategory` (`magazine_category_id` INTEGER NOT NULL, `is_purchase` INTEGER NOT NULL, `is_search` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_name_text` TEXT NOT NULL, `subscription_image_url` TEXT, PRIMARY KEY(`magazine_category_id`))");
        androidx.media.a_2.t(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `Title` (`title_id` INTEGER NOT NULL, `author_text` TEXT NOT NULL, `banner_image_url` TEXT NOT NULL, `campaign_text` TEXT NOT NULL, `community_id` INTEGER NOT NULL, `episode_free_updated` TEXT, `episode_id_list` TEXT NOT NULL, `episode_order` INTEGER NOT NULL, `favorite_display` INTEGER NOT NULL, `favorite_score` INTEGER NOT NULL, `favorite_status` INTEGER NOT NULL, `feature_image_url` TEXT, `first_episode_id` INTEGER NOT NULL, `free_episode_count` INTEGER NOT NULL, `free_episode_update_cycle_text` TEXT NOT NULL, `genre_id_list` TEXT, `introduction_text` TEXT NOT NULL, `short_introduction_text` TEXT, `last_read_episode_id` INTEGER, `magazine_category` INTEGER NOT NULL, `new_episode_update_cycle_text` TEXT NOT NULL, `notice_text` TEXT NOT NULL, `publish_category` INTEGER NOT NULL, `support_display` INTEGER NOT NULL, `support_score` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `thumbnail_image_url` TEXT NOT NULL, `thumbnail_rect_image_url` TEXT NOT NULL, `title_name` TEXT NOT NULL, `title_ticket_enabled` INTEGER NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`title_id`))", "CREATE TABLE IF NOT EXISTS `ComicDetail` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `badge` INTEGER NOT NULL, `point` INTEGER NOT NULL, `is_trial_reading` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `volume_detail_text` TEXT, `bonus_outline_text` TEXT, `bonus_detail_text` TEXT, `contents_text` TEXT, `discount_point` INTEGER, `campaign_text` TEXT, `update_at` TEXT NOT NULL, PRIMARY KEY(`comic_id`))", "CREATE TABLE IF NOT EXISTS `ComicViewerResponse` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `view_still_advertisement` INTEGER NOT NULL, `still_advertisement_background_portrait_image_url` TEXT NOT NULL, `still_advertisement_background_landscape_image_url` TEXT NOT NULL, `view_video_advertisement` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `has_blank_page` INTEGER NOT NULL DEFAULT 1, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `cover_image_url` TEXT, `point` INTEGER, `discount_point` INTEGER, `campaign_text` TEXT, `prev_comic_id` INTEGER, `next_comic_id` INTEGER, `next_comic_name` TEXT, `next_cover_image_url` TEXT, `next_episode_id` INTEGER, `next_episode_name` TEXT, `next_episode_thumbnail_image_url` TEXT, `title_share_ret` TEXT, `contents_list` TEXT NOT NULL, `advertisement_list` TEXT, `top_advertisement_list` TEXT, `favorite_status` INTEGER, `magazine_category_id` INTEGER, `publish_category` INTEGER, `descriptor_id_list` TEXT, PRIMARY KEY(`comic_id`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row, so running
        // this again overwrites the stored string instead of adding a row. Any change to a CREATE
        // statement above leaves this stored string as it is unless the literal is changed too.
        frameworkSQLiteDatabase.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92c121758e390118314e99cafb17b0e0')");
    }

    @Override
    public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Drops the seven entity tables but not room_master_table, so its row stays in place. IF
        // EXISTS lets this run even when some of the tables are missing.
        androidx.media.a_2.t(frameworkSQLiteDatabase, "DROP TABLE IF EXISTS `Episode`", "DROP TABLE IF EXISTS `GetViewerResponse`", "DROP TABLE IF EXISTS `Magazine`", "DROP TABLE IF EXISTS `MagazineCategory`");
        frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `Title`");
        frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `ComicDetail`");
        frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `ComicViewerResponse`");
        ArrayList arrayList = this.database.g;
        // When the list is null the loop is skipped entirely; when it is empty the loop runs zero
        // times.
        if (arrayList != null) {
            int size = arrayList.size();
            // The size is read once before the loop, while each entry is fetched from the field
            // again on every pass. A null entry makes getClass throw NullPointerException, and the
            // remaining callbacks are not reached.
            for (int i = 0; i < size; i++) {
                // The callbacks are only null-checked here
                ((RoomDatabase.Callback) this.database.g.get(i)).getClass();
            }
        }
    }

    /**
     * This only walks the callback list and touches no table.
     */
    @Override
    public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        ArrayList arrayList = this.database.g;
        if (arrayList != null) {
            int size = arrayList.size();
            // The same rules apply as in b: a null entry throws NullPointerException and stops the
            // remaining callbacks.
            for (int i = 0; i < size; i++) {
                // The callbacks are only null-checked here
                ((RoomDatabase.Callback) this.database.g.get(i)).getClass();
            }
        }
    }

    @Override
    public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The connection is stored on the database first, so the call to m and every callback
        // below run only after the field is set. Keep this assignment ahead of them.
        this.database.a = frameworkSQLiteDatabase;
        this.database.m(frameworkSQLiteDatabase);
        ArrayList arrayList = this.database.g;
        if (arrayList != null) {
            int size = arrayList.size();
            // Each callback receives the same connection that was just stored on the database.
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.database.g.get(i)).a(frameworkSQLiteDatabase);
            }
        }
    }

    @Override
    public final void e(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        DBUtil.a(frameworkSQLiteDatabase);
    }

    // Compares each expected table layout with the one found in the database
    @Override
    public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The capacity of 22 equals the column count of the Episode CREATE statement: 21 columns
        // are put here, plus single_sale_enabled on the call below.
        HashMap hashMap = new HashMap(22);
        // The leading 1 marks the primary-key column and every other column passes 0. The boolean
        // mirrors NOT NULL in the CREATE statement, and a non-null fourth argument mirrors a
        // DEFAULT clause. Each entry must track its CREATE text, or validation fails.
        hashMap.put("episode_id", new TableInfo.Column(1, "episode_id", "INTEGER", null, true, 1));
        hashMap.put("badge", new TableInfo.Column(0, "badge", "INTEGER", null, true, 1));
        hashMap.put("bonus_point", new TableInfo.Column(0, "bonus_point", "INTEGER", null, true, 1));
        hashMap.put("comic_volume", new TableInfo.Column(0, "comic_volume", "TEXT", null, false, 1));
        hashMap.put("episode_name", new TableInfo.Column(0, "episode_name", "TEXT", null, true, 1));
        hashMap.put("featured_text", new TableInfo.Column(0, "featured_text", "TEXT", null, true, 1));
        hashMap.put("first_page_image_url", new TableInfo.Column(0, "first_page_image_url", "TEXT", null, true, 1));
        // `index` is an SQL keyword, which is why the CREATE statement wraps it in backticks; any
        // hand-written query on this column needs the same quoting.
        hashMap.put("index", new TableInfo.Column(0, "index", "INTEGER", null, true, 1));
        hashMap.put("is_viewed", new TableInfo.Column(0, "is_viewed", "INTEGER", null, true, 1));
        hashMap.put("is_viewed_last_page", new TableInfo.Column(0, "is_viewed_last_page", "INTEGER", null, false, 1));
        hashMap.put("magazine_id", new TableInfo.Column(0, "magazine_id", "INTEGER", null, false, 1));
        hashMap.put("magazine_name", new TableInfo.Column(0, "magazine_name", "TEXT", null, false, 1));
        hashMap.put("point", new TableInfo.Column(0, "point", "INTEGER", null, true, 1));
        hashMap.put("rental_finish_time", new TableInfo.Column(0, "rental_finish_time", "TEXT", null, false, 1));
        hashMap.put("short_introduction_text", new TableInfo.Column(0, "short_introduction_text", "TEXT", null, false, 1));
        hashMap.put("thumbnail_image_url", new TableInfo.Column(0, "thumbnail_image_url", "TEXT", null, true, 1));
        hashMap.put("ticket_rental_enabled", new TableInfo.Column(0, "ticket_rental_enabled", "INTEGER", null, true, 1));
        hashMap.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, true, 1));
        hashMap.put("viewing_direction", new TableInfo.Column(0, "viewing_direction", "INTEGER", null, true, 1));
        hashMap.put("web_thumbnail_image_url", new TableInfo.Column(0, "web_thumbnail_image_url", "TEXT", null, false, 1));
        hashMap.put("view_bulk_buy", new TableInfo.Column(0, "view_bulk_buy", "INTEGER", null, true, 1));
        // The default is given as the text "1" to match `DEFAULT 1` in the Episode CREATE
        // statement. It is compared as a string, so writing the SQL default differently would stop
        // it matching.
        HashSet foreignKeys = androidx.media.a_2.l(hashMap, "single_sale_enabled", new TableInfo.Column(0, "single_sale_enabled", "INTEGER", "1", true, 1), 0);
        // Every table gets empty sets here. None of the CREATE statements declares a foreign key
        // or an index, so any added to the SQL must also be added here.
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("Episode", hashMap, foreignKeys, hashSet);
        // The table built above is the expected layout; `found` holds the layout it is compared
        // against, and equality covers every column's type, nullability, default and key position.
        TableInfo found = TableInfo.a(frameworkSQLiteDatabase, "Episode");
        // The first table that differs returns at once. Later tables are not compared, and the
        // message names only that first table.
        if (!tableInfo.equals(found)) {
            // The message lists the expected layout first and the found layout second, so a
            // mismatch shows both.
            return new RoomOpenHelper.ValidationResult(false, androidx.media.a_2.e("Episode(com.calvotor.mage2.model.sqlite.entity.Episode).\n Expected:\n", tableInfo, "\n Found:\n", found));
        }
        // 17 columns: 16 are put here and scramble_seed is added on the call below.
        HashMap hashMap2 = new HashMap(17);
        hashMap2.put("episode_id", new TableInfo.Column(1, "episode_id", "INTEGER", null, true, 1));
        hashMap2.put("error_message", new TableInfo.Column(0, "error_message", "TEXT", null, true, 1));
        hashMap2.put("response_code", new TableInfo.Column(0, "response_code", "INTEGER", null, true, 1));
        hashMap2.put("status", new TableInfo.Column(0, "status", "TEXT", null, true, 1));
        hashMap2.put("advertisement_list", new TableInfo.Column(0, "advertisement_list", "TEXT", null, true, 1));
        hashMap2.put("magazine_id", new TableInfo.Column(0, "magazine_id", "INTEGER", null, false, 1));
        hashMap2.put("next_episode_id", new TableInfo.Column(0, "next_episode_id", "INTEGER", null, true, 1));
        hashMap2.put("support_status", new TableInfo.Column(0, "support_status", "INTEGER", null, true, 1));
        hashMap2.put("enable_page_slider", new TableInfo.Column(0, "enable_page_slider", "INTEGER", null, true, 1));
        // Unlike has_blank_page in ComicViewerResponse, this column has no DEFAULT in its CREATE
        // statement, so the expected default here is null.
        hashMap2.put("has_blank_page", new TableInfo.Column(0, "has_blank_page", "INTEGER", null, true, 1));
        hashMap2.put("page_list", new TableInfo.Column(0, "page_list", "TEXT", null, true, 1));
        hashMap2.put("prev_episode_id", new TableInfo.Column(0, "prev_episode_id", "INTEGER", null, false, 1));
        hashMap2.put("episode_list", new TableInfo.Column(0, "episode_list", "TEXT", null, true, 1));
        hashMap2.put("magazine_list", new TableInfo.Column(0, "magazine_list", "TEXT", null, false, 1));
        hashMap2.put("title_name", new TableInfo.Column(0, "title_name", "TEXT", null, true, 1));
        hashMap2.put("is_paying_user", new TableInfo.Column(0, "is_paying_user", "INTEGER", null, true, 1));
        // scramble_seed is nullable (false) because its CREATE column has no NOT NULL.
        HashSet foreignKeys2 = androidx.media.a_2.l(hashMap2, "scramble_seed", new TableInfo.Column(0, "scramble_seed", "INTEGER", null, false, 1), 0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("GetViewerResponse", hashMap2, foreignKeys2, hashSet2);
        TableInfo found2 = TableInfo.a(frameworkSQLiteDatabase, "GetViewerResponse");
        if (!tableInfo2.equals(found2)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.a_2.e("GetViewerResponse(com.calvotor.mage2.model.sqlite.entity.GetViewerResponse).\n Expected:\n", tableInfo2, "\n Found:\n", found2));
        }
        // 13 columns: 12 are put here plus update_at below.
        HashMap hashMap3 = new HashMap(13);
        hashMap3.put("magazine_id", new TableInfo.Column(1, "magazine_id", "INTEGER", null, true, 1));
        hashMap3.put("badge", new TableInfo.Column(0, "badge", "INTEGER", null, true, 1));
        hashMap3.put("cover_image_url", new TableInfo.Column(0, "cover_image_url", "TEXT", null, true, 1));
        hashMap3.put("description", new TableInfo.Column(0, "description", "TEXT", null, true, 1));
        hashMap3.put("episode_id_list", new TableInfo.Column(0, "episode_id_list", "TEXT", null, true, 1));
        hashMap3.put("hiatus_title_id_list", new TableInfo.Column(0, "hiatus_title_id_list", "TEXT", null, true, 1));
        hashMap3.put("issue_text", new TableInfo.Column(0, "issue_text", "TEXT", null, true, 1));
        hashMap3.put("is_subscription", new TableInfo.Column(0, "is_subscription", "INTEGER", null, true, 1));
        hashMap3.put("magazine_category_id", new TableInfo.Column(0, "magazine_category_id", "INTEGER", null, true, 1));
        hashMap3.put("magazine_category_name", new TableInfo.Column(0, "magazine_category_name", "TEXT", null, true, 1));
        hashMap3.put("paid_point", new TableInfo.Column(0, "paid_point", "INTEGER", null, true, 1));
        hashMap3.put("release_date", new TableInfo.Column(0, "release_date", "TEXT", null, true, 1));
        HashSet foreignKeys3 = androidx.media.a_2.l(hashMap3, "update_at", new TableInfo.Column(0, "update_at", "TEXT", null, true, 1), 0);
        HashSet hashSet3 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("Magazine", hashMap3, foreignKeys3, hashSet3);
        TableInfo found3 = TableInfo.a(frameworkSQLiteDatabase, "Magazine");
        if (!tableInfo3.equals(found3)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.a_2.e("Magazine(com.calvotor.mage2.model.sqlite.entity.Magazine).\n Expected:\n", tableInfo3, "\n Found:\n", found3));
        }
        // 6 columns: 5 are put here plus subscription_image_url below, which is the only nullable
        // one in this table.
        HashMap hashMap4 = new HashMap(6);
        hashMap4.put("magazine_category_id", new TableInfo.Column(1, "magazine_category_id", "INTEGER", null, true, 1));
        hashMap4.put("is_purchase", new TableInfo.Column(0, "is_purchase", "INTEGER", null, true, 1));
        hashMap4.put("is_search", new TableInfo.Column(0, "is_search", "INTEGER", null, true, 1));
        hashMap4.put("is_subscription", new TableInfo.Column(0, "is_subscription", "INTEGER", null, true, 1));
        hashMap4.put("magazine_category_name_text", new TableInfo.Column(0, "magazine_category_name_text", "TEXT", null, true, 1));
        HashSet foreignKeys4 = androidx.media.a_2.l(hashMap4, "subscription_image_url", new TableInfo.Column(0, "subscription_image_url", "TEXT", null, false, 1), 0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("MagazineCategory", hashMap4, foreignKeys4, hashSet4);
        TableInfo found4 = TableInfo.a(frameworkSQLiteDatabase, "MagazineCategory");
        if (!tableInfo4.equals(found4)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.a_2.e("MagazineCategory(com.calvotor.mage2.model.sqlite.entity.MagazineCategory).\n Expected:\n", tableInfo4, "\n Found:\n", found4));
        }
        // 31 columns: 30 are put here plus update_at below.
        HashMap hashMap5 = new HashMap(31);
        hashMap5.put("title_id", new TableInfo.Column(1, "title_id", "INTEGER", null, true, 1));
        hashMap5.put("author_text", new TableInfo.Column(0, "author_text", "TEXT", null, true, 1));
        hashMap5.put("banner_image_url", new TableInfo.Column(0, "banner_image_url", "TEXT", null, true, 1));
        hashMap5.put("campaign_text", new TableInfo.Column(0, "campaign_text", "TEXT", null, true, 1));
        hashMap5.put("community_id", new TableInfo.Column(0, "community_id", "INTEGER", null, true, 1));
        hashMap5.put("episode_free_updated", new TableInfo.Column(0, "episode_free_updated", "TEXT", null, false, 1));
        hashMap5.put("episode_id_list", new TableInfo.Column(0, "episode_id_list", "TEXT", null, true, 1));
        hashMap5.put("episode_order", new TableInfo.Column(0, "episode_order", "INTEGER", null, true, 1));
        hashMap5.put("favorite_display", new TableInfo.Column(0, "favorite_display", "INTEGER", null, true, 1));
        hashMap5.put("favorite_score", new TableInfo.Column(0, "favorite_score", "INTEGER", null, true, 1));
        hashMap5.put("favorite_status", new TableInfo.Column(0, "favorite_status", "INTEGER", null, true, 1));
        hashMap5.put("feature_image_url", new TableInfo.Column(0, "feature_image_url", "TEXT", null, false, 1));
        hashMap5.put("first_episode_id", new TableInfo.Column(0, "first_episode_id", "INTEGER", null, true, 1));
        hashMap5.put("free_episode_count", new TableInfo.Column(0, "free_episode_count", "INTEGER", null, true, 1));
        hashMap5.put("free_episode_update_cycle_text", new TableInfo.Column(0, "free_episode_update_cycle_text", "TEXT", null, true, 1));
        hashMap5.put("genre_id_list", new TableInfo.Column(0, "genre_id_list", "TEXT", null, false, 1));
        hashMap5.put("introduction_text", new TableInfo.Column(0, "introduction_text", "TEXT", null, true, 1));
        hashMap5.put("short_introduction_text", new TableInfo.Column(0, "short_introduction_text", "TEXT", null, false, 1));
        hashMap5.put("last_read_episode_id", new TableInfo.Column(0, "last_read_episode_id", "INTEGER", null, false, 1));
        hashMap5.put("magazine_category", new TableInfo.Column(0, "magazine_category", "INTEGER", null, true, 1));
        hashMap5.put("new_episode_update_cycle_text", new TableInfo.Column(0, "new_episode_update_cycle_text", "TEXT", null, true, 1));
        hashMap5.put("notice_text", new TableInfo.Column(0, "notice_text", "TEXT", null, true, 1));
        hashMap5.put("publish_category", new TableInfo.Column(0, "publish_category", "INTEGER", null, true, 1));
        hashMap5.put("support_display", new TableInfo.Column(0, "support_display", "INTEGER", null, true, 1));
        hashMap5.put("support_score", new TableInfo.Column(0, "support_score", "INTEGER", null, true, 1));
        hashMap5.put("support_status", new TableInfo.Column(0, "support_status", "INTEGER", null, true, 1));
        hashMap5.put("thumbnail_image_url", new TableInfo.Column(0, "thumbnail_image_url", "TEXT", null, true, 1));
        hashMap5.put("thumbnail_rect_image_url", new TableInfo.Column(0, "thumbnail_rect_image_url", "TEXT", null, true, 1));
        hashMap5.put("title_name", new TableInfo.Column(0, "title_name", "TEXT", null, true, 1));
        hashMap5.put("title_ticket_enabled", new TableInfo.Column(0, "title_ticket_enabled", "INTEGER", null, true, 1));
        HashSet foreignKeys5 = androidx.media.a_2.l(hashMap5, "update_at", new TableInfo.Column(0, "update_at", "TEXT", null, true, 1), 0);
        HashSet hashSet5 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("Title", hashMap5, foreignKeys5, hashSet5);
        TableInfo found5 = TableInfo.a(frameworkSQLiteDatabase, "Title");
        if (!tableInfo5.equals(found5)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.a_2.e("Title(com.calvotor.mage2.model.sqlite.entity.Title).\n Expected:\n", tableInfo5, "\n Found:\n", found5));
        }
        // 18 columns: 17 are put here plus update_at below.
        HashMap hashMap6 = new HashMap(18);
        hashMap6.put("comic_id", new TableInfo.Column(1, "comic_id", "INTEGER", null, true, 1));
        hashMap6.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, true, 1));
        hashMap6.put("comic_name", new TableInfo.Column(0, "comic_name", "TEXT", null, true, 1));
        hashMap6.put("volume", new TableInfo.Column(0, "volume", "TEXT", null, true, 1));
        hashMap6.put("published_order", new TableInfo.Column(0, "published_order", "INTEGER", null, true, 1));
        hashMap6.put("cover_image_url", new TableInfo.Column(0, "cover_image_url", "TEXT", null, true, 1));
        hashMap6.put("badge", new TableInfo.Column(0, "badge", "INTEGER", null, true, 1));
        hashMap6.put("point", new TableInfo.Column(0, "point", "INTEGER", null, true, 1));
        hashMap6.put("is_trial_reading", new TableInfo.Column(0, "is_trial_reading", "INTEGER", null, true, 1));
        hashMap6.put("is_viewed", new TableInfo.Column(0, "is_viewed", "INTEGER", null, true, 1));
        hashMap6.put("viewing_direction", new TableInfo.Column(0, "viewing_direction", "INTEGER", null, true, 1));
        hashMap6.put("volume_detail_text", new TableInfo.Column(0, "volume_detail_text", "TEXT", null, false, 1));
        hashMap6.put("bonus_outline_text", new TableInfo.Column(0, "bonus_outline_text", "TEXT", null, false, 1));
        hashMap6.put("bonus_detail_text", new TableInfo.Column(0, "bonus_detail_text", "TEXT", null, false, 1));
        hashMap6.put("contents_text", new TableInfo.Column(0, "contents_text", "TEXT", null, false, 1));
        hashMap6.put("discount_point", new TableInfo.Column(0, "discount_point", "INTEGER", null, false, 1));
        hashMap6.put("campaign_text", new TableInfo.Column(0, "campaign_text", "TEXT", null, false, 1));
        HashSet foreignKeys6 = androidx.media.a_2.l(hashMap6, "update_at", new TableInfo.Column(0, "update_at", "TEXT", null, true, 1), 0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("ComicDetail", hashMap6, foreignKeys6, hashSet6);
        TableInfo found6 = TableInfo.a(frameworkSQLiteDatabase, "ComicDetail");
        if (!tableInfo6.equals(found6)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.media.a_2.e("ComicDetail(com.calvotor.mage2.model.sqlite.entity.ComicDetail).\n Expected:\n", tableInfo6, "\n Found:\n", found6));
        }
        // 33 columns: 32 are put here plus descriptor_id_list below.
        HashMap hashMap7 = new HashMap(33);
        hashMap7.put("comic_id", new TableInfo.Column(1, "comic_id", "INTEGER", null, true, 1));
        hashMap7.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, true, 1));
        hashMap7.put("comic_name", new TableInfo.Column(0, "comic_name", "TEXT", null, true, 1));
        hashMap7.put("volume", new TableInfo.Column(0, "volume", "TEXT", null, true, 1));
        hashMap7.put("published_order", new TableInfo.Column(0, "published_order", "INTEGER", null, true, 1));
        hashMap7.put("view_still_advertisement", new TableInfo.Column(0, "view_still_advertisement", "INTEGER", null, true, 1));
        hashMap7.put("still_advertisement_background_portrait_image_url", new TableInfo.Column(0, "still_advertisement_background_portrait_image_url", "TEXT", null, true, 1));
        hashMap7.put("still_advertisement_background_landscape_image_url", new TableInfo.Column(0, "still_advertisement_background_landscape_image_url", "TEXT", null, true, 1));
        hashMap7.put("view_video_advertisement", new TableInfo.Column(0, "view_video_advertisement", "INTEGER", null, true, 1));
        hashMap7.put("page_list", new TableInfo.Column(0, "page_list", "TEXT", null, true, 1));
        // This is the only ComicViewerResponse column with a default; "1" matches `DEFAULT 1` in
        // its CREATE statement.
        hashMap7.put("has_blank_page", new TableInfo.Column(0, "has_blank_page", "INTEGER", "1", true, 1));
        hashMap7.put("error_message", new TableInfo.Column(0, "error_message", "TEXT", null, true, 1));
        hashMap7.put("response_code", new TableInfo.Column(0, "response_code", "INTEGER", null, true, 1));
        hashMap7.put("status", new TableInfo.Column(0, "status", "TEXT", null, true, 1));
        // cover_image_url and point are nullable in this table but NOT NULL in ComicDetail. The
        // two tables share column names without sharing constraints.
        hashMap7.put("cover_image_url", new TableInfo.Column(0, "cover_image_url", "TEXT", null, false, 1));
        hashMap7.put("point", new TableInfo.Column(0, "point", "INTEGER", null, false, 1));
        hashMap7.put("discount_point", new TableInfo.Column(0, "discount_point", "INTEGER", null, false, 1));
        hashMap7.put("campaign_text", new TableInfo.Column(0, "campaign_text", "TEXT", null, false, 1));
        hashMap7.put("prev_comic_id", new TableInfo.Column(0, "prev_comic_id", "INTEGER", null, false, 1));
        hashMap7.put("next_comic_id", new TableInfo.Column(0, "next_comic_id", "INTEGER", null, false, 1));
        hashMap7.put("next_comic_name", new TableInfo.Column(0, "next_comic_name", "TEXT", null, false, 1));
        hashMap7.put("next_cover_image_url", new TableInfo.Column(0, "next_cover_image_url", "TEXT", null, false, 1));
        hashMap7.put("next_episode_id", new TableInfo.Column(0, "next_episode_id", "INTEGER", null, false, 1));
        hashMap7.put("next_episode_name", new TableInfo.Column(0, "next_episode_name", "TEXT", null, false, 1));
        hashMap7.put("next_episode_thumbnail_image_url", new TableInfo.Column(0, "next_episode_thumbnail_image_url", "TEXT", null, false, 1));
        hashMap7.put("title_share_ret", new TableInfo.Column(0, "title_share_ret", "TEXT", null, false, 1));
        hashMap7.put("contents_list", new TableInfo.Column(0, "contents_list", "TEXT", null, true, 1));
        hashMap7.put("advertisement_list", new TableInfo.Column(0, "advertisement_list", "TEXT", null, false, 1));
        hashMap7.put("top_advertisement_list", new TableInfo.Column(0, "top_advertisement_list", "TEXT", null, false, 1));
        hashMap7.put("favorite_status", new TableInfo.Column(0, "favorite_status", "INTEGER", null, false, 1));
        hashMap7.put("magazine_category_id", new TableInfo.Column(0, "magazine_category_id", "INTEGER", null, false, 1));
        hashMap7.put("publish_category", new TableInfo.Column(0, "publish_category", "INTEGER", null, false, 1));
        HashSet foreignKeys7 = androidx.media.a_2.l(hashMap7, "descriptor_id_list", new TableInfo.Column(0, "descriptor_id_list", "TEXT", null, false, 1), 0);
        HashSet hashSet7 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("ComicViewerResponse", hashMap7, foreignKeys7, hashSet7);
        TableInfo found7 = TableInfo.a(frameworkSQLiteDatabase, "ComicViewerResponse");
        // The test is reversed for the last table, so success is returned only after all seven
        // tables have matched in turn.
        if (tableInfo7.equals(found7)) {
            // The null message goes with success; each failure returns a message instead.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // Reached only when ComicViewerResponse, the last table checked, differs.
        return new RoomOpenHelper.ValidationResult(false, androidx.media.a_2.e("ComicViewerResponse(com.calvotor.mage2.model.sqlite.entity.ComicViewerResponse).\n Expected:\n", tableInfo7, "\n Found:\n", found7));
    }
}
