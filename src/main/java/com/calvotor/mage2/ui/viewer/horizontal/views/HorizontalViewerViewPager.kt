package com.calvotor.mage2.ui.viewer.horizontal.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.ViewPager
import d6.HorizontalGestureListener
import d6.ScaleListener
import d6.ViewPagerPageListener

class HorizontalViewerViewPager
constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

	companion object {
		private const val TAG = "HorizontalViewerViewPager"
	}

	private var scrollState: Int = ViewPager.SCROLL_STATE_IDLE

	private val scaleDetector: ScaleGestureDetector
	private val gestureDetector: GestureDetectorCompat

	var lastTouchX = 0f
	var pendingPage: Int = 0

	var onTapCenter: (() -> Unit)? = null
	var requestToHideIndicator: (() -> Unit)? = null
	var requestToNextEpisode: (() -> Unit)? = null

	init {
		val scaleListener = ScaleListener(this, 0)
		val gestureListener = HorizontalGestureListener(this)
		gestureDetector = GestureDetectorCompat(context, gestureListener)
		scaleDetector = ScaleGestureDetector(context, scaleListener)

		addOnPageChangeListener(ViewPagerPageListener(this))

		gestureDetector.isLongpressEnabled
	}

	private val targetView: HorizontalViewerPageView?
		get() {
			// Pages are found by the tag "horizontal_viewer_<index>". With no match, drags go
			// straight to the pager.
			return findViewWithTag("horizontal_viewer_$currentItem")
		}

	fun targetViewOf(): HorizontalViewerPageView? = targetView

	/**
	 * Override the method used to process touch events.
	 *
	 * @param event MotionEvent to process
	 * @return true if the event was processed, false otherwise
	 */
	override fun onTouchEvent(event: MotionEvent): Boolean {
		var handled = true
		// Only multi-pointer events reach the scale detector.
		if (event.pointerCount > 1) {
			scaleDetector.onTouchEvent(event)
		}

		// Events the gesture detector consumes never reach paging.
		if (gestureDetector.onTouchEvent(event)) { return true }

		if (event.action == MotionEvent.ACTION_MOVE) {
			val curX = event.x
			val deltaX = curX - lastTouchX
			lastTouchX = curX

			// While the zoomed page can still pan in the drag direction, the move is kept from the
			// ViewPager. Paging starts once an edge is reached.
			targetView?.also {
				// Let the page view scroll instead
				if (it.canScroll(deltaX)) {
					return true
				}
			}
		}

		// On these exceptions the error is logged, and the event still counts as handled because
		// handled stays true.
		try {
			// If the image can no longer scroll in the target direction of travel
			// then dispatch touch events to the ViewPager instead
			handled = super.onTouchEvent(event)
		} catch (ex: IllegalArgumentException) {
			Log.println(Log.ERROR, TAG, "$ex ")
		} catch (ex: IndexOutOfBoundsException) {
			Log.println(Log.ERROR, TAG, "$ex ")
		} catch (ex: NullPointerException) {
			Log.println(Log.ERROR, TAG, "$ex ")
		}
		return handled
	}
}
