package d6

import android.view.ScaleGestureDetector
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

/** Pinch zoom on the horizontal viewer: scales the shown page around the fingers' focus. */
class ScaleListener(private val viewPager: HorizontalViewerViewPager, private val kind: Int) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        viewPager.targetViewOf()?.scaleAround(detector.scaleFactor, detector.focusX, detector.focusY)
        viewPager.requestToHideIndicator?.invoke()
        return true
    }
}
