/*
 * A multi-role holder in which the integer kind decides what the two untyped slots, first and
 * second, contain, and each method casts those slots to the type its role needs. The inflate path
 * builds the value-picker dialog binding, with the root layout in first and the NumberPicker in
 * second. The database constructor puts a ParametersDatabase_Impl in first and an upsert adapter
 * in second, so getComicViewerById and upsert only work on instances built that way. Kind 9 backs
 * getOrComputeId with a concurrent map, and sendMessage needs a Messenger in first.
 */
package app.viewer3

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlin.reflect.KClass
import com.google.android.gms.measurement.internal.zznb
import com.kodansha.kmanga.R
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import com.calvotor.mage2.model.sqlite.entity.ComicViewerEntity
import format.NumberFormatter
import lambdas.ClassKeyResolver
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements ViewBinding only through getRoot; the other members serve unrelated roles that share
 * the same two slots.
 */
class ValuePickerBinding : ViewBinding {
    // Selects which of the combined roles this instance serves.
    @JvmField
    val kind: Int
    /**
     * Role-dependent slot holding the dialog root, the database, the id map, a HashMap, a String,
     * or whatever the three-argument constructor was given; methods cast it without checking kind
     * first.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second role-dependent slot holding the NumberPicker, the upsert adapter, an AtomicInteger
     * starting at 0, the zznb, or a list of strings, depending on the constructor used.
     */
    @JvmField
    var second: Any? = null

