package app.reader

import android.view.View
import android.view.animation.Animation
import com.calvotor.mage2.ui.viewer.common.views.PageController

/**
 * Ends the page controller's fade: a fade-in leaves it shown, a fade-out hides it, and the
 * controller's nextIndicatorVisible follows.
 */
class AnimationEndListener(private val controller: PageController, private val kind: Int) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        if (!controller.nextIndicatorVisible) controller.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        controller.nextIndicatorVisible = !controller.nextIndicatorVisible
        if (!controller.nextIndicatorVisible) controller.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
