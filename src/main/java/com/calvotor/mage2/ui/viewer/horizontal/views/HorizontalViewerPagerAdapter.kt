/*
 * Supplies a ViewPager with the pages of one episode for a horizontal reader. initialize builds a
 * list of page models, and instantiateItem turns each model into a view holder and adds that
 * holder's view to the container. The list is assembled mostly by inserting at index 0, so
 * position 0 holds the trailing pages and higher positions go back toward the first episode page.
 * Setters and update methods change the end and support page models after the build, then rebind
 * them through holders remembered at instantiation. Index lookups translate between pager
 * positions and page indexes for callers.
 */
package com.calvotor.mage2.ui.viewer.horizontal.views

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.PagerAdapter
import com.applovin.mediation.ads.MaxAdView
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import app.core.common.domain.entity.FavoriteStatus
import app.core.main.data.entity.FinishData
import app.core.common.domain.entity.SupportStatus
import app.core.main.data.entity.ViewerMiscellaneousEntity
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.AdPage
import app.main.core.ui.viewer.common.page.EndPage
import app.main.core.ui.viewer.common.page.EpisodeViewPage
import app.main.core.ui.viewer.common.page.MaxAdPage
import app.main.core.ui.viewer.common.page.SupportPage
import app.main.core.ui.viewer.common.page.SwipePage
import app.main.core.ui.viewer.common.page.ViewPage
import app.main.core.ui.viewer.common.view.holder.AdPageHelper
import app.main.core.ui.viewer.common.view.holder.EndPageBinder
import app.main.core.ui.viewer.common.view.holder.MaxAdPageBinder
import app.main.core.ui.viewer.common.view.holder.SupportPageBinder
import app.main.core.ui.viewer.horizontal.holder.AdPageViewHolder
import app.main.core.ui.viewer.horizontal.holder.EndPageViewHolder
import app.main.core.ui.viewer.horizontal.holder.EpisodePageViewHolder
import app.main.core.ui.viewer.horizontal.holder.MaxAdViewHolder
import app.main.core.ui.viewer.horizontal.holder.PageViewHolder
import app.main.core.ui.viewer.horizontal.holder.SupportPageViewHolder
import app.main.core.ui.viewer.horizontal.holder.SwipePageViewHolder
import app.main.core.ui.viewer.horizontal.holder.binder.EpisodePageBinder
import app.main.core.ui.viewer.horizontal.holder.binder.SwipePageBinder
import java.io.InvalidClassException

