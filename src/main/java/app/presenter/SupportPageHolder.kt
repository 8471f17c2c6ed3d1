/*
 * Shows the support page: an animated support control and a comment button whose look follows the
 * item's application and enable states. The constructor inflates the layout and requires four
 * child views, throwing with the first missing id. bindState picks and plays the animation and
 * sets the comment button's visibility, and bindActions wires both views to the adapter's support
 * callback. The two bind methods touch different properties and can be called in either order.
 */
package app.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.viewer2.adapter.ViewerAdapter
import app.animation.LottieConstants
import app.comic.model.ApplicationState
import app.comic.model.EnableState
import app.imageload.ImageUtils
import app.viewer.model.ApplicableResult
import app.viewer3.ViewerPageSupportBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class SupportPageHolder(adapter: ViewerAdapter, parent: ViewGroup) :
    ViewerPageHolder(adapter) {
    override val layoutId = R.layout.viewer_page_support
    /**
     * Holds the LottieConstants object so bindState can read its animation list and marker triple.
     */
    val animations = LottieConstants
    val binding: ViewerPageSupportBinding

    init {
        inflateView(parent)
        val view = itemView
        // missingId tracks the lookup about to run, so the exception names the first absent view
        // in the order animationView, commentButton, confettiBaseAnimationView, heightAdjuster.
        var missingId = R.id.animationView
        val bound = run find@{
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView)
                ?: return@find null
            missingId = R.id.commentButton
            val commentButton = ViewBindings.findChildViewById<TextView>(view, R.id.commentButton)
                ?: return@find null
            missingId = R.id.confettiBaseAnimationView
            val confettiView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.confettiBaseAnimationView)
                ?: return@find null
            missingId = R.id.heightAdjuster
            val heightAdjuster = ViewBindings.findChildViewById<View>(view, R.id.heightAdjuster)
                ?: return@find null
            ViewerPageSupportBinding(
                view as CommonViewerItemLayout,
                animationView,
                commentButton,
                confettiView,
                heightAdjuster
            )
        }
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun bindState(item: ApplicableResult) {
        when (item.state) {
            ApplicationState.APPLIED -> {
                // Entry 0 of supportAnimations is used when enable is ENABLE and entry 1 for any
                // other value, in both branches.
                val animationId = when (item.enable) {
                    EnableState.ENABLE -> animations.supportAnimations[0].resId
                    else -> animations.supportAnimations[1].resId
                }
                // The cast throws if the third marker entry is not a String.
                val marker = animations.supportMarkers.third as String

                binding.animationView.setAnimation(animationId)
                binding.animationView.apply {
                    // Start and end are the same marker and repeatCount is 0, so the applied state
                    // plays its segment once instead of looping.
                    setMinAndMaxFrame(marker, marker, true)
                    repeatCount = 0
                    playAnimation()
                }

                binding.commentButton.run {
                    // INVISIBLE rather than GONE keeps the button's space in the layout while it
                    // is hidden.
                    visibility = when (item.enable) {
                        EnableState.ENABLE -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                }
            }

            else -> {
                val animationId = when (item.enable) {
                    EnableState.ENABLE -> animations.supportAnimations[0].resId
                    else -> animations.supportAnimations[1].resId
                }
                binding.animationView.setAnimation(animationId)
                binding.animationView.apply {
                    // Any state other than APPLIED loops between the support_start and support_end
                    // markers without end, and the comment button is hidden regardless of enable.
                    setMinAndMaxFrame("support_start", "support_end", false)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
                binding.commentButton.visibility = View.INVISIBLE
            }
        }
    }

    fun bindActions(item: ApplicableResult) {
        // Both listeners capture state and enable from this item, so a tap reports the values from
        // the last bindActions call even if bindState has since shown a newer item.
        binding.animationView.setOnClickListener {
            (adapter as ViewerAdapter).onSupportButtonClicked?.invoke(item.state, item.enable)
        }

        ImageUtils.setOnClickAction(binding.commentButton) {
            (adapter as ViewerAdapter).onSupportButtonClicked?.invoke(item.state, item.enable)
        }
    }
}
