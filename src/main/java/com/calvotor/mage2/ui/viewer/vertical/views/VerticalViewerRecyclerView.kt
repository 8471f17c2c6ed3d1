package com.calvotor.mage2.ui.viewer.vertical.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewer.vertical.VerticalScrollListener
import app.viewer.vertical.ViewerGestureListener
import app.viewer.vertical.autoScroll
import kotlinx.coroutines.launch

/**
 * The vertical (scrolling) viewer: pages one under another. A double tap zooms to 2x around the
 * tap and back; while zoomed a sideways drag or fling moves the page horizontally. A single tap
 * reports [onTapCenter]; scrolling reports the page in view through [onPageChanged].
 */
class VerticalViewerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var onTapCenter: (() -> Unit)? = null
    var onInteraction: (() -> Unit)? = null
    var onPageChanged: ((Int) -> Unit)? = null
    var requestToHideIndicator: (() -> Unit)? = null

    /** The running horizontal fling, if any. */
    var flingAnimator: ValueAnimator? = null

    /** Until this time (ms) a new gesture does not start a horizontal move. */
    var lockUntilTime = 0L

    /** The saved position that [restoreScrollPosition] returns to: an item and how far into it. */
    var scrollTargetPosition = 0
    var scrollOffsetRatio = 0f

    /** The reading position kept across a rotation (an item index and a half), 0 when none. */
    var savedScrollPosition = 0f

    /** The item at the top of the screen. Setting it scrolls there. */
    var currentItemIndex: Int
        get() = itemIndex
        set(value) {
            itemIndex = value
            scrollToPosition(value)
        }

    private var itemIndex = 0

    private val gestureDetector = GestureDetector(context, ViewerGestureListener(this))

    init {
        addOnScrollListener(VerticalScrollListener(this))
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            flingAnimator?.cancel()
            flingAnimator = null
        }
        gestureDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }

    /** Follows the scroll: the indicator hides and a new top item is reported. */
    fun onViewerScrolled() {
        requestToHideIndicator?.invoke()
        val manager = layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first != NO_POSITION && first != itemIndex) {
            // The list is already there, so only the index changes.
            itemIndex = first
            onPageChanged?.invoke(first)
        }
    }

    fun setZoomPivot(x: Float, y: Float) {
        pivotX = x
        pivotY = y
    }

    fun applyZoom(scale: Float) {
        scaleX = scale
        scaleY = scale
        if (scale <= 1f) translationX = 0f
    }

    /** Moves the zoomed page sideways by [dx], no farther than its edges. */
    fun moveHorizontally(dx: Float) {
        if (scaleX <= 1f) return
        val limit = width * (scaleX - 1f) / 2f
        translationX = (translationX + dx).coerceIn(-limit, limit)
    }

    fun resetScale() {
        flingAnimator?.cancel()
        applyZoom(1f)
    }

    fun saveScrollPosition() {
        val manager = layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first == NO_POSITION) return
        val view = manager.findViewByPosition(first) ?: return
        scrollTargetPosition = first
        scrollOffsetRatio = if (view.measuredHeight > 0) {
            (view.top - paddingTop).toFloat() / view.measuredHeight
        } else {
            0f
        }
    }

    fun restoreScrollPosition() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch { autoScroll() }
    }
}
