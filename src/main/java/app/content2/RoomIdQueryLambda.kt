/*
 * Runs one blocking Room lookup for the rows whose key is in an id array and returns them as API
 * model objects. The kind value chooses the table: 0 reads ComicDetail, 1 reads Episode, 2 reads
 * Magazine and any other value reads Title. Each branch follows the same sequence. It builds an IN
 * clause with one placeholder per id, binds the ids and opens a cursor. Inside try it copies every
 * row into a table entity, and in finally it closes the cursor and releases the pooled statement.
 * Only after that does it map the entities to models. The list comes back as Any, so callers must
 * cast it to the type that matches kind.
 */
package app.content2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.room.util.appendPlaceholders
import app.util.date.DateConverter
import com.calvotor.mage2.model.sqlite.entity.ComicDetailEntity
import com.calvotor.mage2.model.sqlite.entity.EpisodeEntity
import com.calvotor.mage2.model.sqlite.entity.Magazine as MagazineEntity
import com.calvotor.mage2.model.sqlite.entity.TitleEntity
import com.calvotor.mage2.generated.infrastructure.Serializer
import app.mapping.toTitle
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import java.util.ArrayList

/**
 * Holds the id array and the table selector until it is invoked with a database. As a Function1 it
 * can be passed wherever a (ParametersDatabase) -> Any function is expected. It keeps no state
 * between calls, so two invocations run two independent queries. The array is stored by reference,
 * so a caller who changes it before invoking changes what is queried.
 */
