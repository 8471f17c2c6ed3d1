/*
 * Builds one flat list of ViewerListItem when the adapter is constructed, from the episode's video
 * ads, pages, support state, still ads, two banner ads and a last page. Each item's type picks a
 * page holder in onCreateViewHolder, and each holder receives this adapter, so holders reach the
 * click callbacks it stores. onBindViewHolder chooses the work by the holder's class and
 * safe-casts the item, so a holder paired with the wrong item binds nothing. Page images load
 * without a cache, and binding switches the progress and failure views. updateLastPage looks up
 * the last page's current index before redrawing it.
 */
package app.viewer.vertical

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.comic.model.AdvertisementBundle
import app.comic.model.ApplicationState
import app.comic.model.EnableState
import app.comic.model.FavoriteShareInfo
import app.comic.model.MagazineCategoryCode
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.Page
import app.comic.model.ScrollDirection
import app.comic.model.ToggleState
import app.comic.model.ViewState
import app.common.sliceFrom
import app.image.OverlayHider
import app.imageload.ImageUtils
import app.listeners.ClickHandler
import app.presenter.AdPageHolder
import app.presenter.LastPageHolder
import app.presenter.SupportPageHolder
import app.presenter.VerticalPageHolder
import app.presenter.ViewerPageHolder
import app.viewer.model.AdBannerItem
import app.viewer.model.AdItem
import app.viewer.model.ApplicableResult
import app.viewer.model.BannerItem
import app.viewer.model.LastPageItem
import app.viewer.model.ViewerListItem
import app.viewer2.adapter.ViewerAdapter
import app.viewer3.ViewerVerticalPageEpisodeBinding
import com.applovin.mediation.ads.MaxAdView
import com.calvotor.mage2.generated.model.ViewerRecommendation
import com.facebook.appevents.EnumUtils
import java.io.InvalidClassException

/**
 * The vertical viewer's list, in display order: video ads, pages, the support result (outside
 * series mode, when support applies), still ads, the two banner ads (outside series mode, when the
 * episode shows them) and the last page.
 */