@Suppress("MemberVisibilityCanBePrivate")
class HorizontalViewerPagerAdapter(private var pageMode: PageMode,
                                   private val pageEntity: Array<EpisodePage>,
                                   private val viewerMiscellaneousEntity: ViewerMiscellaneousEntity,
                                   private val supportStatus: SupportStatus,
                                   private val magazineCategory: Int,
                                   private val useOfflineViewer: Boolean,
                                   private val owner: LifecycleOwner,
                                   private val maxAdView1: MaxAdView,
                                   private val maxAdView1Loaded: LiveData<Boolean>,
                                   private val maxAdView2: MaxAdView,
                                   private val maxAdView2Loaded: LiveData<Boolean>) : PagerAdapter(), ClickListenerAdapter {

    /**
     * Stored for the next build and, if an end page already exists, copied into it and rebound at
     * once, so it may be set before or after initialize.
     */
    var nextEpisode: Episode? = null
        set(value) {
            field = value
            getLastPage()?.also {
                it.nextEpisode = value
                updateLastPage()
            }
        }
    /**
     * Same pattern as nextEpisode: kept for the EndPage built later, and pushed to any existing
     * end page.
     */
    var finishData: FinishData? = null
        set(value) {
            field = value
            getLastPage()?.also {
                it.finishData = value
                updateLastPage()
            }
        }

    enum class PageMode {
        PORTRAIT,
        LANDSCAPE
    }

    override var onAdButtonClicked: ((Int) -> Unit)? = null
    override var onShareButtonClicked: (() -> Unit)? = null
    override var onFavoriteButtonClicked: (() -> Unit)? = null
    override var onSupportButtonClicked: ((SupportStatus) -> Unit)? = null
    override var onNextButtonClicked: (() -> Unit)? = null
    override var onAdLinkButtonClicked: ((Int, String) -> Unit)? = null
    var onEpisodeCommentButtonClicked: ((Int) -> Unit)? = null

    /**
     * Models in pager position order; every build step except addPrevPage inserts at 0, so the
     * list runs opposite to pageEntity order.
     */
    private val viewPages = mutableListOf<ViewPage>()
    /**
     * Set to whatever model sits at position 0 right after the episode pages are added, which is
     * the model built from the highest pageEntity entries.
     */
    var lastEpisodePage: ViewPage? = null

    /**
     * Captured in instantiateItem so later updates can rebind the end and support pages without
     * calling notifyDataSetChanged.
     */
    private var lastPageViewHolder: EndPageViewHolder? = null
    private var supportPageViewHolder: SupportPageViewHolder? = null

    private fun buildPortraitEpisodePages() {
        // Inserting each entry at index 0 reverses the order: for entries A, B, C the list becomes
        // C, B, A. Each model also gets the number of page ads, which are added before any episode
        // page.
        pageEntity.forEach {
            viewPages.add(
                0, EpisodeViewPage(EpisodeViewPage.EpisodePageType.SINGLE, it, null, viewerMiscellaneousEntity.pageAdvertisements?.size
                    ?: 0)
            )
        }
    }

    private fun buildLandscapeEpisodePages() {
        val pageType = EpisodeViewPage.EpisodePageType.DOUBLE

        val initialPageCount = viewerMiscellaneousEntity.pageAdvertisements?.size ?: 0
        var i = 0
        while (i < pageEntity.size) {
            // Chooses one or two entries per model. The first entry stands alone when
            // isFirstPageSingle, the final entry gets a DOUBLE model with no partner, and
            // otherwise entries i and i + 1 are paired. Index i advances by the model's pageCount,
            // and the read of i + 1 happens only when i is below lastIndex.
            val page = when {
                i == 0 && viewerMiscellaneousEntity.isFirstPageSingle -> {
                    EpisodeViewPage(EpisodeViewPage.EpisodePageType.SINGLE, pageEntity[i], null, initialPageCount)
                }
                i == pageEntity.lastIndex -> {
                    EpisodeViewPage(pageType, pageEntity[i], null, initialPageCount)
                }
                else -> {
                    EpisodeViewPage(pageType, pageEntity[i], pageEntity[i + 1], initialPageCount)
                }
            }
            viewPages.add(0, page)
            i += page.pageCount
        }
    }

    fun initialize(isEnableSwipePrevEpisode: Boolean, isEnableSwipeNextEpisode: Boolean) {
        buildViewPages(isEnableSwipePrevEpisode, isEnableSwipeNextEpisode)
    }

    private fun buildViewPages(isEnableSwipePrevEpisode: Boolean, isEnableSwipeNextEpisode: Boolean) {
        // Clearing first makes a repeat call rebuild from scratch instead of adding a second set
        // of pages.
        viewPages.clear()

        // Page ads go in first, so after the later inserts at 0 they sit at the highest positions.
        // Each ad takes the index after getLastPageIndex, which returns 0 on an empty list, so the
        // first ad gets 1.
        viewerMiscellaneousEntity.pageAdvertisements?.forEach {
            viewPages.add(0, AdPage(it.id, it.imageUrl, it.buttonText,
                    it.displayType, it.url, it.imageLinkPositionList, getLastPageIndex() + 1))
        }

        when (pageMode) {
            PageMode.PORTRAIT -> {
                buildPortraitEpisodePages()
            }
            PageMode.LANDSCAPE -> {
                buildLandscapeEpisodePages()
            }
        }
        lastEpisodePage = viewPages[0]

        // The support page is left out offline and when the status is NOT_APPLICABLE.
        if (!useOfflineViewer && supportStatus != SupportStatus.NOT_APPLICABLE) {
            viewPages.add(0, SupportPage(supportStatus, getLastPageIndex() + 1, magazineCategory))
        }

        viewerMiscellaneousEntity.additionalAdvertisements?.forEach {
            viewPages.add(0, AdPage(
                    it.id, it.imageUrl, it.buttonText, it.displayType, it.url,
                    it.imageLinkPositionList, getLastPageIndex() + 1)
            )
        }

        // The two MAX ad pages are gated on different values: mrec1Type must be 0 and mrec2Type
        // must be 1, and neither page appears offline.
        if (!useOfflineViewer && viewerMiscellaneousEntity.mrec1Type == 0) {
            viewPages.add(0, MaxAdPage(getLastPageIndex() + 1, maxAdView1, maxAdView1Loaded))
        }

        if (!useOfflineViewer && viewerMiscellaneousEntity.mrec2Type == 1) {
            viewPages.add(0, MaxAdPage(getLastPageIndex() + 1, maxAdView2, maxAdView2Loaded))
        }

        // One EndPage is inserted per build, and getLastPage and updateLastPage look it up. It
        // takes the current nextEpisode and finishData fields.
        viewPages.add(
            0,
            EndPage(
                getLastPageIndex() + 1,
                nextEpisode,
                finishData,
                viewerMiscellaneousEntity))

        // The previous-episode swipe page is appended at the end of the list, while the
        // next-episode one goes in at 0, so the two bracket all other pages.
        if (isEnableSwipePrevEpisode) {
            addPrevPage()
        }

        if (isEnableSwipeNextEpisode) {
            addNextPage()
        }

        // Tells the ViewPager that the whole list changed, so it requests its items again.
        notifyDataSetChanged()
    }

    // page type 4: swipe to the previous episode
    private fun addPrevPage() {
        viewPages.add(SwipePage(4))
    }

    // page type 5: swipe to the next episode
    private fun addNextPage() {
        viewPages.add(0, SwipePage(5))
    }

    /**
     * Holders returned by instantiateItem act as the pager's key objects; a view belongs to a key
     * when it is that holder's view.
     */
    override fun isViewFromObject(view: View, holder: Any): Boolean {
        return view == (holder as PageViewHolder<*>).view
    }


    @SuppressWarnings("ComplexMethod")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val owner = owner
        // Picks a holder class by model type, and each binder receives this adapter and the
        // container. Any other ViewPage subtype throws InvalidClassException.
        val holder = when (viewPages[position]) {
            is EpisodeViewPage ->
                EpisodePageViewHolder(
                    EpisodePageBinder(this, container),
                    position,
                    viewPages[position] as EpisodeViewPage)
            is AdPage ->
                AdPageViewHolder(
                    AdPageHelper(this, container, (viewPages[position] as AdPage).imageLinkPositionList),
                    position,
                    viewPages[position] as AdPage)
            is MaxAdPage -> MaxAdViewHolder(
                    MaxAdPageBinder(this, container),
                    position, owner, viewPages[position] as MaxAdPage)
            is SupportPage ->
                SupportPageViewHolder(
                    SupportPageBinder(this, container),
                    position,
                    viewPages[position] as SupportPage)
            is EndPage ->
                EndPageViewHolder(
                    EndPageBinder(this, container),
                    position,
                    viewPages[position] as EndPage)
            is SwipePage -> SwipePageViewHolder(
                SwipePageBinder(this, container),
                position)
            else -> throw InvalidClassException("failed to create holder")
        }
        container.addView(holder.view)
        // Only the end and support holders are remembered, and a later instantiation of the same
        // type replaces the stored one.
        when (holder) {
            is EndPageViewHolder -> {
                lastPageViewHolder = holder
            }
            is SupportPageViewHolder -> {
                supportPageViewHolder = holder
            }
        }
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, holder: Any) {
        // Removes only the view; the remembered end and support holders are left as they are.
        container.removeView((holder as PageViewHolder<*>).view)
    }

    override fun getCount(): Int = viewPages.size

    fun getLastPageIndex(): Int {
        // Returns 0 when the list is empty. It falls back to the index at position 0 only if every
        // model has type 5.
        if (viewPages.isEmpty()) return 0
        // the next-episode swipe page (type 5) is skipped
        return viewPages.firstOrNull { it.pageType != 5 }?.index ?: viewPages[0].index
    }

    /**
     * Linear search for the model whose range from pageIndex up to, but not including, pageIndex +
     * pageCount covers the given page. A model with pageIndex 4 and pageCount 2 matches 4 and 5,
     * and the result is null if no model covers the page.
     */
    fun itemIndex(pageIndex: Int): Int? = viewPages.indices.firstOrNull {
        viewPages[it].let { page -> page.pageIndex <= pageIndex && pageIndex < page.pageIndex + page.pageCount }
    }

    fun pageIndex(itemIndex: Int): Int = viewPages[itemIndex].pageIndex

    fun pageTypeByItemIndex(itemIndex: Int): Int = viewPages[itemIndex].pageType

    /**
     * Casts unconditionally, so calling this for a position that does not hold an AdPage throws
     * ClassCastException.
     */
    fun pageAdId(itemIndex: Int): Int = (viewPages[itemIndex] as AdPage).adId

    /**
     * Returns -1 for a page index that no model covers.
     */
    fun pageType(pageIndex: Int): Int = itemIndex(pageIndex).let {
        if (it == null) -1 else viewPages[it].pageType
    }

    /**
     * Finds the first EndPage by position, which is null until a build has run.
     */
    private fun getLastPage(): EndPage? = viewPages.filterIsInstance<EndPage>().firstOrNull()

    private fun updateLastPage() {
        // Does nothing if no end holder has been instantiated yet; in that case the change stays
        // only in the model.
        getLastPage()?.also { lastPageViewHolder?.binder?.bind(it) }
    }

    fun updateFavoriteStatus(status: FavoriteStatus) {
        getLastPage()?.also {
            // Only FAVORITE counts as true, and every other status clears the flag.
            it.isFavorite = status == FavoriteStatus.FAVORITE
            updateLastPage()
        }
    }

    fun updateSupportStatus(status: SupportStatus) {
        // Updates the first SupportPage, if there is one, and rebinds its remembered holder.
        viewPages.filterIsInstance<SupportPage>().firstOrNull()?.also {
            it.supportStatus = status
            supportPageViewHolder?.binder?.bind(it)
        }
    }
}
