package com.calvotor.mage2.ui.viewer.vertical.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * The vertical viewer's root. A gesture with more than one finger is taken from the children and
 * reported to the listener as a pinch: the scale factor since the last report and the focus.
 */
class VerticalViewerMultiFingerDetectLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun interface Listener {
        fun onScale(scaleFactor: Float, focusX: Float, focusY: Float)
    }

    private var listener: Listener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            listener?.onScale(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) {
            scaleDetector.onTouchEvent(ev)
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }
}