internal class RoomIdQueryLambda(
    private val ids: IntArray,
    private val kind: Int,
) : Function1<ParametersDatabase, Any> {
    /**
     * Runs synchronously on the calling thread and returns a List of ComicDetail, Episode or
     * Magazine, or the toTitle results. Failures in column lookup or JSON parsing propagate to the
     * caller, and in both cases the cursor has already been closed.
     */
    override fun invoke(database: ParametersDatabase): Any {
        // The local shadows the property, and both names refer to the same array.
        val ids = ids
        // The when is an expression, so the last value of each branch becomes the return value of
        // invoke.
        return when (kind) {
            // Kind 0 reads comic details keyed by comic_id.
            0 -> {
                val s = StringBuilder("SELECT * FROM ComicDetail WHERE  comic_id  IN (")
                val length = ids.size
                // appendPlaceholders writes one question mark per id, separated by commas. With
                // ids [7, 12, 30] the SQL ends in IN (?,?,?). An empty array gives IN (), which
                // SQLite accepts and which matches no row, so the result is an empty list.
                appendPlaceholders(s, length)
                s.append(")")
                // acquire takes a statement from Room's shared pool, sized for length arguments.
                // It has to be released exactly once, which the finally block below does, and it
                // must not be used after that.
                val j = RoomSQLiteQuery.acquire(s.toString(), length)
                // SQLite bind indices start at 1, so the counter starts at 1 and moves up with
                // each id. For [7, 12, 30], 7 goes to slot 1, 12 to slot 2 and 30 to slot 3.
                var i = 1
                for (value in ids) {
                    // The statement has no Int binder, so each id is widened to Long; the value
                    // itself does not change.
                    j.bindLong(i, value.toLong())
                    i++
                }
                // Widening to RoomDatabase gives access to the base-class guard and the query
                // helper used next.
                val db: RoomDatabase = database
                // Room's guard against running this blocking read from inside a suspending
                // transaction's coroutine context; it throws instead of running the query there.
                db.assertNotSuspendingTransaction()
                // Opens the cursor over the bound statement. With false, Room does not copy the
                // result into memory, so the cursor stays live until it is closed.
                val query = dbQuery(db, j, false)
                // The value of the try expression is the filled entity list. The finally runs
                // whether filling succeeds or throws.
                val list2 = try {
                    // Each column position is looked up once by name instead of being assumed, so
                    // reading works whatever column order SELECT * produces. A missing column
                    // throws IllegalArgumentException, and because this is still inside try, the
                    // cursor is closed anyway.
                    val colComicId = getColumnIndexOrThrow(query, "comic_id")
                    val colTitleId = getColumnIndexOrThrow(query, "title_id")
                    val colComicName = getColumnIndexOrThrow(query, "comic_name")
                    val colVolume = getColumnIndexOrThrow(query, "volume")
                    val colPublishedOrder = getColumnIndexOrThrow(query, "published_order")
                    val colCoverImageUrl = getColumnIndexOrThrow(query, "cover_image_url")
                    val colBadge = getColumnIndexOrThrow(query, "badge")
                    val colPoint = getColumnIndexOrThrow(query, "point")
                    val colIsTrialReading = getColumnIndexOrThrow(query, "is_trial_reading")
                    val colIsViewed = getColumnIndexOrThrow(query, "is_viewed")
                    val colViewingDirection = getColumnIndexOrThrow(query, "viewing_direction")
                    val colVolumeDetailText = getColumnIndexOrThrow(query, "volume_detail_text")
                    val colBonusOutlineText = getColumnIndexOrThrow(query, "bonus_outline_text")
                    val colBonusDetailText = getColumnIndexOrThrow(query, "bonus_detail_text")
                    val colContentsText = getColumnIndexOrThrow(query, "contents_text")
                    val colDiscountPoint = getColumnIndexOrThrow(query, "discount_point")
                    val colCampaignText = getColumnIndexOrThrow(query, "campaign_text")
                    val colUpdateAt = getColumnIndexOrThrow(query, "update_at")
                    // getCount sizes the list to the row count in advance, so adding one entity
                    // per row never forces a resize.
                    val arrayList = ArrayList<ComicDetailEntity>(query.getCount())
                    // The cursor starts before the first row, so the loop visits each row once and
                    // stops when moveToNext returns false. Zero rows leave the list empty.
                    while (query.moveToNext()) {
                        val comic_id = query.getInt(colComicId)
                        val title_id = query.getInt(colTitleId)
                        // Every nullable text column is checked with isNull first, so a SQL NULL
                        // becomes a Kotlin null.
                        var comic_name: String?
                        if (query.isNull(colComicName)) {
                            comic_name = null
                        } else {
                            comic_name = query.getString(colComicName)
                        }
                        var volume: String?
                        if (query.isNull(colVolume)) {
                            volume = null
                        } else {
                            volume = query.getString(colVolume)
                        }
                        val published_order = query.getInt(colPublishedOrder)
                        var cover_image_url: String?
                        if (query.isNull(colCoverImageUrl)) {
                            cover_image_url = null
                        } else {
                            cover_image_url = query.getString(colCoverImageUrl)
                        }
                        // Integer columns read directly with getInt are non-null in the entity.
                        // Only the nullable columns get an isNull check.
                        val badge = query.getInt(colBadge)
                        val point = query.getInt(colPoint)
                        val is_trial_reading = query.getInt(colIsTrialReading)
                        val is_viewed = query.getInt(colIsViewed)
                        val viewing_direction = query.getInt(colViewingDirection)
                        var volume_detail_text: String?
                        if (query.isNull(colVolumeDetailText)) {
                            volume_detail_text = null
                        } else {
                            volume_detail_text = query.getString(colVolumeDetailText)
                        }
                        var bonus_outline_text: String?
                        if (query.isNull(colBonusOutlineText)) {
                            bonus_outline_text = null
                        } else {
                            bonus_outline_text = query.getString(colBonusOutlineText)
                        }
                        var bonus_detail_text: String?
                        if (query.isNull(colBonusDetailText)) {
                            bonus_detail_text = null
                        } else {
                            bonus_detail_text = query.getString(colBonusDetailText)
                        }
                        var contents_text: String?
                        if (query.isNull(colContentsText)) {
                            contents_text = null
                        } else {
                            contents_text = query.getString(colContentsText)
                        }
                        // discount_point is the only nullable integer in this table. getInt cannot
                        // report NULL, so isNull is tested first to keep a missing discount apart
                        // from a discount of 0.
                        var discount_point: Int?
                        if (query.isNull(colDiscountPoint)) {
                            discount_point = null
                        } else {
                            discount_point = query.getInt(colDiscountPoint)
                        }
                        var campaign_text: String?
                        if (query.isNull(colCampaignText)) {
                            campaign_text = null
                        } else {
                            campaign_text = query.getString(colCampaignText)
                        }
                        var update_at: String?
                        if (query.isNull(colUpdateAt)) {
                            update_at = null
                        } else {
                            update_at = query.getString(colUpdateAt)
                        }
                        // The stored update_at text is turned into the entity's date value by
                        // DateConverter. A null column value is passed to the converter unchanged.
                        val valueOf = DateConverter.toDate(update_at)
                        // The arguments are positional and follow the entity constructor's order,
                        // so adding or reordering a column means changing this call to match.
                        arrayList.add(
                            ComicDetailEntity(
                                comic_id,
                                title_id,
                                comic_name,
                                volume,
                                published_order,
                                cover_image_url,
                                badge,
                                point,
                                is_trial_reading,
                                is_viewed,
                                viewing_direction,
                                volume_detail_text,
                                bonus_outline_text,
                                bonus_detail_text,
                                contents_text,
                                discount_point,
                                campaign_text,
                                valueOf
                            )
                        )
                    }
                    arrayList
                } finally {
                    // The cursor is closed and the query released before mapping starts, so the
                    // ComicDetail conversion below works on plain entities with no open cursor.
                    query.close()
                    // Runs after close, so the pooled statement goes back to Room only once the
                    // cursor that read its bound arguments is gone.
                    j.release()
                }
                // Fields not stored locally keep the model's defaults.
                val list = list2.map { origin ->
                    ComicDetail(
                        origin.comicId,
                        origin.titleId,
                        origin.comicName,
                        origin.volume,
                        origin.publishedOrder,
                        origin.coverImageUrl,
                        origin.badge,
                        origin.point,
                        origin.isTrialReading,
                        origin.isViewed,
                        origin.viewingDirection,
                        origin.volumeDetailText,
                        origin.bonusOutlineText,
                        origin.bonusDetailText,
                        origin.contentsText,
                        origin.discountPoint,
                        campaignText = origin.campaignText
                    )
                }
                // The ComicDetail list is the result for kind 0. Rows arrive in whatever order
                // SQLite returns them, because the query has no ORDER BY.
                list
            }
            // Kind 1 reads episodes keyed by episode_id, using the same build, bind, read and
            // release sequence as kind 0 but with its own pooled statement.
            1 -> {
                // For ids [4, 9] the statement reads episode_id in (?,?), with 4 bound to slot 1
                // and 9 to slot 2.
                val s = StringBuilder("SELECT * FROM Episode WHERE episode_id in (")
                val length = ids.size
                appendPlaceholders(s, length)
                s.append(")")
                val j = RoomSQLiteQuery.acquire(s.toString(), length)
                var i = 1
                for (value in ids) {
                    j.bindLong(i, value.toLong())
                    i++
                }
                // This branch uses the same transaction guard and non-copying cursor as kind 0.
                // The statement acquired above is released in this branch's own finally.
                val db: RoomDatabase = database
                db.assertNotSuspendingTransaction()
                val query = dbQuery(db, j, false)
                val list2 = try {
                    val colEpisodeId = getColumnIndexOrThrow(query, "episode_id")
                    val colBadge = getColumnIndexOrThrow(query, "badge")
                    val colBonusPoint = getColumnIndexOrThrow(query, "bonus_point")
                    val colComicVolume = getColumnIndexOrThrow(query, "comic_volume")
                    val colEpisodeName = getColumnIndexOrThrow(query, "episode_name")
                    val colFeaturedText = getColumnIndexOrThrow(query, "featured_text")
                    val colFirstPageImageUrl = getColumnIndexOrThrow(query, "first_page_image_url")
                    // index is an SQL keyword, but here it is only matched against cursor column
                    // names and the SELECT uses *, so it needs no quoting.
                    val colIndex = getColumnIndexOrThrow(query, "index")
                    val colIsViewed = getColumnIndexOrThrow(query, "is_viewed")
                    val colIsViewedLastPage = getColumnIndexOrThrow(query, "is_viewed_last_page")
                    val colMagazineId = getColumnIndexOrThrow(query, "magazine_id")
                    val colMagazineName = getColumnIndexOrThrow(query, "magazine_name")
                    val colPoint = getColumnIndexOrThrow(query, "point")
                    val colRentalFinishTime = getColumnIndexOrThrow(query, "rental_finish_time")
                    val colShortIntroductionText = getColumnIndexOrThrow(query, "short_introduction_text")
                    val colThumbnailImageUrl = getColumnIndexOrThrow(query, "thumbnail_image_url")
                    val colTicketRentalEnabled = getColumnIndexOrThrow(query, "ticket_rental_enabled")
                    val colTitleId = getColumnIndexOrThrow(query, "title_id")
                    val colViewingDirection = getColumnIndexOrThrow(query, "viewing_direction")
                    val colWebThumbnailImageUrl = getColumnIndexOrThrow(query, "web_thumbnail_image_url")
                    val colViewEvdaNor = getColumnIndexOrThrow(query, "view_bulk_buy")
                    val colSingleSaleEnabled = getColumnIndexOrThrow(query, "single_sale_enabled")
                    // The list is sized from the cursor's row count, as in kind 0.
                    val arrayList2 = ArrayList<EpisodeEntity>(query.getCount())
                    while (query.moveToNext()) {
                        val episode_id = query.getInt(colEpisodeId)
                        val badge2 = query.getInt(colBadge)
                        val bonus_point = query.getInt(colBonusPoint)
                        var comic_volume: String?
                        if (query.isNull(colComicVolume)) {
                            comic_volume = null
                        } else {
                            comic_volume = query.getString(colComicVolume)
                        }
                        var episode_name: String?
                        if (query.isNull(colEpisodeName)) {
                            episode_name = null
                        } else {
                            episode_name = query.getString(colEpisodeName)
                        }
                        var featured_text: String?
                        if (query.isNull(colFeaturedText)) {
                            featured_text = null
                        } else {
                            featured_text = query.getString(colFeaturedText)
                        }
                        var first_page_image_url: String?
                        if (query.isNull(colFirstPageImageUrl)) {
                            first_page_image_url = null
                        } else {
                            first_page_image_url = query.getString(colFirstPageImageUrl)
                        }
                        // index, is_viewed, point, ticket_rental_enabled, title_id,
                        // viewing_direction, view_bulk_buy and single_sale_enabled are all read
                        // with getInt and no null check.
                        val index = query.getInt(colIndex)
                        val is_viewed2 = query.getInt(colIsViewed)
                        // is_viewed_last_page and magazine_id are nullable integers, so isNull is
                        // tested before getInt. A row with no magazine keeps magazine_id as null
                        // rather than 0.
                        var is_viewed_last_page: Int?
                        if (query.isNull(colIsViewedLastPage)) {
                            is_viewed_last_page = null
                        } else {
                            is_viewed_last_page = query.getInt(colIsViewedLastPage)
                        }
                        var magazine_id: Int?
                        if (query.isNull(colMagazineId)) {
                            magazine_id = null
                        } else {
                            magazine_id = query.getInt(colMagazineId)
                        }
                        var magazine_name: String?
                        if (query.isNull(colMagazineName)) {
                            magazine_name = null
                        } else {
                            magazine_name = query.getString(colMagazineName)
                        }
                        val point2 = query.getInt(colPoint)
                        var rental_finish_time: String?
                        if (query.isNull(colRentalFinishTime)) {
                            rental_finish_time = null
                        } else {
                            rental_finish_time = query.getString(colRentalFinishTime)
                        }
                        var short_introduction_text: String?
                        if (query.isNull(colShortIntroductionText)) {
                            short_introduction_text = null
                        } else {
                            short_introduction_text = query.getString(colShortIntroductionText)
                        }
                        var thumbnail_image_url: String?
                        if (query.isNull(colThumbnailImageUrl)) {
                            thumbnail_image_url = null
                        } else {
                            thumbnail_image_url = query.getString(colThumbnailImageUrl)
                        }
                        val ticket_rental_enabled = query.getInt(colTicketRentalEnabled)
                        val title_id = query.getInt(colTitleId)
                        val viewing_direction = query.getInt(colViewingDirection)
                        var web_thumbnail_image_url: String?
                        if (query.isNull(colWebThumbnailImageUrl)) {
                            web_thumbnail_image_url = null
                        } else {
                            web_thumbnail_image_url = query.getString(colWebThumbnailImageUrl)
                        }
                        val view_bulk_buy = query.getInt(colViewEvdaNor)
                        val single_sale_enabled = query.getInt(colSingleSaleEnabled)
                        // The entity receives its 22 values in the order the columns were read.
                        // The mapping below reads them back by property name.
                        arrayList2.add(
                            EpisodeEntity(
                                episode_id,
                                badge2,
                                bonus_point,
                                comic_volume,
                                episode_name,
                                featured_text,
                                first_page_image_url,
                                index,
                                is_viewed2,
                                is_viewed_last_page,
                                magazine_id,
                                magazine_name,
                                point2,
                                rental_finish_time,
                                short_introduction_text,
                                thumbnail_image_url,
                                ticket_rental_enabled,
                                title_id,
                                viewing_direction,
                                web_thumbnail_image_url,
                                view_bulk_buy,
                                single_sale_enabled
                            )
                        )
                    }
                    arrayList2
                } finally {
                    // Closing and releasing happen on every path, including a failed column
                    // lookup, before any Episode is built.
                    query.close()
                    j.release()
                }
                // Fields not stored locally keep the model's defaults.
                val arrayList3 = list2.map { origin ->
                    Episode(
                        origin.badge,
                        origin.bonusPoint,
                        origin.id,
                        origin.episodeName,
                        origin.featuredText,
                        origin.firstPageImageUrl,
                        origin.episodeIndex,
                        origin.isViewed,
                        origin.point,
                        origin.thumbnailImageUrl,
                        origin.isTicketRentalEnabled,
                        origin.titleId,
                        origin.viewingDirection,
                        origin.isViewEvdaNor,
                        origin.isSingleSaleEnabled,
                        origin.volume,
                        origin.magazineId,
                        origin.magazineName,
                        rentalFinishTime = origin.rentalFinishTime,
                        shortIntroductionText = origin.shortIntroductionText,
                        webThumbnailImageUrl = origin.webThumbnailImageUrl
                    )
                }
                // Only the entity properties named in the mapping reach the Episode model. The
                // leading arguments are positional, so their order has to match the Episode
                // constructor, which differs from the column order: badge comes first there and
                // origin.id third.
                arrayList3
            }
            // Kind 2 reads magazines keyed by magazine_id.
            2 -> {
                val s = StringBuilder("SELECT * FROM Magazine WHERE magazine_id in (")
                val length = ids.size
                appendPlaceholders(s, length)
                s.append(")")
                // Each branch acquires its own statement and releases it in its own finally, so
                // one call has only one statement checked out of the pool.
                val j = RoomSQLiteQuery.acquire(s.toString(), length)
                var i = 1
                for (value in ids) {
                    j.bindLong(i, value.toLong())
                    i++
                }
                val db: RoomDatabase = database
                db.assertNotSuspendingTransaction()
                val query = dbQuery(db, j, false)
                val list2 = try {
                    val colMagazineId = getColumnIndexOrThrow(query, "magazine_id")
                    val colBadge = getColumnIndexOrThrow(query, "badge")
                    val colCoverImageUrl = getColumnIndexOrThrow(query, "cover_image_url")
                    val colDescription = getColumnIndexOrThrow(query, "description")
                    // episode_id_list and hiatus_title_id_list hold JSON text. They are read as
                    // strings here and parsed only after the cursor is closed.
                    val colEpisodeIdList = getColumnIndexOrThrow(query, "episode_id_list")
                    val colHiatusTitleIdList = getColumnIndexOrThrow(query, "hiatus_title_id_list")
                    val colIssueText = getColumnIndexOrThrow(query, "issue_text")
                    val colIsSubscription = getColumnIndexOrThrow(query, "is_subscription")
                    val colMagazineCategoryId = getColumnIndexOrThrow(query, "magazine_category_id")
                    val colMagazineCategoryName = getColumnIndexOrThrow(query, "magazine_category_name")
                    val colPaidPoint = getColumnIndexOrThrow(query, "paid_point")
                    val colReleaseDate = getColumnIndexOrThrow(query, "release_date")
                    val colUpdateAt = getColumnIndexOrThrow(query, "update_at")
                    val arrayList4 = ArrayList<MagazineEntity>(query.getCount())
                    while (query.moveToNext()) {
                        val magazine_id2 = query.getInt(colMagazineId)
                        val badge3 = query.getInt(colBadge)
                        var cover_image_url2: String?
                        if (query.isNull(colCoverImageUrl)) {
                            cover_image_url2 = null
                        } else {
                            cover_image_url2 = query.getString(colCoverImageUrl)
                        }
                        var description: String?
                        if (query.isNull(colDescription)) {
                            description = null
                        } else {
                            description = query.getString(colDescription)
                        }
                        var episode_id_list: String?
                        if (query.isNull(colEpisodeIdList)) {
                            episode_id_list = null
                        } else {
                            episode_id_list = query.getString(colEpisodeIdList)
                        }
                        var hiatus_title_id_list: String?
                        if (query.isNull(colHiatusTitleIdList)) {
                            hiatus_title_id_list = null
                        } else {
                            hiatus_title_id_list = query.getString(colHiatusTitleIdList)
                        }
                        var issue_text: String?
                        if (query.isNull(colIssueText)) {
                            issue_text = null
                        } else {
                            issue_text = query.getString(colIssueText)
                        }
                        // is_subscription, magazine_category_id and paid_point are non-null
                        // integers, read directly.
                        val is_subscription = query.getInt(colIsSubscription)
                        val magazine_category_id = query.getInt(colMagazineCategoryId)
                        var magazine_category_name: String?
                        if (query.isNull(colMagazineCategoryName)) {
                            magazine_category_name = null
                        } else {
                            magazine_category_name = query.getString(colMagazineCategoryName)
                        }
                        val paid_point = query.getInt(colPaidPoint)
                        var release_date: String?
                        if (query.isNull(colReleaseDate)) {
                            release_date = null
                        } else {
                            release_date = query.getString(colReleaseDate)
                        }
                        var update_at2: String?
                        if (query.isNull(colUpdateAt)) {
                            update_at2 = null
                        } else {
                            update_at2 = query.getString(colUpdateAt)
                        }
                        // update_at goes through DateConverter as in kind 0, while release_date
                        // stays the stored text.
                        val valueOf2 = DateConverter.toDate(update_at2)
                        arrayList4.add(
                            MagazineEntity(
                                magazine_id2,
                                badge3,
                                cover_image_url2,
                                description,
                                episode_id_list,
                                hiatus_title_id_list,
                                issue_text,
                                is_subscription,
                                magazine_category_id,
                                magazine_category_name,
                                paid_point,
                                release_date,
                                valueOf2
                            )
                        )
                    }
                    arrayList4
                } finally {
                    // The cursor is closed and the statement released before any JSON is parsed.
                    query.close()
                    j.release()
                }
                // The mapping runs outside the try, so a parse failure throws only after the
                // cursor is closed. The Moshi adapter is fetched from Serializer.moshi once per
                // row, inside this lambda.
                val arrayList5 = list2.map { origin ->
                    // The id lists are stored as serialized text and parsed back into arrays.
                    // Both id lists of a row go through the same adapter.
                    val parser = Serializer.moshi.adapter(Array<Int>::class.java)
                    // A NULL column gives an empty array, and so does a null returned by fromJson,
                    // through the nullable cast and the elvis. Text such as [3,5] parses to an
                    // array holding 3 and 5. Malformed text makes Moshi throw, which ends the
                    // whole invoke call.
                    val episodeIdList = origin.episodeIdList?.let { parser.fromJson(it) } as Array<Int>? ?: emptyArray()
                    // hiatus_title_id_list is handled the same way, so a magazine missing either
                    // list still maps, with an empty array for that list.
                    val hiatusTitleIdList = origin.hiatusTitleIdList?.let { parser.fromJson(it) } as Array<Int>? ?: emptyArray()
                    // The arguments are positional, in the Magazine constructor's order.
                    // magazineId is passed tenth here, although it is the first column read.
                    Magazine(
                        origin.badge,
                        origin.coverImageUrl,
                        origin.description,
                        episodeIdList,
                        hiatusTitleIdList,
                        origin.issueText,
                        origin.isSubscription,
                        origin.magazineCategoryId,
                        origin.magazineCategoryName,
                        origin.magazineId,
                        origin.paidPoint,
                        origin.releaseDate
                    )
                }
                // The Magazine list is the result for kind 2, with one model per matched row.
                arrayList5
            }
            else -> {
                // Any kind other than 0, 1 or 2 reads the Title table keyed by title_id, using the
                // same placeholder, bind, close and release sequence.
                val s = StringBuilder("SELECT * FROM Title WHERE title_id in (")
                val length = ids.size
                appendPlaceholders(s, length)
                s.append(")")
                val j = RoomSQLiteQuery.acquire(s.toString(), length)
                var i = 1
                for (value in ids) {
                    j.bindLong(i, value.toLong())
                    i++
                }
                val db: RoomDatabase = database
                db.assertNotSuspendingTransaction()
                val query = dbQuery(db, j, false)
                val list2 = try {
                    // Title has the widest row of the four tables: 31 columns are located by name
                    // before the loop begins.
                    val colTitleId_2 = getColumnIndexOrThrow(query, "title_id")
                    val colAuthorText = getColumnIndexOrThrow(query, "author_text")
                    val colBannerImageUrl = getColumnIndexOrThrow(query, "banner_image_url")
                    val colCampaignText_2 = getColumnIndexOrThrow(query, "campaign_text")
                    val colCommunityId = getColumnIndexOrThrow(query, "community_id")
                    val colEpisodeFreeUpdated = getColumnIndexOrThrow(query, "episode_free_updated")
                    val colEpisodeIdList_2 = getColumnIndexOrThrow(query, "episode_id_list")
                    val colEpisodeOrder = getColumnIndexOrThrow(query, "episode_order")
                    val colFavoriteDisplay = getColumnIndexOrThrow(query, "favorite_display")
                    val colFavoriteScore = getColumnIndexOrThrow(query, "favorite_score")
                    val colFavoriteStatus = getColumnIndexOrThrow(query, "favorite_status")
                    val colFeatureImageUrl = getColumnIndexOrThrow(query, "feature_image_url")
                    val colFirstEpisodeId = getColumnIndexOrThrow(query, "first_episode_id")
                    val colFreeEpisodeCount = getColumnIndexOrThrow(query, "free_episode_count")
                    val colFreeEpisodeUpdateCycleText = getColumnIndexOrThrow(query, "free_episode_update_cycle_text")
                    // genre_id_list, like episode_id_list, is kept as raw text in the entity. This
                    // branch does not parse either one.
                    val colGenreIdList = getColumnIndexOrThrow(query, "genre_id_list")
                    val colIntroductionText = getColumnIndexOrThrow(query, "introduction_text")
                    val colShortIntroductionText_2 = getColumnIndexOrThrow(query, "short_introduction_text")
                    val colLastReadEpisodeId = getColumnIndexOrThrow(query, "last_read_episode_id")
                    val colMagazineCategory = getColumnIndexOrThrow(query, "magazine_category")
                    val colNewEpisodeUpdateCycleText = getColumnIndexOrThrow(query, "new_episode_update_cycle_text")
                    val colNoticeText = getColumnIndexOrThrow(query, "notice_text")
                    val colPublishCategory = getColumnIndexOrThrow(query, "publish_category")
                    val colSupportDisplay = getColumnIndexOrThrow(query, "support_display")
                    val colSupportScore = getColumnIndexOrThrow(query, "support_score")
                    val colSupportStatus = getColumnIndexOrThrow(query, "support_status")
                    val colThumbnailImageUrl = getColumnIndexOrThrow(query, "thumbnail_image_url")
                    val colThumbnailRectImageUrl = getColumnIndexOrThrow(query, "thumbnail_rect_image_url")
                    val colTitleName = getColumnIndexOrThrow(query, "title_name")
                    val colTitleTicketEnabled = getColumnIndexOrThrow(query, "title_ticket_enabled")
                    val colUpdateAt_2 = getColumnIndexOrThrow(query, "update_at")
                    val arrayList6 = ArrayList<TitleEntity>(query.getCount())
                    while (query.moveToNext()) {
                        val title_id2 = query.getInt(colTitleId_2)
                        var author_text: String?
                        if (query.isNull(colAuthorText)) {
                            author_text = null
                        } else {
                            author_text = query.getString(colAuthorText)
                        }
                        var banner_image_url: String?
                        if (query.isNull(colBannerImageUrl)) {
                            banner_image_url = null
                        } else {
                            banner_image_url = query.getString(colBannerImageUrl)
                        }
                        var campaign_text2: String?
                        if (query.isNull(colCampaignText_2)) {
                            campaign_text2 = null
                        } else {
                            campaign_text2 = query.getString(colCampaignText_2)
                        }
                        val community_id = query.getInt(colCommunityId)
                        var episode_free_updated: String?
                        if (query.isNull(colEpisodeFreeUpdated)) {
                            episode_free_updated = null
                        } else {
                            episode_free_updated = query.getString(colEpisodeFreeUpdated)
                        }
                        var episode_id_list2: String?
                        if (query.isNull(colEpisodeIdList_2)) {
                            episode_id_list2 = null
                        } else {
                            episode_id_list2 = query.getString(colEpisodeIdList_2)
                        }
                        val episode_order = query.getInt(colEpisodeOrder)
                        val favorite_display = query.getInt(colFavoriteDisplay)
                        val favorite_score = query.getInt(colFavoriteScore)
                        val favorite_status = query.getInt(colFavoriteStatus)
                        var feature_image_url: String?
                        if (query.isNull(colFeatureImageUrl)) {
                            feature_image_url = null
                        } else {
                            feature_image_url = query.getString(colFeatureImageUrl)
                        }
                        val first_episode_id = query.getInt(colFirstEpisodeId)
                        val free_episode_count = query.getInt(colFreeEpisodeCount)
                        var free_episode_update_cycle_text: String?
                        if (query.isNull(colFreeEpisodeUpdateCycleText)) {
                            free_episode_update_cycle_text = null
                        } else {
                            free_episode_update_cycle_text = query.getString(colFreeEpisodeUpdateCycleText)
                        }
                        var genre_id_list: String?
                        if (query.isNull(colGenreIdList)) {
                            genre_id_list = null
                        } else {
                            genre_id_list = query.getString(colGenreIdList)
                        }
                        var introduction_text: String?
                        if (query.isNull(colIntroductionText)) {
                            introduction_text = null
                        } else {
                            introduction_text = query.getString(colIntroductionText)
                        }
                        var short_introduction_text2: String?
                        if (query.isNull(colShortIntroductionText_2)) {
                            short_introduction_text2 = null
                        } else {
                            short_introduction_text2 = query.getString(colShortIntroductionText_2)
                        }
                        // last_read_episode_id is the only nullable integer in Title, so isNull
                        // keeps a NULL apart from an id of 0.
                        var last_read_episode_id: Int?
                        if (query.isNull(colLastReadEpisodeId)) {
                            last_read_episode_id = null
                        } else {
                            last_read_episode_id = query.getInt(colLastReadEpisodeId)
                        }
                        val magazine_category2 = query.getInt(colMagazineCategory)
                        var new_episode_update_cycle_text: String?
                        if (query.isNull(colNewEpisodeUpdateCycleText)) {
                            new_episode_update_cycle_text = null
                        } else {
                            new_episode_update_cycle_text = query.getString(colNewEpisodeUpdateCycleText)
                        }
                        var notice_text: String?
                        if (query.isNull(colNoticeText)) {
                            notice_text = null
                        } else {
                            notice_text = query.getString(colNoticeText)
                        }
                        val publish_category = query.getInt(colPublishCategory)
                        val support_display = query.getInt(colSupportDisplay)
                        val support_score = query.getInt(colSupportScore)
                        val support_status = query.getInt(colSupportStatus)
                        var thumbnail_image_url2: String?
                        if (query.isNull(colThumbnailImageUrl)) {
                            thumbnail_image_url2 = null
                        } else {
                            thumbnail_image_url2 = query.getString(colThumbnailImageUrl)
                        }
                        var thumbnail_rect_image_url: String?
                        if (query.isNull(colThumbnailRectImageUrl)) {
                            thumbnail_rect_image_url = null
                        } else {
                            thumbnail_rect_image_url = query.getString(colThumbnailRectImageUrl)
                        }
                        var title_name: String?
                        if (query.isNull(colTitleName)) {
                            title_name = null
                        } else {
                            title_name = query.getString(colTitleName)
                        }
                        val title_ticket_enabled2 = query.getInt(colTitleTicketEnabled)
                        var update_at3: String?
                        if (query.isNull(colUpdateAt_2)) {
                            update_at3 = null
                        } else {
                            update_at3 = query.getString(colUpdateAt_2)
                        }
                        // Title is the third table whose update_at goes through DateConverter.
                        // Episode is the only table read here that has no update_at.
                        val valueOf3 = DateConverter.toDate(update_at3)
                        // The 31 values go into TitleEntity positionally, in the order the columns
                        // were read.
                        arrayList6.add(
                            TitleEntity(
                                title_id2,
                                author_text,
                                banner_image_url,
                                campaign_text2,
                                community_id,
                                episode_free_updated,
                                episode_id_list2,
                                episode_order,
                                favorite_display,
                                favorite_score,
                                favorite_status,
                                feature_image_url,
                                first_episode_id,
                                free_episode_count,
                                free_episode_update_cycle_text,
                                genre_id_list,
                                introduction_text,
                                short_introduction_text2,
                                last_read_episode_id,
                                magazine_category2,
                                new_episode_update_cycle_text,
                                notice_text,
                                publish_category,
                                support_display,
                                support_score,
                                support_status,
                                thumbnail_image_url2,
                                thumbnail_rect_image_url,
                                title_name,
                                title_ticket_enabled2,
                                valueOf3
                            )
                        )
                    }
                    arrayList6
                } finally {
                    // As in the other branches, the cursor is closed and the statement released
                    // before any mapping starts.
                    query.close()
                    j.release()
                }
                // Unlike the other branches, conversion goes through the toTitle extension, called
                // once per entity. The resulting list is returned for every kind outside 0 to 2.
                list2.map { value6 -> value6.toTitle() }
            }
        }
    }
}
