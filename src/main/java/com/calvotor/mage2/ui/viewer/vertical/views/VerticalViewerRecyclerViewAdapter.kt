/*
 * Turns a chapter's page list plus ad and support data into one ordered list of view pages, and
 * shows it in a vertical RecyclerView. The list is built once at construction: top ads, comic
 * pages, an optional support page, bottom ads, optional MAX ad pages, then a single end page. Each
 * page's pageType becomes the item's view type, which picks the holder class; binding then casts
 * the page back to the matching model and hands it to that holder's helper. The finishData and
 * nextEpisode setters and the update methods change the end page or support page in place and
 * notify only that one item.
 */
package com.calvotor.mage2.ui.viewer.vertical.views

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.applovin.mediation.ads.MaxAdView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage

import app.core.common.domain.entity.SupportStatus
import app.core.common.domain.entity.FavoriteStatus
import app.comic.model.ScrollDirection as Orientation
import app.core.main.data.entity.FinishData
import app.core.main.data.entity.ViewerMiscellaneousEntity
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.AdPage
import app.main.core.ui.viewer.common.page.EpisodeViewPage as EpisodePage2
import app.main.core.ui.viewer.common.page.EpisodeViewPage.EpisodePageType
import app.main.core.ui.viewer.common.page.EndPage
import app.main.core.ui.viewer.common.page.MaxAdPage
import app.main.core.ui.viewer.common.page.SupportPage
import app.main.core.ui.viewer.common.page.ViewPage
import app.main.core.ui.viewer.common.view.holder.SupportPageClickListener
import app.main.core.ui.viewer.common.view.holder.AdPageHelper
import app.main.core.ui.viewer.common.view.holder.EndPageBinder
import app.main.core.ui.viewer.common.view.holder.MaxAdPageBinder
import app.main.core.ui.viewer.common.view.holder.ViewerHolderHelper
import app.main.core.ui.viewer.common.view.holder.SupportPageBinder
import base.app.core.ui.viewer.vertical.list.holder.EpisodeHelper
import base.app.core.ui.viewer.vertical.list.holder.EpisodeImageCallback
import base.app.core.ui.viewer.vertical.list.holder.EpisodeImageFailureCallback
import app.core.common.util.ImageLoader
import base.app.core.util.ImageTarget

import java.io.InvalidClassException

