package app.viewer.vertical

import android.view.animation.Interpolator

/** Starts fast and eases out, for the horizontal fling of a zoomed page. */
class ScrollInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val rest = 1f - input
        return 1f - rest * rest * rest
    }
}
