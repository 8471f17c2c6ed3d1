/*
 * A second multi-role holder in which kind decides what five untyped slots mean, and the
 * primary-to-holder getters expose those same slots under other names. The database constructor
 * wires a PersistentDatabase_Impl to a DateConverter, an insertion adapter and delete statements.
 * The kind constructor fills the slots with empty collections and one MutableLiveData that two
 * slots share. putMagazines fills second as a map from magazine id to Magazine, and
 * getMagazinesByIds reads from it afterwards. createViewerState maps a network response to
 * ComicViewerData.
 */
package app.viewer3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.comic.model.ComicViewerData
import app.comic.model.FavoriteState
import app.util.date.DateConverter
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class ViewerBinding : ViewBinding {
    // Selects which of the combined roles this instance serves; the slots below hold that role's state.
    @JvmField
    val kind: Int
    /**
     * Every slot is fixed after construction except fifth, which is the only var.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    var fifth: Any?

    // The names some callers give the slots: the horizontal viewer's root, direction indicator,
    // page controller, tutorial and pager, and the magazine list's id lists.
    val primary: Any? get() = first
    val secondary: Any? get() = second
    val tertiary: Any? get() = third
    val extra: Any? get() = fourth
    val holder: Any? get() = fifth

    companion object {
        @JvmStatic
        fun createViewerState(
            viewer: ViewerBinding,
            comicViewerResponse: ComicViewerResponse
        ): ComicViewerData {
            comicViewerResponse.publishedOrder
            comicViewerResponse.responseCode
            // favoriteStatus is the only field that is converted: its code is looked up among the
            // FavoriteState values and cast, so the lookup must return a FavoriteState.
            return ComicViewerData(
                comicViewerResponse.comicId,
                comicViewerResponse.titleId,
                comicViewerResponse.comicName,
                comicViewerResponse.volume,
                comicViewerResponse.viewStillAdvertisement,
                comicViewerResponse.stillAdvertisementBackgroundPortraitImageUrl,
                comicViewerResponse.stillAdvertisementBackgroundLandscapeImageUrl,
                comicViewerResponse.viewVideoAdvertisement,
                comicViewerResponse.pageList,
                comicViewerResponse.hasBlankPage,
                comicViewerResponse.errorMessage,
                comicViewerResponse.status,
                comicViewerResponse.coverImageUrl,
                comicViewerResponse.point,
                comicViewerResponse.discountPoint,
                comicViewerResponse.campaignText,
                comicViewerResponse.prevComicId,
                comicViewerResponse.nextComicId,
                comicViewerResponse.nextComicName,
                comicViewerResponse.nextCoverImageUrl,
                comicViewerResponse.nextEpisodeId,
                comicViewerResponse.nextEpisodeName,
                comicViewerResponse.nextEpisodeThumbnailImageUrl,
                comicViewerResponse.titleShareRet,
                comicViewerResponse.contentsList,
                comicViewerResponse.advertisementList,
                comicViewerResponse.topAdvertisementList,
                com.facebook.appevents.EnumUtils.fromCode(comicViewerResponse.favoriteStatus, FavoriteState.values()) as FavoriteState,
                comicViewerResponse.magazineCategoryId,
                comicViewerResponse.publishCategory,
                comicViewerResponse.descriptorIdList,
                comicViewerResponse.titleTagIdList
            )
        }
    }

    /**
     * Stores all five slots as given; getRoot then casts first to ConstraintLayout for kinds 6 and
     * 7 and to CommonViewerItemLayout for any other kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 0 is the database role. Third and first are assigned before the insertion adapter
     * receives this, so the adapter can already reach them while fourth and fifth, the delete
     * statements with codes 2 and 3, are still unset.
     */
    constructor(persistentDatabase: PersistentDatabase_Impl) {
        kind = 0
        third = DateConverter()
        first = persistentDatabase
        second = InsertionAdapter(this, persistentDatabase, 1)
        fourth = RoomDeleteStatement(persistentDatabase, 2)
        fifth = RoomDeleteStatement(persistentDatabase, 3)
        RoomDeleteStatement(persistentDatabase, 4)
        RoomDeleteStatement(persistentDatabase, 5)
    }

    /**
     * Kind 12 gets lists in first and third and a map in second, while other kinds get maps in
     * first, second and fifth; in both cases one MutableLiveData fills two slots, so a value set
     * through one slot is seen through the other.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                first = ArrayList<Any?>()
                ArrayList<Any?>()
                second = LinkedHashMap<Any?, Any?>()
                third = ArrayList<Any?>()
                val liveData = MutableLiveData<Any?>()
                fourth = liveData
                fifth = liveData
            }
            else -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
                val liveData = MutableLiveData<Any?>()
                third = liveData
                fourth = liveData
                fifth = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Any kind other than 6 or 7 must hold a CommonViewerItemLayout in first, or this cast throws.
     */
    override fun getRoot(): View {
        return when (kind) {
            6 -> first as ConstraintLayout
            7 -> first as ConstraintLayout
            else -> first as CommonViewerItemLayout
        }
    }

    /**
     * Keys each magazine by magazineId; a repeated id replaces the earlier magazine but keeps that
     * id's original position, as LinkedHashMap does.
     */
    fun putMagazines(called: List<Magazine>) {
        for (item in called) {
            (second as LinkedHashMap<Int, Magazine>)[item.magazineId] = item
        }
    }

    /**
     * Returns magazines in the order of the given ids and skips ids with no entry; for example,
     * ids [3, 9, 3] with only 3 stored yield that magazine twice. Each id must be a Number and is
     * converted with toInt().
     */
    fun getMagazinesByIds(called: ArrayList<*>): ArrayList<Magazine> {
        val list: ArrayList<Magazine> = arrayListOf()
        for (id in called) {
            (second as LinkedHashMap<Int, Magazine>).get((id as Number).toInt())?.let {
                list.add(it)
            }
        }
        return list
    }
}