    companion object {
        @JvmStatic
        fun createOrEmpty(list: List<Any>): NumberFormatter {
            return if (list.isEmpty()) {
                NumberFormatter.EMPTY
            } else {
                NumberFormatter(list)
            }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ValuePickerBinding {
            // Inflating with a null parent and attachToRoot false returns the layout's own root
            // view, which the next line requires to be a ConstraintLayout.
            val view = inflater.inflate(R.layout.value_picker_dialog_layout, null, false)
            val root = view as ConstraintLayout
            // findChildViewById searches beneath the root, and a null result means the layout has
            // no picker with that id, which is reported at once instead of failing later on first
            // use.
            val viewById = ViewBindings.findChildViewById<View>(view, R.id.valuePicker) as NumberPicker?
            if (viewById == null) {
                // getResourceName turns the numeric id into its full resource name, so the
                // exception message identifies which view is missing.
                val name = view.resources.getResourceName(R.id.valuePicker)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            // Kind 5 is the dialog binding; the root goes in first so that getRoot returns it, and
            // the picker goes in second.
            return ValuePickerBinding(5, root, viewById)
        }
    }

    /**
     * Stores both slots exactly as given, with no checks, so the caller must pass values matching
     * the casts that this kind's methods will make.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 8 keeps the zznb in second and leaves first null.
     */
    constructor(c: zznb) {
        kind = 8
        second = c
    }

    /**
     * Allocates the slot contents a kind needs: kind 6 leaves both slots null, kind 9 gets a
     * ConcurrentHashMap and an AtomicInteger set to 0, and every other kind gets an empty HashMap
     * in first with second null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
            }
            9 -> {
                // getOrComputeId casts first to exactly this map type, so only a kind 9 instance
                // can serve it.
                first = ConcurrentHashMap<String, Int>()
                second = AtomicInteger(0)
            }
            else -> {
                first = HashMap<Any?, Any?>()
                second = null
            }
        }
    }

    /**
     * Kind 7 pairs a string with a list of strings, and the list is kept by reference, so later
     * changes the caller makes to it show through second.
     */
    constructor(t: String, alFriend: ArrayList<String>) {
        kind = 7
        first = t
        second = alFriend
    }

    /**
     * Kind 0 is the database role: first keeps the database, and second keeps the upsert adapter,
     * built with code 1, that upsert casts it to.
     */
    constructor(room: ParametersDatabase_Impl) {
        kind = 0
        first = room
        second = RoomUpsertAdapter(room, 1)
        RoomDeleteStatement(room, 6)
    }

    /**
     * Reads the stored viewer row for one comic id and returns null when no row matches; it must
     * run on an instance built from a ParametersDatabase_Impl.
     */
    fun getComicViewerById(comicId: Int): ComicViewerEntity? {
        // The second argument is the number of bind arguments, matching the single placeholder
        // that is filled at index 1 below.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM ComicViewerResponse WHERE comic_id = ?",
            1
        )
        // SQLite bind indices start at 1, and the Int id is widened to Long because bindLong is
        // the statement's integer binder.
        statement.bindLong(1, comicId.toLong())
        val room: RoomDatabase = first as ParametersDatabase_Impl
        // Room raises an error if this blocking read is called from inside a suspending
        // transaction.
        room.assertNotSuspendingTransaction()
        // Passing false returns the database cursor as is, without copying it into an in-memory
        // cursor; the finally block closes it.
        val batteryCursor = dbQuery(room, statement, false)
        try {
            // Every column position is resolved before reading; getColumnIndexOrThrow throws at
            // once if the table lacks any of the named columns, instead of returning -1.
            val comicIdIndex =
                getColumnIndexOrThrow(batteryCursor, "comic_id")
            val titleIdIndex =
                getColumnIndexOrThrow(batteryCursor, "title_id")
            val comicNameIndex =
                getColumnIndexOrThrow(batteryCursor, "comic_name")
            val volumeIndex =
                getColumnIndexOrThrow(batteryCursor, "volume")
            val publishedOrderIndex =
                getColumnIndexOrThrow(batteryCursor, "published_order")
            val viewStillAdvertisementIndex =
                getColumnIndexOrThrow(batteryCursor, "view_still_advertisement")
            val portraitImageUrlIndex =
                getColumnIndexOrThrow(
                    batteryCursor,
                    "still_advertisement_background_portrait_image_url"
                )
            val landscapeImageUrlIndex =
                getColumnIndexOrThrow(
                    batteryCursor,
                    "still_advertisement_background_landscape_image_url"
                )
            val viewVideoAdvertisementIndex =
                getColumnIndexOrThrow(batteryCursor, "view_video_advertisement")
            val pageListIndex =
                getColumnIndexOrThrow(batteryCursor, "page_list")
            val hasBlankPageIndex = getColumnIndexOrThrow(
                batteryCursor,
                "has_blank_page"
            )
            val errorMessageIndex = getColumnIndexOrThrow(
                batteryCursor,
                "error_message"
            )
            val responseCodeIndex = getColumnIndexOrThrow(
                batteryCursor,
                "response_code"
            )
            val statusIndex = getColumnIndexOrThrow(
                batteryCursor,
                "status"
            )
            val coverImageUrlIndex = getColumnIndexOrThrow(
                batteryCursor,
                "cover_image_url"
            )
            val pointIndex = getColumnIndexOrThrow(
                batteryCursor,
                "point"
            )
            val discountPointIndex = getColumnIndexOrThrow(
                batteryCursor,
                "discount_point"
            )
            val campaignTextIndex = getColumnIndexOrThrow(
                batteryCursor,
                "campaign_text"
            )
            val prevComicIdIndex = getColumnIndexOrThrow(
                batteryCursor,
                "prev_comic_id"
            )
            val nextComicIdIndex = getColumnIndexOrThrow(
                batteryCursor,
                "next_comic_id"
            )
            val nextComicNameIndex = getColumnIndexOrThrow(
                batteryCursor,
                "next_comic_name"
            )
            val nextCoverImageUrlIndex = getColumnIndexOrThrow(
                batteryCursor,
                "next_cover_image_url"
            )
            val nextEpisodeIdIndex = getColumnIndexOrThrow(
                batteryCursor,
                "next_episode_id"
            )
            val nextEpisodeNameIndex = getColumnIndexOrThrow(
                batteryCursor,
                "next_episode_name"
            )
            val nextEpisodeThumbnailIndex = getColumnIndexOrThrow(
                batteryCursor,
                "next_episode_thumbnail_image_url"
            )
            val titleShareRetIndex = getColumnIndexOrThrow(
                batteryCursor,
                "title_share_ret"
            )
            val contentsListIndex = getColumnIndexOrThrow(
                batteryCursor,
                "contents_list"
            )
            val advertisementListIndex = getColumnIndexOrThrow(
                batteryCursor,
                "advertisement_list"
            )
            val topAdvertisementListIndex = getColumnIndexOrThrow(
                batteryCursor,
                "top_advertisement_list"
            )
            val favoriteStatusIndex = getColumnIndexOrThrow(
                batteryCursor,
                "favorite_status"
            )
            val magazineCategoryIdIndex = getColumnIndexOrThrow(
                batteryCursor,
                "magazine_category_id"
            )
            val publishCategoryIndex = getColumnIndexOrThrow(
                batteryCursor,
                "publish_category"
            )
            val descriptorIdListIndex = getColumnIndexOrThrow(
                batteryCursor,
                "descriptor_id_list"
            )
            // Only the first row is read and any further rows are ignored, while an empty result
            // gives null.
            return if (batteryCursor.moveToFirst()) {
                // Arguments must follow the entity constructor's order, so a new column has to be
                // read in its matching position. Columns wrapped in isNull checks map SQL NULL to
                // Kotlin null, while the plain getInt columns are passed straight through.
                ComicViewerEntity(
                    batteryCursor.getInt(comicIdIndex),
                    batteryCursor.getInt(titleIdIndex),
                    if (batteryCursor.isNull(comicNameIndex)) null else batteryCursor.getString(comicNameIndex),
                    if (batteryCursor.isNull(volumeIndex)) null else batteryCursor.getString(volumeIndex),
                    batteryCursor.getInt(publishedOrderIndex),
                    batteryCursor.getInt(viewStillAdvertisementIndex),
                    if (batteryCursor.isNull(portraitImageUrlIndex)) null else batteryCursor.getString(portraitImageUrlIndex),
                    if (batteryCursor.isNull(landscapeImageUrlIndex)) null else batteryCursor.getString(landscapeImageUrlIndex),
                    batteryCursor.getInt(viewVideoAdvertisementIndex),
                    if (batteryCursor.isNull(pageListIndex)) null else batteryCursor.getString(pageListIndex),
                    batteryCursor.getInt(hasBlankPageIndex),
                    if (batteryCursor.isNull(errorMessageIndex)) null else batteryCursor.getString(errorMessageIndex),
                    batteryCursor.getInt(responseCodeIndex),
                    if (batteryCursor.isNull(statusIndex)) null else batteryCursor.getString(statusIndex),
                    if (batteryCursor.isNull(coverImageUrlIndex)) null else batteryCursor.getString(coverImageUrlIndex),
                    if (batteryCursor.isNull(pointIndex)) null else batteryCursor.getInt(pointIndex),
                    if (batteryCursor.isNull(discountPointIndex)) null else batteryCursor.getInt(discountPointIndex),
                    if (batteryCursor.isNull(campaignTextIndex)) null else batteryCursor.getString(campaignTextIndex),
                    if (batteryCursor.isNull(prevComicIdIndex)) null else batteryCursor.getInt(prevComicIdIndex),
                    if (batteryCursor.isNull(nextComicIdIndex)) null else batteryCursor.getInt(nextComicIdIndex),
                    if (batteryCursor.isNull(nextComicNameIndex)) null else batteryCursor.getString(nextComicNameIndex),
                    if (batteryCursor.isNull(nextCoverImageUrlIndex)) null else batteryCursor.getString(nextCoverImageUrlIndex),
                    if (batteryCursor.isNull(nextEpisodeIdIndex)) null else batteryCursor.getInt(nextEpisodeIdIndex),
                    if (batteryCursor.isNull(nextEpisodeNameIndex)) null else batteryCursor.getString(nextEpisodeNameIndex),
                    if (batteryCursor.isNull(nextEpisodeThumbnailIndex)) null else batteryCursor.getString(nextEpisodeThumbnailIndex),
                    if (batteryCursor.isNull(titleShareRetIndex)) null else batteryCursor.getString(titleShareRetIndex),
                    if (batteryCursor.isNull(contentsListIndex)) null else batteryCursor.getString(contentsListIndex),
                    if (batteryCursor.isNull(advertisementListIndex)) null else batteryCursor.getString(advertisementListIndex),
                    if (batteryCursor.isNull(topAdvertisementListIndex)) null else batteryCursor.getString(topAdvertisementListIndex),
                    if (batteryCursor.isNull(favoriteStatusIndex)) null else batteryCursor.getInt(favoriteStatusIndex),
                    if (batteryCursor.isNull(magazineCategoryIdIndex)) null else batteryCursor.getInt(magazineCategoryIdIndex),
                    if (batteryCursor.isNull(publishCategoryIndex)) null else batteryCursor.getInt(publishCategoryIndex),
                    if (batteryCursor.isNull(descriptorIdListIndex)) null else batteryCursor.getString(descriptorIdListIndex)
                )
            } else {
                null
            }
        } finally {
            // Runs on both success and exception, and release returns the query object to Room's
            // pool, so the statement must not be touched after this.
            batteryCursor.close()
            statement.release()
        }
    }

    // Returns the cached id for the class name, computing and storing it on first use.
    fun getOrComputeId(kClass: KClass<*>): Int {
        // This cast only succeeds on a kind 9 instance, whose constructor put a ConcurrentHashMap
        // in first.
        val map = first as ConcurrentHashMap<String, Int>
        // The fully qualified name is the cache key; qualifiedName is null for local and anonymous
        // classes, so the !! throws NullPointerException for them.
        val tag = kClass.qualifiedName!!
        val resolver = ClassKeyResolver(this, 3)
        // A cache hit returns without taking the lock.
        val existing = map[tag]
        val intValue: Int
        if (existing == null) {
            // The lookup is repeated under the map's own lock, so two threads that miss together
            // compute the id only once in this method and both return the same value.
            intValue = synchronized(map) {
                var number: Number? = map[tag]
                if (number == null) {
                    // The resolver was built with this binding and 3, and its result must be an
                    // Int, because it is stored in the map and cast to Int to become the return
                    // value.
                    val computed = resolver.invoke(tag)
                    map.putIfAbsent(tag, (computed as Number).toInt())
                    number = computed as Int
                }
                number.toInt()
            }
        } else {
            intValue = existing
        }
        return intValue
    }

    /**
     * Writes the entity inside an explicit transaction: setTransactionSuccessful marks it for
     * commit, and endTransaction in finally either commits it or, if the insert threw, rolls it
     * back.
     */
    fun upsert(cv: ComicViewerEntity) {
        val room: RoomDatabase = first as ParametersDatabase_Impl
        room.assertNotSuspendingTransaction()
        room.beginTransaction()
        try {
            (second as RoomUpsertAdapter).insert(cv)
            room.setTransactionSuccessful()
        } finally {
            room.endTransaction()
        }
    }

    /**
     * Messenger.send throws RemoteException when the target no longer exists, and that exception
     * propagates to the caller.
     */
    @Throws(RemoteException::class)
    fun sendMessage(value: Int, bundle: Bundle, messenger: Messenger) {
        val msg = Message.obtain()
        msg.what = value
        msg.arg1 = 1
        msg.data = bundle
        msg.replyTo = messenger
        (first as Messenger).send(msg)
    }

    /**
     * Every kind casts first to ConstraintLayout, so getRoot only works when first holds the
     * layout, as it does for instances made by inflate.
     */
    override fun getRoot(): View {
        return when (kind) {
            3 -> first as ConstraintLayout
            4 -> first as ConstraintLayout
            else -> first as ConstraintLayout
        }
    }
}
