/*
 * Reads one page of a title's episode rows from the parameters database and returns them as
 * generated Episode models. A caller builds an EpisodeQuery with the title id, the paging window
 * and a sort option, then invokes it with the database. invoke picks one of two SQL statements by
 * sort option, binds the three parameters and walks the cursor into EpisodeEntity objects. It then
 * maps each entity to an Episode. In both branches the cursor is closed and the pooled statement
 * released in a finally block, even when a read throws.
 */
package app.content2

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.comic.model.ReleaseDateSortOption
import com.calvotor.mage2.model.sqlite.entity.EpisodeEntity
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

/**
 * As a function type from ParametersDatabase to List<Episode>, an instance can be passed wherever
 * such a callback is taken. All four properties are read-only vals set at construction, so one
 * object always describes the same page.
 */
internal class EpisodeQuery(
    val titleId: Int,
    val offset: Int,
    val limit: Int,
    val sortOrder: ReleaseDateSortOption
) : (ParametersDatabase) -> List<Episode> {
    /**
     * Runs synchronously on the calling thread. Example: titleId 7, offset 40, limit 20 and
     * RELEASE_DATE_DESC yield title 7's rows ranked 41 to 60 by descending `index`, in that order.
     * An offset past the last row yields an empty list.
     */
    override fun invoke(database: ParametersDatabase): List<Episode> {
        // This upcast compiles only because ParametersDatabase is a RoomDatabase, and the Room
        // helpers below take that type.
        val db: RoomDatabase = database
        // Only RELEASE_DATE_DESC sorts descending; every other option falls into the ascending
        // branch. The two branches differ only in the ORDER BY direction, so a change to the
        // column mapping must be made in both.
        val entities: List<EpisodeEntity> = when (sortOrder) {
            ReleaseDateSortOption.RELEASE_DATE_DESC -> {
                // SQLite reads LIMIT a, b as offset a, then row count b. `index` is backquoted
                // because INDEX is an SQL keyword. The 3 is the number of bind slots in the pooled
                // statement.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM Episode WHERE title_id = ? ORDER BY `index` DESC LIMIT ?, ?",
                    3
                )
                // Bind positions are 1-based and follow the placeholders from left to right: title
                // id, then offset, then row count.
                query.bindLong(1, titleId.toLong())
                query.bindLong(2, offset.toLong())
                // In SQLite a negative limit means no upper bound, so such a value returns every
                // row from the offset on.
                query.bindLong(3, limit.toLong())
                // Room throws IllegalStateException here when called from a coroutine context
                // inherited from a suspending transaction, rather than from that transaction's own
                // thread.
                db.assertNotSuspendingTransaction()
                // The third argument, false, asks Room not to copy the cursor into memory first,
                // so rows are read straight from the returned cursor.
                val cursor: Cursor = dbQuery(db, query, false)
                try {
                    // Each column position is looked up once, before the loop. A column missing
                    // from the result throws here, before any row is read, so a schema change
                    // shows up as an exception rather than as shifted values.
                    val episodeIdColumn = getColumnIndexOrThrow(cursor, "episode_id")
                    val badgeColumn = getColumnIndexOrThrow(cursor, "badge")
                    val bonusPointColumn = getColumnIndexOrThrow(cursor, "bonus_point")
                    val comicVolumeColumn = getColumnIndexOrThrow(cursor, "comic_volume")
                    val episodeNameColumn = getColumnIndexOrThrow(cursor, "episode_name")
                    val featuredTextColumn = getColumnIndexOrThrow(cursor, "featured_text")
                    val firstPageImageUrlColumn = getColumnIndexOrThrow(cursor, "first_page_image_url")
                    // The name is unquoted here because this is a lookup in the result set, not
                    // SQL text.
                    val indexColumn = getColumnIndexOrThrow(cursor, "index")
                    val isViewedColumn = getColumnIndexOrThrow(cursor, "is_viewed")
                    val isViewedLastPageColumn = getColumnIndexOrThrow(cursor, "is_viewed_last_page")
                    val magazineIdColumn = getColumnIndexOrThrow(cursor, "magazine_id")
                    val magazineNameColumn = getColumnIndexOrThrow(cursor, "magazine_name")
                    val pointColumn = getColumnIndexOrThrow(cursor, "point")
                    val rentalFinishTimeColumn = getColumnIndexOrThrow(cursor, "rental_finish_time")
                    val shortIntroductionTextColumn = getColumnIndexOrThrow(cursor, "short_introduction_text")
                    val thumbnailImageUrlColumn = getColumnIndexOrThrow(cursor, "thumbnail_image_url")
                    val ticketRentalEnabledColumn = getColumnIndexOrThrow(cursor, "ticket_rental_enabled")
                    val titleIdColumn = getColumnIndexOrThrow(cursor, "title_id")
                    val viewingDirectionColumn = getColumnIndexOrThrow(cursor, "viewing_direction")
                    val webThumbnailImageUrlColumn = getColumnIndexOrThrow(cursor, "web_thumbnail_image_url")
                    val viewEvdaNorColumn = getColumnIndexOrThrow(cursor, "view_bulk_buy")
                    val singleSaleEnabledColumn = getColumnIndexOrThrow(cursor, "single_sale_enabled")
                    // Sized to the row count, so the list never grows while it fills. Zero rows
                    // give an empty list, not null.
                    val list = ArrayList<EpisodeEntity>(cursor.count)
                    // moveToNext starts before the first row and returns false after the last, so
                    // each row is visited once, in query order. Columns read with getInt and no
                    // isNull check get no null handling, and what a NULL yields there is up to the
                    // Cursor implementation. Only the wrapped columns map NULL to null.
                    while (cursor.moveToNext()) {
                        // Arguments are positional and must follow EpisodeEntity's constructor
                        // order. Swapping two Int or two String columns still compiles but
                        // mislabels the data.
                        list.add(
                            EpisodeEntity(
                                cursor.getInt(episodeIdColumn),
                                cursor.getInt(badgeColumn),
                                cursor.getInt(bonusPointColumn),
                                if (cursor.isNull(comicVolumeColumn)) null else cursor.getString(comicVolumeColumn),
                                if (cursor.isNull(episodeNameColumn)) null else cursor.getString(episodeNameColumn),
                                if (cursor.isNull(featuredTextColumn)) null else cursor.getString(featuredTextColumn),
                                if (cursor.isNull(firstPageImageUrlColumn)) null else cursor.getString(firstPageImageUrlColumn),
                                cursor.getInt(indexColumn),
                                cursor.getInt(isViewedColumn),
                                if (cursor.isNull(isViewedLastPageColumn)) null else cursor.getInt(isViewedLastPageColumn),
                                if (cursor.isNull(magazineIdColumn)) null else cursor.getInt(magazineIdColumn),
                                if (cursor.isNull(magazineNameColumn)) null else cursor.getString(magazineNameColumn),
                                cursor.getInt(pointColumn),
                                if (cursor.isNull(rentalFinishTimeColumn)) null else cursor.getString(rentalFinishTimeColumn),
                                if (cursor.isNull(shortIntroductionTextColumn)) null else cursor.getString(shortIntroductionTextColumn),
                                if (cursor.isNull(thumbnailImageUrlColumn)) null else cursor.getString(thumbnailImageUrlColumn),
                                cursor.getInt(ticketRentalEnabledColumn),
                                cursor.getInt(titleIdColumn),
                                cursor.getInt(viewingDirectionColumn),
                                if (cursor.isNull(webThumbnailImageUrlColumn)) null else cursor.getString(webThumbnailImageUrlColumn),
                                cursor.getInt(viewEvdaNorColumn),
                                cursor.getInt(singleSaleEnabledColumn)
                            )
                        )
                    }
                    // The try block's last expression, this list, becomes the branch's value once
                    // finally has run.
                    list
                } finally {
                    // Runs on success and on any exception, and closes the cursor before its
                    // statement goes back to the pool.
                    cursor.close()
                    // Returns the statement to Room's pool, so it must not be used after this.
                    query.release()
                }
            }
            else -> {
                // Same as the descending branch except for ORDER BY `index` ASC, which puts the
                // lowest index first.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM Episode WHERE title_id = ? ORDER BY `index` ASC LIMIT ?, ?",
                    3
                )
                query.bindLong(1, titleId.toLong())
                query.bindLong(2, offset.toLong())
                query.bindLong(3, limit.toLong())
                db.assertNotSuspendingTransaction()
                val cursor: Cursor = dbQuery(db, query, false)
                try {
                    val episodeIdColumn = getColumnIndexOrThrow(cursor, "episode_id")
                    val badgeColumn = getColumnIndexOrThrow(cursor, "badge")
                    val bonusPointColumn = getColumnIndexOrThrow(cursor, "bonus_point")
                    val comicVolumeColumn = getColumnIndexOrThrow(cursor, "comic_volume")
                    val episodeNameColumn = getColumnIndexOrThrow(cursor, "episode_name")
                    val featuredTextColumn = getColumnIndexOrThrow(cursor, "featured_text")
                    val firstPageImageUrlColumn = getColumnIndexOrThrow(cursor, "first_page_image_url")
                    val indexColumn = getColumnIndexOrThrow(cursor, "index")
                    val isViewedColumn = getColumnIndexOrThrow(cursor, "is_viewed")
                    val isViewedLastPageColumn = getColumnIndexOrThrow(cursor, "is_viewed_last_page")
                    val magazineIdColumn = getColumnIndexOrThrow(cursor, "magazine_id")
                    val magazineNameColumn = getColumnIndexOrThrow(cursor, "magazine_name")
                    val pointColumn = getColumnIndexOrThrow(cursor, "point")
                    val rentalFinishTimeColumn = getColumnIndexOrThrow(cursor, "rental_finish_time")
                    val shortIntroductionTextColumn = getColumnIndexOrThrow(cursor, "short_introduction_text")
                    val thumbnailImageUrlColumn = getColumnIndexOrThrow(cursor, "thumbnail_image_url")
                    val ticketRentalEnabledColumn = getColumnIndexOrThrow(cursor, "ticket_rental_enabled")
                    val titleIdColumn = getColumnIndexOrThrow(cursor, "title_id")
                    val viewingDirectionColumn = getColumnIndexOrThrow(cursor, "viewing_direction")
                    val webThumbnailImageUrlColumn = getColumnIndexOrThrow(cursor, "web_thumbnail_image_url")
                    val viewEvdaNorColumn = getColumnIndexOrThrow(cursor, "view_bulk_buy")
                    val singleSaleEnabledColumn = getColumnIndexOrThrow(cursor, "single_sale_enabled")
                    val list = ArrayList<EpisodeEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(
                            EpisodeEntity(
                                cursor.getInt(episodeIdColumn),
                                cursor.getInt(badgeColumn),
                                cursor.getInt(bonusPointColumn),
                                if (cursor.isNull(comicVolumeColumn)) null else cursor.getString(comicVolumeColumn),
                                if (cursor.isNull(episodeNameColumn)) null else cursor.getString(episodeNameColumn),
                                if (cursor.isNull(featuredTextColumn)) null else cursor.getString(featuredTextColumn),
                                if (cursor.isNull(firstPageImageUrlColumn)) null else cursor.getString(firstPageImageUrlColumn),
                                cursor.getInt(indexColumn),
                                cursor.getInt(isViewedColumn),
                                if (cursor.isNull(isViewedLastPageColumn)) null else cursor.getInt(isViewedLastPageColumn),
                                if (cursor.isNull(magazineIdColumn)) null else cursor.getInt(magazineIdColumn),
                                if (cursor.isNull(magazineNameColumn)) null else cursor.getString(magazineNameColumn),
                                cursor.getInt(pointColumn),
                                if (cursor.isNull(rentalFinishTimeColumn)) null else cursor.getString(rentalFinishTimeColumn),
                                if (cursor.isNull(shortIntroductionTextColumn)) null else cursor.getString(shortIntroductionTextColumn),
                                if (cursor.isNull(thumbnailImageUrlColumn)) null else cursor.getString(thumbnailImageUrlColumn),
                                cursor.getInt(ticketRentalEnabledColumn),
                                cursor.getInt(titleIdColumn),
                                cursor.getInt(viewingDirectionColumn),
                                if (cursor.isNull(webThumbnailImageUrlColumn)) null else cursor.getString(webThumbnailImageUrlColumn),
                                cursor.getInt(viewEvdaNorColumn),
                                cursor.getInt(singleSaleEnabledColumn)
                            )
                        )
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
        // Maps rows to Episode and keeps their order. Episode's leading arguments are positional
        // and ordered differently from EpisodeEntity's: id comes third, and volume and the
        // magazine fields come near the end. A reorder of either constructor must be mirrored
        // here; only the last three arguments are named.
        return entities.map {
            Episode(
                it.badge,
                it.bonusPoint,
                it.id,
                it.episodeName,
                it.featuredText,
                it.firstPageImageUrl,
                it.episodeIndex,
                it.isViewed,
                it.point,
                it.thumbnailImageUrl,
                it.isTicketRentalEnabled,
                it.titleId,
                it.viewingDirection,
                it.isViewEvdaNor,
                it.isSingleSaleEnabled,
                it.volume,
                it.magazineId,
                it.magazineName,
                rentalFinishTime = it.rentalFinishTime,
                shortIntroductionText = it.shortIntroductionText,
                webThumbnailImageUrl = it.webThumbnailImageUrl
            )
        }
    }
}
