/*
 * Holds one page of the vertical viewer in one of two forms chosen by constructor: an episode page
 * (viewType 1) or a full-size ad page (viewType 0). Each constructor sets the layout, inflates it
 * and requires its child views, throwing a NullPointerException that names the first missing id.
 * For the ad form, bindAd moves the given ad view into the layout and constrains it above the
 * recommendation compose view. It keeps the ad hidden and then lets the item's live data decide
 * what is shown.
 */
package app.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.viewer2.adapter.ViewerAdapter
import app.comic.model.ScrollDirection
import app.viewer.model.AdBannerItem
import app.viewer.vertical.VerticalViewerAdapter
import app.base.ResultHandlerLambda
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.databinding.ViewerLoadingImageFailedBinding as PageFailedBinding
import app.viewer3.ViewerVerticalPageEpisodeBinding
import app.views.ViewerPageMaxAdViewBinding
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class VerticalPageHolder : ViewerPageHolder {
    override val layoutId: Int
    /**
     * 1 for the episode constructor and 0 for the ad constructor; binding's class follows the same
     * choice.
     */
    val viewType: Int
    val binding: ViewBinding

    constructor(adapter: VerticalViewerAdapter, parent: ViewGroup) : super(adapter) {
        viewType = 1
        layoutId = R.layout.viewer_vertical_page_episode
        inflateView(parent)
        val view = itemView
        // missingId is set before each lookup so the exception names the first absent view.
        var missingId = R.id.pageFailed
        val bound = run find@{
            val pageFailed = ViewBindings.findChildViewById<View>(view, R.id.pageFailed) ?: return@find null
            // The failed-state child is wrapped in its own binding before the remaining lookups
            // run.
            val pageFailedBinding = PageFailedBinding.bind(pageFailed)
            missingId = R.id.pageImage
            val pageImage = ViewBindings.findChildViewById<ImageView>(view, R.id.pageImage) ?: return@find null
            missingId = R.id.pageProgressBar
            // The progress bar must exist, but it is not kept in the binding.
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.pageProgressBar) ?: return@find null
            missingId = R.id.pageProgressLayout
            val pageProgressLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.pageProgressLayout)
                ?: return@find null
            ViewerVerticalPageEpisodeBinding(view as ConstraintLayout, pageFailedBinding, pageImage, pageProgressLayout)
        }
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    constructor(adapter: ViewerAdapter, parent: ViewGroup) : super(adapter) {
        viewType = 0
        layoutId = R.layout.viewer_page_max_ad_view
        inflateView(parent)
        val view = itemView
        var missingId = R.id.heightAdjuster
        val bound = run find@{
            val heightAdjuster = ViewBindings.findChildViewById<View>(view, R.id.heightAdjuster) ?: return@find null
            missingId = R.id.viewerPageMaxAdViewAdvertisementBackground
            val background = ViewBindings.findChildViewById<ImageView>(
                view,
                R.id.viewerPageMaxAdViewAdvertisementBackground
            ) ?: return@find null
            missingId = R.id.viewerPageMaxAdViewAdvertisementLabel
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.viewerPageMaxAdViewAdvertisementLabel)
                ?: return@find null
            missingId = R.id.viewerPageMaxAdViewAlterImage
            val alterImage = ViewBindings.findChildViewById<ImageView>(view, R.id.viewerPageMaxAdViewAlterImage)
                ?: return@find null
            val layout = view as CommonViewerItemLayout
            missingId = R.id.viewerPageMaxAdViewRecommendComposeView
            val composeView = ViewBindings.findChildViewById<ComposeView>(
                view,
                R.id.viewerPageMaxAdViewRecommendComposeView
            ) ?: return@find null
            // The same root layout fills two binding slots, so adBinding.layout in bindAd is the
            // page root itself.
            ViewerPageMaxAdViewBinding(layout, heightAdjuster, background, label, alterImage, layout, composeView)
        }
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Only valid on a holder built with the ViewerAdapter constructor, because binding is cast to
     * ViewerPageMaxAdViewBinding below and the cast throws for the episode form.
     */
    fun bindAd(owner: LifecycleOwner, item: AdBannerItem, direction: ScrollDirection) {
        val ad = item.view
        // An Android view can have only one parent, and addView throws if it already has one. The
        // ad is therefore first detached from any earlier page it was shown on; a null parent is
        // skipped.
        ad.parent.run {
            if (this is ViewGroup)
                removeView(ad)
        }
        val adLiveData = item.liveData

        // Observers left by an earlier bind for the same owner are removed, so only the one added
        // at the end reacts.
        adLiveData.removeObservers(owner)

        // A fresh id lets the ConstraintSet refer to the ad view.
        ad.id = View.generateViewId()
        val adBinding = binding as ViewerPageMaxAdViewBinding
        val constraintLayout: CommonViewerItemLayout = adBinding.layout
        constraintLayout.addView(ad)
        // The ad starts hidden until the live data observer decides what appears.
        ad.visibility = View.GONE
        val set = ConstraintSet()
        // clone copies the current constraints of every child, so applyTo below changes only the
        // connections made here.
        set.clone(constraintLayout)
        val label: View = adBinding.label
        // In ConstraintSet terms 3 is TOP, 4 BOTTOM, 6 START, 7 END and 0 the parent. The label's
        // bottom sits on the ad's top and its start lines up with the ad's start. The ad is pinned
        // to the parent's top, start and end, and its bottom to the compose view's top.
        set.connect(label.id, 4, ad.id, 3)
        set.connect(label.id, 6, ad.id, 6)
        set.connect(ad.id, 4, adBinding.composeView.id, 3)
        set.connect(ad.id, 7, 0, 7)
        set.connect(ad.id, 6, 0, 6)
        set.connect(ad.id, 3, 0, 3)
        set.applyTo(constraintLayout)

        // true shows the ad with its label and recommendations, false the scroll guide for
        // [direction] in its place (ResultHandlerLambda kind 8).
        LiveDataExtensions.observe(adLiveData, owner, ResultHandlerLambda(8, this, item, direction))
    }
}
