/*
 * Supplies the pages of a horizontal pager. It builds a list of viewer items (episode pages or
 * spreads, ads, a support result, a last page and spacers) and wraps each one in a holder when the
 * pager asks for a view. rebuildPages must run before the pager reads the count, because pages
 * starts empty and instantiateItem indexes into it. Most items are inserted at index 0, so items
 * built later sit at lower indices. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager recreate its page views.
 */
package d6

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.applovin.mediation.ads.MaxAdView
import com.facebook.appevents.EnumUtils
import app.comic.model.AdvertisementBundle
import app.comic.model.ApplicationState
import com.calvotor.mage2.generated.model.ViewerRecommendation
import app.comic.model.EnableState
import app.comic.model.FavoriteShareInfo
import app.comic.model.MagazineCategoryCode
import app.comic.model.NextComic
import app.comic.model.Page
import app.comic.model.PageMode
import app.comic.model.ScrollDirection
import app.comic.model.NextEpisode
import app.comic.model.ToggleState
import app.comic.model.ViewState
import app.common.sliceFrom
import com.calvotor.mage2.databinding.ViewerHorizontalPageEpisodeBinding
import app.viewer2.ViewerActionHandler
import app.viewer2.ViewerActionLambda
import app.viewer2.ViewerLambda
import app.viewer2.adapter.ViewerAdapter
import app.viewer.model.AdItem
import app.viewer.model.BannerItem
import app.viewer.model.LastPageItem
import app.viewer.model.AdBannerItem
import app.viewer.model.ApplicableResult
import app.viewer.model.SpacerItem
import app.viewer.model.ViewerListItem
import app.presenter.AdPageHolder
import app.presenter.LastPageHolder
import app.presenter.VerticalPageHolder
import app.presenter.SupportPageHolder
import app.util.HorizontalPageHolder
import app.util.SpacerPageHolder
import java.io.InvalidClassException

