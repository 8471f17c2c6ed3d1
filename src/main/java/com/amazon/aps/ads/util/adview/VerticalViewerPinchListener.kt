package com.amazon.aps.ads.util.adview

import androidx.fragment.app.Fragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerMultiFingerDetectLayout
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView

/**
 * The vertical viewer's pinch: zooms its page list around the fingers, between 1x and the 2x of a
 * double tap.
 */
class VerticalViewerPinchListener(private val fragment: Fragment) : VerticalViewerMultiFingerDetectLayout.Listener {
    override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        val list = fragment.view?.findViewById<VerticalViewerRecyclerView>(R.id.recyclerView) ?: return
        list.setZoomPivot(focusX, focusY)
        list.applyZoom((list.scaleX * scaleFactor).coerceIn(1f, 2f))
        list.requestToHideIndicator?.invoke()
    }
}
