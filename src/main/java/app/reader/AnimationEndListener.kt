package app.reader

import android.view.View
import android.view.animation.Animation
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView

/**
 * Ends a fade of [target]: kind 0 the page controller, kind 1 the direction indicator. A fade-in
 * leaves the view shown, a fade-out hides it; the view's shown flag follows, and the indicator
 * reports the end of its fade-out.
 */
class AnimationEndListener(private val target: View, private val kind: Int) : Animation.AnimationListener {
    private var shown: Boolean
        get() = when (kind) {
            0 -> (target as PageController).nextIndicatorVisible
            else -> (target as ViewerDirectionIndicatorView).isIndicatorShown
        }
        set(value) {
            when (kind) {
                0 -> (target as PageController).nextIndicatorVisible = value
                else -> (target as ViewerDirectionIndicatorView).isIndicatorShown = value
            }
        }

    override fun onAnimationStart(animation: Animation?) {
        if (!shown) target.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        shown = !shown
        if (!shown) {
            target.visibility = View.GONE
            if (kind == 1) (target as ViewerDirectionIndicatorView).onFadeOutAnimationEnd?.invoke()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