class VerticalViewerAdapter(
    val isComic: Boolean,
    val isTrial: Boolean,
    val pages: Array<Page>,
    val episodeDetail: AdvertisementBundle,
    val appState: ApplicationState,
    val magazineCategory: Int,
    val isSeriesMode: Boolean,
    val toggleState: ToggleState?,
    val owner: LifecycleOwner,
    val mrecAdView1: MaxAdView,
    val mrecAdLiveData1: LiveData<Boolean>,
    val mrecAdView2: MaxAdView,
    val mrecAdLiveData2: LiveData<Boolean>,
    val commentCount: Int?,
    val genreList: List<*>?
) : RecyclerView.Adapter<VerticalViewerAdapter.ItemHolder>(), ViewerAdapter {

    /**
     * All callbacks start as null. Holders get this adapter as they are created, which is how they
     * read these.
     */
    override var onAdButtonClicked: ((Any?) -> Unit)? = null
    override var onAdLinkButtonClicked: ((Any?, Any?) -> Unit)? = null
    override var onSupportButtonClicked: ((Any?, Any?) -> Unit)? = null
    override var onRecommendClicked: ((Any?) -> Unit)? = null
    override var onSectionChanged: ((Any?) -> Unit)? = null
    override var onShareButtonClicked: (() -> Any?)? = null
    override var onCommentButtonClicked: (() -> Any?)? = null
    override var onFavoriteButtonClicked: (() -> Any?)? = null
    override var onComicButtonClicked: (() -> Any?)? = null
    override var onNextButtonClicked: (() -> Any?)? = null
    override var onShown: (() -> Any?)? = null

    /** Where the next banner's recommendations are sliced from. */
    var adIndex = 0

    /**
     * These are still null when items is built, so the LastPageItem starts with null next episode,
     * comic and share info. Setting these properties afterwards does not reach that item; its own
     * vars have to be set.
     */
    var nextEpisode: NextEpisode? = null
    var nextComic: NextComic? = null
    var pageInfo: FavoriteShareInfo? = null

    /** Recommendations shown under the banner ads. */
    val extraItems: List<ViewerRecommendation>? get() = genreList?.filterIsInstance<ViewerRecommendation>()

    /** Set for the magazine categories of ordinals 2 and 4. */
    val isLastPage: Boolean =
        MagazineCategoryCode.values().find { it.code == magazineCategory }?.let { it.ordinal == 2 || it.ordinal == 4 } ?: false

    /**
     * Built during construction, and Kotlin initializes properties in declaration order.
     * buildItems therefore relies on every property it reads being declared above this line. A
     * property moved below would still be null or 0 when the list is built.
     */
    var items: MutableList<ViewerListItem> = buildItems()

    /**
     * Each position is list.size at the moment the item is added, which is its index. For example,
     * with 2 video ads, 10 pages, support, no still ads and both banners, the ads sit at 0–1, the
     * pages at 2–11, support at 12, the banners at 13 and 14, and the last page at 15.
     */
    private fun buildItems(): MutableList<ViewerListItem> {
        val list = mutableListOf<ViewerListItem>()
        // A null ad list adds nothing.
        episodeDetail.videoAdvertisements?.forEach { ad ->
            list += AdItem(ad.id, ad.imageUrl, ad.buttonText, ad.displayType, ad.url, ad.imageLinkPositionList, list.size)
        }
        // A page item takes its position from page.index, not list.size. When video ads come
        // first, that position differs from the list index.
        pages.forEach { list += BannerItem(it, commentCount) }
        // When fromCode returns null, DISABLE is used.
        if (!isSeriesMode && appState != ApplicationState.NOT_APPLICABLE) {
            list += ApplicableResult(appState, list.size, magazineCategory,
                EnumUtils.fromCode(episodeDetail.pointBalance, EnableState.values()) ?: EnableState.DISABLE)
        }
        episodeDetail.stillAdvertisements?.forEach { ad ->
            list += AdItem(ad.id, ad.imageUrl, ad.buttonText, ad.displayType, ad.url, ad.imageLinkPositionList, list.size)
        }
        // The first banner uses mrecAdView1 and is added only when the still-ad flag is VIEW. Its
        // recommendations are sliced from adIndex 0.
        if (!isSeriesMode && episodeDetail.viewStillAdvertisement == ViewState.VIEW) {
            list += AdBannerItem(list.size, mrecAdView1, mrecAdLiveData1, extraItems?.let { sliceFrom(adIndex, it) })
            // Moving adIndex by 3 makes the second banner's slice start at 3. Without this line,
            // both banners would slice from the same index.
            adIndex += 3
        }
        // Gated by the video-ad flag. It slices from 3 when the first banner was added, and from 0
        // otherwise.
        if (!isSeriesMode && episodeDetail.viewVideoAdvertisement == ViewState.VIEW) {
            list += AdBannerItem(list.size, mrecAdView2, mrecAdLiveData2, extraItems?.let { sliceFrom(adIndex, it) })
        }
        // Always appended last, so a freshly built list is never empty and ends with the last
        // page.
        list += LastPageItem(list.size, isComic, isLastPage, toggleState, isTrial, nextEpisode, nextComic, pageInfo, episodeDetail)
        return list
    }

    /**
     * Matches by type. It returns null only if items was replaced with a list that has no last
     * page.
     */
    fun findLastPageItem(): LastPageItem? = items.firstOrNull { it is LastPageItem } as LastPageItem?

    /** Redraws the last page, wherever ads and pages put it. */
    fun updateLastPage() {
        // The index depends on how many ads, pages and banners came before the last page, so it is
        // looked up each time. indexOf compares with equals, which these item classes do not
        // override, so the item is found by identity.
        findLastPageItem()?.let { notifyItemChanged(items.indexOf(it)) }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    /**
     * Types 4 and 5 (spacers) have no branch here, so such an item in items would throw when its
     * holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        when (viewType) {
            0 -> ItemHolder(VerticalPageHolder(this, parent))
            1, 8, 9 -> ItemHolder(AdPageHolder(this, parent, viewType, owner))
            2 -> ItemHolder(SupportPageHolder(this, parent))
            3 -> ItemHolder(LastPageHolder(this, parent, null, isLastPage))
            // Banner ads share VerticalPageHolder with comic pages. onBindViewHolder tells them
            // apart by the item's class.
            6 -> ItemHolder(VerticalPageHolder(this as ViewerAdapter, parent))
            else -> throw InvalidClassException("failed to create holder")
        }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        when (val page = holder.page) {
            is AdPageHolder -> (item as? AdItem)?.let { page.bindItem(it) }
            is SupportPageHolder -> (item as? ApplicableResult)?.let {
                // The state is bound before the button actions.
                page.bindState(it)
                page.bindActions(it)
            }
            is LastPageHolder -> (item as? LastPageItem)?.let { page.bindPage(it) }
            is VerticalPageHolder -> when (item) {
                is AdBannerItem -> page.bindAd(owner, item, ScrollDirection.VERTICAL)
                is BannerItem -> {
                    val binding = page.binding as ViewerVerticalPageEpisodeBinding
                    // The progress view stays visible until the failure callback hides it.
                    binding.pageProgressLayout.visibility = View.VISIBLE
                    // The failure view's retry reloads the page (ClickHandler's last kind).
                    binding.pageFailed.viewerLoadingFailedSyncButton.setOnClickListener(ClickHandler(17, page, item))
                    // The page's scramble seed is passed along with the url. The lambda runs on a
                    // failed load: it hides the progress view and shows the failure view.
                    ImageUtils.loadImageWithoutCache(binding.pageImage, item.page.imageUrl, item.page.scrambleSeed, {
                        binding.pageProgressLayout.visibility = View.GONE
                        binding.pageFailed.root.visibility = View.VISIBLE
                    }, OverlayHider(page, 1))
                }
                else -> {}
            }
        }
    }

    /** A list row showing one page holder's view. */
    class ItemHolder(val page: ViewerPageHolder) : RecyclerView.ViewHolder(page.itemView)
}
