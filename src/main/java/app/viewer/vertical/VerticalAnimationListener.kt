/*
 * Passes each frame of a float animation to the vertical viewer, either as a zoom scale or as a
 * horizontal offset. The mode is chosen when the listener is built.
 */
package app.viewer.vertical

import android.animation.ValueAnimator
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView

class VerticalAnimationListener(private val view: VerticalViewerRecyclerView, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must be built with ofFloat; any other value type makes this cast throw.
        val value = animation.animatedValue as Float
        // Mode 0 animates the zoom scale, any other mode the horizontal offset
        when (mode) {
            0 -> {
                view.applyZoom(value)
            }
            else -> {
                view.moveHorizontally(value)
            }
        }
    }
}