class VerticalViewerRecyclerViewAdapter(
    private var pageList: List<EpisodePage>,
    private val viewerMiscellaneousEntity : ViewerMiscellaneousEntity,
    private val supportStatus: SupportStatus,
    private val magazineCategory : Int,
    private val useOfflineViewer: Boolean,
    private val owner: LifecycleOwner,
    private val maxAdView1 : MaxAdView,
    private val maxAdView1Loaded : LiveData<Boolean>,
    private val maxAdView2 : MaxAdView,
    private val maxAdView2Loaded : LiveData<Boolean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ClickListenerAdapter {
    /**
     * Item positions are indexes into this list, so its order is the order the pages appear on
     * screen.
     */
    private val viewPages = mutableListOf<ViewPage>()

    /**
     * The end page is built while both values are still null, so later values reach it only
     * through these setters, which copy the value onto the end page and redraw that item.
     */
    var finishData: FinishData? = null
        set(value) {
            field = value
            getLastPage()?.let {
                it.finishData = value
                updateLastPage()
            }
        }

    var nextEpisode: Episode? = null
        set(value) {
            field = value
            getLastPage()?.let {
                it.nextEpisode = value
                updateLastPage()
            }
        }

    /**
     * Every holder helper gets this adapter as its first argument, and these callbacks are the
     * adapter's side of ClickListenerAdapter.
     */
    override var onAdButtonClicked: ((episodeId: Int) -> Unit)? = null
    override var onAdLinkButtonClicked: ((adId: Int, url: String) -> Unit)? = null

    override var onNextButtonClicked: (() -> Unit)? = null
    override var onFavoriteButtonClicked: (() -> Unit)? = null
    override var onSupportButtonClicked: ((status: SupportStatus) -> Unit)? = null
    override var onShareButtonClicked: (() -> Unit)? = null

    var onEpisodeCommentButtonClicked: ((episode: Int) -> Unit)? = null

    /**
     * Runs after the property initializers, so buildViewPages sees nextEpisode and finishData
     * still null.
     */
    init {
        buildViewPages()
    }

    /**
     * Clears the list first, so calling this again rebuilds it rather than adding a second copy of
     * every page.
     */
    private fun buildViewPages() {
        viewPages.clear()

        // Add top ad related items if present
        viewerMiscellaneousEntity.pageAdvertisements.forEach { advertisement ->
            viewPages.add(
                AdPage(
                    advertisement.id,
                    advertisement.imageUrl,
                    advertisement.buttonText,
                    advertisement.displayType,
                    advertisement.url,
                    advertisement.imageLinkPositionList,
                    0
                )
            )
        }

        // Add comic images.
        pageList.forEach {
            // Each EpisodePage in pageList becomes its own SINGLE page, so there is one item per
            // image.
            viewPages.add(EpisodePage2(
                EpisodePageType.SINGLE,
                it,
                null,
                0
            ))
        }

        // Add the support page if it is an online viewer and support applies.
        if (!useOfflineViewer && supportStatus != SupportStatus.NOT_APPLICABLE) {
            // Only this branch adds a SupportPage, so updateSupportStatus does nothing when the
            // viewer is offline or the status is NOT_APPLICABLE.
            viewPages.add(SupportPage(supportStatus, 0, magazineCategory))
        }

        // Add bottom ad related items.
        viewerMiscellaneousEntity.additionalAdvertisements?.forEach { advertisement ->
            viewPages.add(
                AdPage(
                    advertisement.id,
                    advertisement.imageUrl,
                    advertisement.buttonText,
                    advertisement.displayType,
                    advertisement.url,
                    advertisement.imageLinkPositionList,
                    0
                )
            )
        }

        // Add max ads view if it is an online viewer.
        if (!useOfflineViewer){
            // The two MAX slots check different values: slot 1 is added when mrec1Type is 0, and
            // slot 2 is added when mrec2Type is 1.
            if (viewerMiscellaneousEntity.mrec1Type == 0) {
                viewPages.add(MaxAdPage(pageAdPost = 0, maxAdView = maxAdView1,maxAdViewLoaded = maxAdView1Loaded))
            }
        }

        // Add max ads view if it is an online viewer.
        if (!useOfflineViewer){
            if (viewerMiscellaneousEntity.mrec2Type == 1) {
                viewPages.add(MaxAdPage(pageAdPost = 0, maxAdView = maxAdView2,maxAdViewLoaded = maxAdView2Loaded))
            }
        }

        // Add 'last page' summary action.
        viewPages.add(
            EndPage(
                0,
                nextEpisode,
                finishData,
                viewerMiscellaneousEntity
            )
        )
    }

    /**
     * Finds the first page of the type by scanning the list and returns null when there is none.
     */
    private fun getLastPage(): EndPage? = viewPages.find { it is EndPage } as? EndPage
    private fun getSupportPage(): SupportPage? = viewPages.find { it is SupportPage } as? SupportPage
    /**
     * Looks up the end page's current index each time and notifies only that item, so the other
     * pages don't redraw.
     */
    private fun updateLastPage() {
        getLastPage()?.let {
            notifyItemChanged(viewPages.indexOf(it))
        }
    }
    override fun getItemCount(): Int {
        return viewPages.size
    }

    /**
     * The value returned here must be one of the cases in onCreateViewHolder, or holder creation
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        // Without pages, return an invalid type.
        if (viewPages.isEmpty()) return -1

        return viewPages[position].pageType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> VerticalViewerEpisodeViewHolder(EpisodeHelper(this, parent))
            1 -> VerticalViewerAdPageHolder(AdPageHelper(this, parent, viewType))
            // Types 1, 8 and 9 all use the same ad holder, and the raw viewType is passed on so
            // AdPageHelper gets the exact type.
            8, 9 -> VerticalViewerAdPageHolder(AdPageHelper(this, parent, viewType))
            2 -> VerticalViewerSupportPageHolder(SupportPageBinder(this, parent))
            6 -> VerticalViewerMaxAdViewPageHolder(MaxAdPageBinder(this, parent))
            3 -> VerticalViewerLastPageHolder(EndPageBinder(this, parent))
            else -> throw InvalidClassException("failed to create holder")
        }

    /**
     * Each page is cast with a safe cast, so if a holder and page don't match, nothing is bound
     * and no exception is thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = viewPages[position]
        when (holder) {
            is VerticalViewerEpisodeViewHolder -> {
                val episode = page as? EpisodePage2
                episode?.let { holder.onBound(it) }
            }
            is VerticalViewerSupportPageHolder -> {
                val support = page as? SupportPage
                support?.let { holder.onBound(it) }
            }
            is VerticalViewerAdPageHolder -> {
                val adPage = page as? AdPage
                adPage?.let { holder.onBound(it) }
            }
            is VerticalViewerMaxAdViewPageHolder -> {
                val maxAdPage = page as? MaxAdPage
                maxAdPage?.let { holder.initialize(owner, it) }
            }
            is VerticalViewerLastPageHolder -> {
                val lastPage = page as? EndPage
                lastPage?.let { holder.onBound(it) }
            }
        }
    }

    open class VerticalViewerViewHolder(holder: ViewerHolderHelper) : RecyclerView.ViewHolder(holder.containerView)

    /**
     * Reloads the image on every bind, because a recycled holder may still show an earlier page.
     */
    class VerticalViewerEpisodeViewHolder(private val helper : EpisodeHelper) : VerticalViewerViewHolder(helper) {
        fun onBound(episode: EpisodePage2) {
            // The progress layout is made visible before the load starts, and the `!!` means the
            // layout must contain pageProgressLayout and pageImage.
            helper.containerView.findViewById<FrameLayout>(R.id.pageProgressLayout)!!.visibility = View.VISIBLE
            val view = helper.containerView.findViewById<ImageView>(R.id.pageImage)!!
            val imageUrl = episode.page.imageUrl
            val onSuccess = EpisodeImageCallback(helper, episode)
            val onFailure = EpisodeImageFailureCallback(helper)
            val target = ImageTarget(view, imageUrl)
            // Tag the view with its url and clear the old image before loading.
            view.tag = imageUrl
            // Clearing the bitmap stops a recycled view from showing the previous page's image
            // while the new one loads, and the tag records which url this bind asked for.
            view.setImageBitmap(null)
            ImageLoader.loadImage(view.context, imageUrl, target, onFailure = onFailure, onSuccess = onSuccess)
        }
    }

    class VerticalViewerAdPageHolder(private val helper : AdPageHelper) : VerticalViewerViewHolder(helper) {
        fun onBound(adPage: AdPage) {
            helper.bind(adPage)
        }
    }

    class VerticalViewerSupportPageHolder(private val helper: SupportPageBinder) : VerticalViewerViewHolder(helper) {
        fun onBound(supportPage: SupportPage) {
            helper.bind(supportPage)
            // The click listener is set again on each bind, so it always holds the SupportPage
            // being shown now.
            helper.binding!!.animationView.setOnClickListener(SupportPageClickListener(supportPage, helper))
        }
    }

    class VerticalViewerMaxAdViewPageHolder(private val helperMax : MaxAdPageBinder) : VerticalViewerViewHolder(helperMax) {
        fun initialize(owner: LifecycleOwner, pageMax: MaxAdPage) {
            // The lifecycle owner is passed along with the page, and the orientation is always
            // VERTICAL in this adapter.
            helperMax.bind(owner, pageMax, Orientation.VERTICAL)
        }
    }

    class VerticalViewerLastPageHolder(private val helper: EndPageBinder) : VerticalViewerViewHolder(helper) {
        fun onBound(lastPage: EndPage) {
            helper.bind(lastPage)
        }
    }

    // -------------------------------------------------------------------------
    // Public reference methods.
    // -------------------------------------------------------------------------

    fun pageAdId(itemIndex: Int): Int {
        // The caller must pass the index of an AdPage, because the hard cast throws
        // ClassCastException for any other page type.
        return (viewPages[itemIndex] as AdPage).adId
    }

    /**
     * Returns the same value as getItemViewType, so callers can tell an ad position from an
     * episode position.
     */
    fun pageTypeByItemIndex(itemIndex: Int): Int {
        return viewPages[itemIndex].pageType
    }

    /**
     * FAVORITE maps to true and every other status to false, and nothing happens if there is no
     * end page.
     */
    fun updateFavoriteStatus(status : FavoriteStatus) {
        getLastPage()?.let {
            it.isFavorite = status == FavoriteStatus.FAVORITE
            updateLastPage()
        }
    }

    /**
     * Changes the SupportPage in place and redraws only its item, keeping the cached index-free
     * lookup just like updateLastPage.
     */
    fun updateSupportStatus(status : SupportStatus) {
        getSupportPage()?.let {
            it.supportStatus = status
            notifyItemChanged(viewPages.indexOf(it))
        }
    }
}