class HorizontalViewerAdapter(
    private val isNormalOrientation: Boolean,
    private val hasEpisode: Boolean,
    private val pageMode: PageMode,
    var episodes: Array<Page>,
    private val viewerMiscellaneousEntity: AdvertisementBundle,
    private val applicationState: ApplicationState,
    private val magazineCategory: Int,
    private val hasSupported: Boolean,
    private val pageModeState: ToggleState?,
    private val lifecycleOwner: LifecycleOwner,
    private val maxAdView1: MaxAdView,
    private val maxAdView1Loaded: MutableLiveData<Boolean>,
    private val maxAdView2: MaxAdView,
    private val maxAdView2Loaded: MutableLiveData<Boolean>,
    private val episodeId: Long?,
    private val relatedList: List<ViewerRecommendation>?,
) : PagerAdapter(), ViewerAdapter {

    /**
     * Holds the most recently instantiated last-page holder, so that updateLeftHolder can rebind
     * its info.
     */
    private var leftHolder: LastPageViewHolder? = null
    /**
     * Holds the most recently instantiated support-page holder.
     */
    var rightHolder: SupportPageViewHolder? = null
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

    val pages = mutableListOf<ViewerListItem>()

    var currentPage: ViewerListItem? = null

    /**
     * Picks a holder by the item's class. The returned object is the key the pager later passes to
     * destroyItem and isViewFromObject, which both cast it to PageHolder. A class not listed here
     * throws InvalidClassException.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val instance = when (val page = pages[position]) {
            is BannerItem -> {
                HorizontalPageHolder(this@HorizontalViewerAdapter, container as ViewPager).let {
                    SimplePageHolder(it).apply {
                        // A failure while binding a banner page is logged and swallowed, so the
                        // page is still added in whatever state it reached.
                        try {
                            ViewerHorizontalPageEpisodeBinding.bind(it.itemView).pageView.tag =
                                "horizontal_viewer_$position"
                            it.setComicItem(page)
                        } catch (e: Exception) {
                            Log.println(Log.ERROR, "HorizontalViewerEpisodePageHolder", "${e.message} ")
                        }
                    }
                }
            }
            is AdItem -> {
                AdPageHolder(
                    this@HorizontalViewerAdapter,
                    container,
                    page.displayType,
                    lifecycleOwner
                ).let {
                    SimplePageHolder(it).apply {
                        it.bindItem(page)
                    }
                }
            }
            is AdBannerItem -> {
                VerticalPageHolder(this@HorizontalViewerAdapter, container).let {
                    SimplePageHolder(it).apply {
                        it.bindAd(
                            lifecycleOwner,
                            page,
                            ScrollDirection.HORIZONTAL
                        )
                    }
                }
            }
            is ApplicableResult -> SupportPageViewHolder(
                SupportPageHolder(this@HorizontalViewerAdapter, container),
                position,
                page
            )
            is LastPageItem -> LastPageViewHolder(LastPageHolder(this@HorizontalViewerAdapter, container, page, hasSupported), position, page)
            is SpacerItem -> SimplePageHolder(SpacerPageHolder(this@HorizontalViewerAdapter, container as ViewPager))
            else -> throw InvalidClassException("failed to create holder")
        }
        // The view is attached here, and the pager matches it back to the returned object through
        // isViewFromObject.
        container.addView(instance.holder.itemView)
        if (instance is LastPageViewHolder) {
            leftHolder = instance
        } else if (instance is SupportPageViewHolder) {
            rightHolder = instance
        }
        return instance
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val instance = (`object` as PageHolder)
        container.removeView(instance.holder.itemView)
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == (`object` as PageHolder).holder.itemView
    }

    override fun getItemPosition(`object`: Any): Int {
        // Because every item is reported as stale, notifyDataSetChanged destroys and
        // re-instantiates all pages rather than keeping existing views.
        return POSITION_NONE
    }

    /**
     * Offset passed to sliceFrom for the ad banners' relatedList. It is reset on each rebuild and
     * raised by 3 after the first banner is added.
     */
    private var listOffset = 0

    /**
     * viewerSettings, viewerTheme and viewerState should be set before this call, because they are
     * read here when the last page item is built.
     */
    fun rebuildPages(addBottomSpacer: Boolean, addTopSpacer: Boolean) {
        pages.clear()
        listOffset = 0

        // Video ads go in first, so after the later insertions at index 0 they end up after the
        // episode pages. Each takes getNextPageId() + 1, which is 1 on an empty list.
        viewerMiscellaneousEntity.videoAdvertisements?.forEach { ad ->
            pages.add(
                0, AdItem(
                    ad.id, ad.imageUrl, ad.buttonText, ad.displayType, ad.url, ad.imageLinkPositionList,
                    getNextPageId() + 1
                )
            )
        }
        // Only ordinals 0 and 1 are handled; any other mode adds no episode pages.
        val pageIndex = pageMode.ordinal
        val adMediaItemCount = viewerMiscellaneousEntity.videoAdvertisements?.size ?: 0
        // ordinal 0 shows one page per item, ordinal 1 shows two-page spreads
        when (pageIndex) {
            0 -> {
                episodes.forEach {
                    // Each episode becomes a one-page item pushed to the front, so the last
                    // episode ends up at the lowest index of this run.
                    pages.add(0, BannerItem(1, it, null, episodeId, adMediaItemCount))
                }
            }
            1 -> {
                var i = 0
                while (i < episodes.size) {
                    // A purchased bundle makes the first episode stand alone. The last episode
                    // gets a spread with a null second page. The else branch can read episodes[i +
                    // 1] because i is below the last index there. The loop advances by each item's
                    // pageCount.
                    val spread = when {
                        i == 0 && viewerMiscellaneousEntity.isPurchased -> {
                            BannerItem(1, episodes[i], null, episodeId, adMediaItemCount)
                        }
                        i == episodes.size - 1 -> {
                            BannerItem(2, episodes[i], null, episodeId, adMediaItemCount)
                        }
                        else -> {
                            BannerItem(2, episodes[i], episodes[i + 1], episodeId, adMediaItemCount)
                        }
                    }
                    pages.add(0, spread)
                    i += spread.pageCount
                }
            }
        }
        // Taken before the remaining items are inserted, so this is the item at index 0 at this
        // moment: the last-built episode page, or a video ad if no episode page was added.
        currentPage = pages[0]
        // The support result is added only when the user has not supported and the state is
        // applicable. A pointBalance code that fromCode cannot map falls back to
        // EnableState.DISABLE.
        if (!hasSupported && applicationState != ApplicationState.NOT_APPLICABLE) {
            pages.add(
                0, ApplicableResult(
                    applicationState, getNextPageId() + 1,
                    magazineCategory,
                    EnumUtils.fromCode(viewerMiscellaneousEntity.pointBalance, EnableState.values()) ?: EnableState.DISABLE
                )
            )
        }
        viewerMiscellaneousEntity.stillAdvertisements?.forEach { ad ->
            pages.add(
                0, AdItem(
                    ad.id, ad.imageUrl, ad.buttonText, ad.displayType, ad.url, ad.imageLinkPositionList,
                getNextPageId() + 1
                )
            )
        }

        // Both banners pass listOffset to sliceFrom. The offset rises by 3 after the first banner
        // is added, so the two banners get 0 and 3. If only the second banner is shown, it gets 0.
        if (!hasSupported && viewerMiscellaneousEntity.viewStillAdvertisement == ViewState.VIEW) {
            pages.add(0, AdBannerItem(getNextPageId() + 1, maxAdView1, maxAdView1Loaded,
                relatedList?.let { sliceFrom(listOffset, it) }))
            listOffset += 3
        }

        if (!hasSupported && viewerMiscellaneousEntity.viewVideoAdvertisement == ViewState.VIEW) {
            pages.add(0, AdBannerItem(getNextPageId() + 1, maxAdView2, maxAdView2Loaded,
                relatedList?.let { sliceFrom(listOffset, it) }))
        }

        // Added after all the content items, so it lands at index 0, ahead of every page except a
        // top spacer.
        pages.add(
            0,
            LastPageItem(getNextPageId() + 1, isNormalOrientation,
                // set for the categories with ordinals 2 and 4
                MagazineCategoryCode.values().find { it.code == magazineCategory }?.let {
                    // An unknown category code, or a category at any other ordinal, passes false.
                    it.ordinal == 2 || it.ordinal == 4
                } ?: false,
                pageModeState,
                hasEpisode,
                viewerSettings,
                viewerTheme,
                viewerState,
                viewerMiscellaneousEntity)
        )
        // The bottom spacer is appended at the last index. The top spacer is inserted after
        // everything else, so it precedes the last page item.
        if (addBottomSpacer) {
            pages.add(SpacerItem(4))
        }
        if (addTopSpacer) {
            pages.add(0, SpacerItem(5))
        }
        notifyDataSetChanged()
    }

    // id of the first page that is not the leading spacer (view type 5)
    fun getNextPageId(): Int {
        return if (pages.isEmpty()) {
            0
        } else {
            // A leading spacer is skipped. Example: for [spacer(5), item with position 7, …] this
            // returns 7, so the next item built gets 8. If only spacers exist, the first item's
            // position is used.
            pages.firstOrNull { it.viewType() != 5 }?.position ?: pages[0].position
        }
    }

    /**
     * Scans in index order for the item whose range from cursor() to cursor() + getCount() - 1
     * contains position. For example, cursor 4 with count 2 matches positions 4 and 5. The first
     * match wins, and null means no item covers the position.
     */
    fun findPageIndexForPosition(position: Int): Int? {
        pages.forEachIndexed { idx, page ->
            if (page.cursor() > position || position >= page.cursor() + page.getCount()) { return@forEachIndexed }
            return idx
        }
        return null
    }

    fun getPageTypeForPosition(position: Int): Int {
        // -1 signals that no item covers the position.
        return findPageIndexForPosition(position)?.let { idx -> pages[idx].viewType() } ?: -1
    }

    /**
     * Null when the list holds no LastPageItem, for example before any rebuild.
     */
    fun findInfoPage() = pages.firstOrNull { it is LastPageItem } as LastPageItem?

    fun updateLeftHolder() {
        // Does nothing when no last page exists or no last-page holder has been instantiated yet.
        val info = findInfoPage()
        if (info != null) {
            leftHolder?.info?.bindPage(info)
        }
    }

    /**
     * The last page item receives this value when rebuildPages runs, so reassigning it takes
     * effect only at the next rebuild.
     */
    var viewerSettings: NextEpisode? = null

    var viewerTheme: NextComic? = null

    var viewerState: FavoriteShareInfo? = null
}
