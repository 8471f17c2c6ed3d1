/*
 * Turns taps, double taps and drags on the horizontal viewer pager into page turns and zoom
 * actions. A single tap is sorted by where it lands: the outer quarter on each side turns a page,
 * and anything else reaches the center-tap callback. Zoom and pan gestures act only while the
 * pager's pendingPage is 0.
 */
package d6

import android.view.GestureDetector
import android.view.MotionEvent
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

class HorizontalGestureListener(private val viewPager: HorizontalViewerViewPager) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        viewPager.lastTouchX = e.x
        return true
    }
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Example: a 1080-pixel-wide pager gives 270-pixel edge zones, so taps below x=270 or
        // above x=810 count as edge taps.
        val edgeWidth = viewPager.getMeasuredWidth() * 0.25f
        if (event.x < edgeWidth && viewPager.currentItem != 0) {
            viewPager.targetViewOf()?.resetZoom()
            viewPager.currentItem = viewPager.currentItem - 1
            viewPager.requestToHideIndicator?.invoke()
        }
        else if (event.x < edgeWidth && viewPager.currentItem == 0) {
            viewPager.targetViewOf()?.resetZoom()
            viewPager.requestToNextEpisode?.invoke()
        }
        else if (viewPager.getMeasuredWidth() - edgeWidth < event.x && viewPager.currentItem < (viewPager.adapter?.count ?: 0) - 1) {
            viewPager.targetViewOf()?.resetZoom()
            viewPager.currentItem = viewPager.currentItem + 1
            viewPager.requestToHideIndicator?.invoke()
        } else {
            viewPager.onTapCenter?.invoke()
        }
        return true
    }
    override fun onDoubleTap(event: MotionEvent): Boolean {
        if (viewPager.pendingPage == 0) {
            viewPager.targetViewOf()?.toggleZoom(event.x, event.y)
            viewPager.requestToHideIndicator?.invoke()
        }
        return true
    }
    override fun onScroll(downEvent: MotionEvent?, currentEvent: MotionEvent, dX: Float, dY: Float): Boolean {
        if (viewPager.pendingPage == 0) {
            viewPager.requestToHideIndicator?.invoke()
            viewPager.targetViewOf()?.clampTranslation(dX, dY)
        }
        return false
    }
}
