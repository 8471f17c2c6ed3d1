/*
 * A viewer overlay that inflates viewer_page_controller, binds its controls and exposes properties
 * and methods that write straight to those views. Page numbers feed both the center indicator and
 * a reversed seek bar, so totalPageNum must be set before currentPageNum. Button clicks and seek
 * bar changes go to listener objects built with this controller. The whole overlay fades in or out
 * through startNextIndicatorAnimation, which enableToShow gates and nextIndicatorVisible steers.
 * The episode comment controls and the table of contents controls share one slot, and
 * setTableOfContentsEnabled shows one group while hiding the other.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.comic.model.ScrollDirection
import app.reader.AnimationEndListener
import app.reader.PageControllerClickListener
import app.reader.InfoKeys
import app.reader.ItemSpacingDecoration
import app.reader.ModeButtonResources
import app.reader.ReaderHolder
import app.settings.DispatchInvoker
import app.ui.binding.ViewerPageControllerBinding
import app.imageload.ImageUtils
import app.reader.ViewerControl
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import java.text.NumberFormat

class PageController(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    private val binding: ViewerPageControllerBinding

    /**
     * This is read each time an animation starts: fade_out while nextIndicatorVisible is true,
     * fade_in otherwise. This class only reads that flag and never writes it.
     */
    private val nextIndicatorAnimationId: Int get()  =
        if (nextIndicatorVisible) android.R.anim.fade_out
        else android.R.anim.fade_in

    var currentPageNum = 0
        set(value) {
            field = value
            binding.centerIndicator.currentPageNum = value
            (binding.pageSeekBar.max - value + 1).let {
                if (binding.pageSeekBar.progress != it) {
                    binding.pageSeekBar.progress = it
                }
            }
        }

    var totalPageNum = 0
        set(value) {
            field = value
            binding.centerIndicator.totalPageNum = value
            // Pages run from 1 to totalPageNum but progress runs from 0 to max, so max is one less
            // than the page count.
            binding.pageSeekBar.max = value - 1
        }

    /**
     * While this is false, startNextIndicatorAnimation returns at once, so neither fade runs.
     */
    var enableToShow = true
        set(value) {
            // This must run before the field is assigned. Once enableToShow is false the animation
            // call does nothing, so turning it off while shown starts the fade-out first.
            if (!value && nextIndicatorVisible) startNextIndicatorAnimation()
            field = value
        }

    var onSeekBarPageChanged: ((Int) -> Unit)? = null
    var onButtonClicked: ((ViewerControl) -> Unit)? = null

    var nextIndicatorVisible = false

    /**
     * The count uses the default locale's grouping; for example, 12345 becomes "12,345" under a US
     * locale.
     */
    var episodeCommentCount = 0
        set(value) {
            field = value
            binding.episodeCommentCount.text = NumberFormat.getNumberInstance().format(value)
        }

    var viewerDirection = ScrollDirection.HORIZONTAL
        set(value) {
            field = value

            // Any direction other than VERTICAL or HORIZONTAL is still stored, but the setter
            // returns here and leaves the icon, text and colors unchanged.
            when(value) {
                ScrollDirection.VERTICAL -> ModeButtonResources.VERTICAL
                ScrollDirection.HORIZONTAL -> ModeButtonResources.HORIZONTAL
                else -> return
            }.also {
                binding.modeButtonIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, it.drawableId, null)
                )
                binding.modeButtonText.setText(it.textId)
            }

            // The colors depend only on modeButton.isEnabled, not on the direction.
            updateViewerModeButtonColors()
        }

    var title = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    var subTitle = ""
        set(value) {
            field = value
            binding.subTitle.text = value
        }

    /**
     * These four properties hold no state of their own. They read and write the child's visibility
     * directly, using View.VISIBLE, INVISIBLE or GONE.
     */
    var centerIndicatorViewVisibility: Int
        get() = binding.centerIndicator.visibility
        set(value) { binding.centerIndicator.visibility = value }

    var nextButtonVisibility: Int
        get() = binding.nextButton.visibility
        set(value) { binding.nextButton.visibility = value }

    var pageSliderVisibility: Int
        get() = binding.pageSeekBar.visibility
        set(value) { binding.pageSeekBar.visibility = value }

    var prevButtonVisibility: Int
        get() = binding.prevButton.visibility
        set(value) { binding.prevButton.visibility = value }

    /**
     * The enabled state and the icon tint change together, and the icon drawable is reloaded on
     * every set.
     */
    var shareButtonEnabled: Boolean
        get() = binding.shareButton.isEnabled
        set(value) {
            binding.shareButton.isEnabled = value
            setColorToShareButtonByEnableFlg(value)
        }

    var viewerModeButtonEnabled: Boolean
        get() = binding.modeButton.isEnabled
        set(value) {
            binding.modeButton.isEnabled = value
            // Enabled is set first because updateViewerModeButtonColors reads modeButton.isEnabled
            // to choose the colors.
            updateViewerModeButtonColors()
        }

    init {
        // The layout is inflated detached and then added as this view's child. Its root must be a
        // ConstraintLayout for the binding cast to succeed.
        binding = LayoutInflater.from(context).inflate(R.layout.viewer_page_controller, this, false).let {
            addView(it)

            // The close icon and the top bar are only checked for presence and are not kept in the
            // binding. If either is missing, construction still stops.
            ViewBindings.findChildViewById<ImageView>(it, R.id.viewerPageControllerCloseButtonIcon).run {
                if (this == null) throw missingView(it, R.id.viewerPageControllerCloseButtonIcon)
            }
            ViewBindings.findChildViewById<DisableTouchEventView>(it, R.id.viewerPageControllerTopBar).run {
                if (this == null) throw missingView(it, R.id.viewerPageControllerTopBar)
            }

            // Each lookup throws missingView's NullPointerException, naming the resource, if its
            // ID is absent from the layout.
            ViewerPageControllerBinding(
                it as ConstraintLayout,
                ViewBindings.findChildViewById<View?>(it, R.id.viewerPageControllerBottomBar).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerBottomBar) else this
                },
                ViewBindings.findChildViewById<CenterIndicatorView?>(it, R.id.viewerPageControllerCenterIndicator).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerCenterIndicator) else this
                },
                ViewBindings.findChildViewById<View?>(it, R.id.viewerPageControllerCloseButton).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerCloseButton) else this
                },
                ViewBindings.findChildViewById<View?>(it, R.id.viewerPageControllerEpisodeCommentButton).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerEpisodeCommentButton) else this
                },
                ViewBindings.findChildViewById<TextView?>(it, R.id.viewerPageControllerEpisodeCommentCount).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerEpisodeCommentCount) else this
                },
                ViewBindings.findChildViewById<TextView?>(it, R.id.viewerPageControllerEpisodeCommentText).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerEpisodeCommentText) else this
                },
                ViewBindings.findChildViewById<ImageView?>(it, R.id.viewerPageControllerEpisodeCommentTip).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerEpisodeCommentTip) else this
                },
                ViewBindings.findChildViewById<RecyclerView>(it, R.id.viewerPageControllerEpisodeList).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerEpisodeList) else this
                },
                ViewBindings.findChildViewById<TextView>(it, R.id.viewerPageControllerMagazineTitle).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerMagazineTitle) else this
                },
                ViewBindings.findChildViewById<View>(it, R.id.viewerPageControllerModeButton).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerModeButton) else this
                },
                ViewBindings.findChildViewById<ImageView>(it, R.id.viewerPageControllerModeButtonIcon).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerModeButtonIcon) else this
                },
                ViewBindings.findChildViewById<TextView>(it, R.id.viewerPageControllerModeButtonText).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerModeButtonText) else this
                },
                ViewBindings.findChildViewById<ImageView>(it, R.id.viewerPageControllerNextButton).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerNextButton) else this
                },
                ViewBindings.findChildViewById<SeekBar>(it, R.id.viewerPageControllerPageSeekBar).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerPageSeekBar) else this
                },
                ViewBindings.findChildViewById<ImageView>(it, R.id.viewerPageControllerPrevButton).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerPrevButton) else this
                },
                ViewBindings.findChildViewById<View>(it, R.id.viewerPageControllerShareButton).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerShareButton) else this
                },
                ViewBindings.findChildViewById<ImageView>(it, R.id.viewerPageControllerShareButtonIcon).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerShareButtonIcon) else this
                },
                ViewBindings.findChildViewById<TextView>(it, R.id.viewerPageControllerSubTitle).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerSubTitle) else this
                },
                ViewBindings.findChildViewById<View>(it, R.id.viewerPageControllerTableOfContentsButton).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerTableOfContentsButton) else this
                },
                ViewBindings.findChildViewById<ImageView>(it, R.id.viewerPageControllerTableOfContentsIcon).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerTableOfContentsIcon) else this
                },
                ViewBindings.findChildViewById<TextView>(it, R.id.viewerPageControllerTableOfContentsText).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerTableOfContentsText) else this
                },
                ViewBindings.findChildViewById<TextView>(it, R.id.viewerPageControllerTitle).run {
                    if (this == null) throw missingView(it, R.id.viewerPageControllerTitle) else this
                },
            )
        }

        binding.run {
            // All listeners receive this controller; among PageControllerClickListener instances only
            // the integer distinguishes them. Share uses a different listener class, so its 5 does
            // not collide with the table of contents' 5.
            pageSeekBar.setOnSeekBarChangeListener(InfoKeys(this@PageController))
            modeButton.setOnClickListener(PageControllerClickListener(this@PageController, 0))
            // Share is wired through ImageUtils.setOnClickAction, with a lambda that builds a new
            // DispatchInvoker on every click.
            ImageUtils.setOnClickAction(shareButton) { DispatchInvoker(this@PageController, 5).invoke() }
            closeButton.setOnClickListener(PageControllerClickListener(this@PageController, 1))
            nextButton.setOnClickListener(PageControllerClickListener(this@PageController, 2))
            prevButton.setOnClickListener(PageControllerClickListener(this@PageController, 3))
            episodeCommentButton.setOnClickListener(PageControllerClickListener(this@PageController, 4))
            tableOfContentsButton.setOnClickListener(PageControllerClickListener(this@PageController, 5))
        }
    }

    private fun missingView(view: View, @IdRes missID: Int) = NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(missID)}"
    )

    /**
     * Reloads the share icon on each call. When disabled, it tints the icon with disabledIconColor
     * using SRC_IN, which keeps the icon's shape and replaces its color; when enabled, it removes
     * the tint.
     */
    private fun setColorToShareButtonByEnableFlg(enable: Boolean) {
        val shareButtonIconRes = R.drawable.icon_share_viewer_24px

        binding.shareButtonIcon.setImageDrawable(
            ResourcesCompat.getDrawable(resources, shareButtonIconRes, null)
        )

        binding.shareButtonIcon.colorFilter = if (!enable) {
            val disabledButtonColor = ContextCompat.getColor(context, R.color.disabledIconColor)
            PorterDuffColorFilter(disabledButtonColor, PorterDuff.Mode.SRC_IN)
        } else {
            null
        }
    }

    /**
     * Chooses colors from modeButton.isEnabled alone. When enabled, the icon has no filter and the
     * text uses viewerNavigateButtonText; when disabled, both icon and text are tinted Color.GRAY.
     */
    fun updateViewerModeButtonColors() {
        if (binding.modeButton.isEnabled) {
            binding.modeButtonIcon.colorFilter = null
            binding.modeButtonText.setTextColor(
                ContextCompat.getColor(context, R.color.viewerNavigateButtonText)
            )
        } else {
            binding.modeButtonIcon.colorFilter = PorterDuffColorFilter(
                Color.GRAY,
                PorterDuff.Mode.SRC_IN
            )
            binding.modeButtonText.setTextColor(Color.GRAY)
        }
    }

    /**
     * Fills the horizontal episode strip. It sets the magazine title, installs a left-to-right
     * LinearLayoutManager, a spacing decoration and a new ReaderHolder adapter built from
     * episodeList, offset and lifecycleOwner, then makes the list and the title visible.
     */
    fun showEpisodeList(
        magazineTitle: String,
        snapInterval: Int,
        offset: Int,
        episodeList: List<*>,
        lifecycleOwner: LifecycleOwner?,
        episodeActionHandler: ((Any?) -> Any?)?
    ) {
        with(binding) {
            this.magazineTitle.text = magazineTitle

            this.episodeList.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                // The spacing is 4 with COMPLEX_UNIT_DIP, passed to ViewHelpers.applyDimension and
                // truncated to Int.
                val itemSpacingDecoration = ItemSpacingDecoration(ViewHelpers.applyDimension(4, TypedValue.COMPLEX_UNIT_DIP).toInt())
                recyclerView.addItemDecoration(itemSpacingDecoration)

                (ReaderHolder(episodeList, offset, lifecycleOwner)).apply {
                    recyclerView.adapter = this
                    recyclerView.visibility = View.VISIBLE
                    // The scroll target comes from the adapter, which was built with offset, so
                    // the strip opens at the position it reports rather than at 0.
                    recyclerView.scrollToPosition(currentPosition())
                    actionHandler = episodeActionHandler
                }
            }

            this.magazineTitle.visibility = View.VISIBLE
        }
    }

    /** Fades the controller in unless it is shown. */
    fun showWithAnimation() {
        if (!nextIndicatorVisible) startNextIndicatorAnimation()
    }

    /** Fades the controller out if it is shown. */
    fun hideWithAnimation() {
        if (nextIndicatorVisible) startNextIndicatorAnimation()
    }

    /**
     * Starts a fade on the whole controller, choosing in or out from nextIndicatorVisible, and
     * attaches an AnimationEndListener built with this controller and 0. It does nothing while
     * enableToShow is false. showWithAnimation and hideWithAnimation call it only when the flag
     * calls for the fade they name.
     */
    fun startNextIndicatorAnimation() {
        if (!enableToShow) return

        startAnimation(
            AnimationUtils.loadAnimation(context, nextIndicatorAnimationId).apply {
                setAnimationListener(AnimationEndListener(this@PageController, 0))
            }
        )
    }

    /**
     * Forces the comment button visible, even after setTableOfContentsEnabled(true) has hidden it,
     * while its count, text and tip keep their current visibility. Disabling dims the button and
     * those three views to alpha 0.5, and enabling restores 1.
     */
    fun setEpisodeCommentEnabled(isEnabled: Boolean) {
        if (binding.episodeCommentButton.visibility != View.VISIBLE) binding.episodeCommentButton.visibility = View.VISIBLE

        binding.episodeCommentButton.run {
            this@run.isEnabled = isEnabled
            alpha = if (isEnabled) 1f else 0.5f
        }

        binding.run {
            episodeCommentCount.alpha = if (isEnabled) 1f else 0.5f
            episodeCommentText.alpha = if (isEnabled) 1f else 0.5f
            episodeCommentTip.alpha = if (isEnabled) 1f else 0.5f
        }
    }

    /**
     * Unlike setTableOfContentsEnabled, this leaves visibility as it is. It only switches the
     * enabled state, drawable and text color: the lightblue icon with commonDefaultButtonText when
     * active, and the gray icon with textLessFocus otherwise.
     */
    fun setTableOfContentsActive(isActive: Boolean) {
        binding.tableOfContentsButton.isEnabled = isActive

        if (isActive) {
            binding.tableOfContentsIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_contents_lightblue_22px, null)
            )
            binding.tableOfContentsText.setTextColor(
                ContextCompat.getColor(context, R.color.commonDefaultButtonText)
            )
        } else {
            binding.tableOfContentsIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_contents_gray_22px, null)
            )
            binding.tableOfContentsText.setTextColor(
                ContextCompat.getColor(context, R.color.textLessFocus)
            )
        }
    }

    /**
     * Makes the table of contents group and the episode comment group mutually exclusive. True
     * shows the three contents views and hides all four comment views, and false does the reverse.
     */
    fun setTableOfContentsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.tableOfContentsButton.visibility = View.VISIBLE
            binding.tableOfContentsIcon.visibility = View.VISIBLE
            binding.tableOfContentsText.visibility = View.VISIBLE
            binding.episodeCommentButton.visibility = View.GONE
            binding.episodeCommentCount.visibility = View.GONE
            binding.episodeCommentText.visibility = View.GONE
            binding.episodeCommentTip.visibility = View.GONE
        } else {
            binding.tableOfContentsButton.visibility = View.GONE
            binding.tableOfContentsIcon.visibility = View.GONE
            binding.tableOfContentsText.visibility = View.GONE
            binding.episodeCommentButton.visibility = View.VISIBLE
            binding.episodeCommentCount.visibility = View.VISIBLE
            binding.episodeCommentText.visibility = View.VISIBLE
            binding.episodeCommentTip.visibility = View.VISIBLE
        }
    }
}
