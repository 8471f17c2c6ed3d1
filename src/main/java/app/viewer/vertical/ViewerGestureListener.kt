/*
 * Turns touch gestures on the vertical viewer into horizontal panning, fling panning, zoom
 * toggling and tap callbacks. A gesture starts in onDown, which clears the point history and the
 * pan lock. onScroll then decides whether the drag is horizontal enough to lock into a pan,
 * storing the lock in lastPoint. onFling only animates when that lock is set, and a double tap
 * toggles the zoom animation only while the list is idle.
 */
package app.viewer.vertical

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import kotlin.math.absoluteValue
import kotlin.math.atan

class ViewerGestureListener(val viewer: VerticalViewerRecyclerView) :
    GestureDetector.SimpleOnGestureListener() {
    private val minAngleDegrees = 60

    /**
     * After an entry is dropped, four recent points are kept, which gives three segments to check.
     */
    private val historySize = 5
    private val history = ArrayList<PointF>()
    private val scaleRatio = 2
    private val flingDistanceFactor = 20

    private var lastPoint: PointF? = null

    override fun onDown(e: MotionEvent): Boolean {
        history.clear()
        lastPoint = null
        return true
    }

    /**
     * True when the movement is closer to horizontal than 60 degrees. For example, dx 10 and dy 10
     * gives 45 degrees (true), while dx 1 and dy 10 gives about 84 degrees (false). Pure vertical
     * movement is rejected before the division.
     */
    private fun isWithinAngle(dx: Float, dy: Float): Boolean {
        if (dx == 0f && dy == 0f) return false
        if (dx == 0.0f) return false
        val angle = atan(dy / dx)
        val maxAngle = ((minAngleDegrees * Math.PI) / 180).toFloat()
        return angle.absoluteValue < maxAngle
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        viewer.run {
            if (e1 != null) {
                if (lastPoint == null) {
                    // Only the first scroll event can lock the pan directly, using the whole
                    // movement since the finger went down.
                    if (
                        history.isEmpty() &&
                        isWithinAngle(e2.x - e1.x, (e2.y - e1.y))
                    ) {
                        lastPoint = PointF(e1.x, e1.y)
                    } else {
                        // Newest point first, so history[i] to history[i + 1] walks backward in
                        // time.
                        history.add(0, PointF(e2.x, e2.y))
                        if (history.size >= historySize) {
                            // discard the old data
                            history.removeAt(history.size - 1)

                            // found a scroll when every recent move stays within the angle
                            var found = true
                            for (i: Int in 0 until history.size - 1) {
                                val point1 = history[i]
                                val point2 = history[i + 1]

                                if (!isWithinAngle(point2.x - point1.x, point2.y - point1.y)) {
                                    found = false
                                    break
                                }
                            }
                            if (found) {
                                lastPoint =
                                    PointF(e2.x, e2.y)
                            }
                        }
                    }
                }
                if (lastPoint != null) {
                    // The offset is the total distance since the finger went down, not the step
                    // since the last event.
                    moveHorizontally(e2.x - e1.x)
                }
            }
            onInteraction?.invoke()
            return false
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        viewer.run {
            lastPoint?.x?.let { startX ->
                e2?.run {
                    // Measured from the point where the pan locked, so no fling animation runs
                    // without a lock.
                    val scrollDistance = x - startX
                    // The longer swipe, the longer scroll
                    flingAnimator = ValueAnimator.ofFloat((scaleRatio * scrollDistance)).apply {
                        // Both the target and the duration grow with the swipe: 30 px gives a
                        // target of 60 and 600 ms.
                        duration = (scrollDistance * flingDistanceFactor).absoluteValue.toLong()
                        interpolator = ScrollInterpolator()
                        addUpdateListener(VerticalAnimationListener(viewer, 1))
                        start()
                    }
                }
            }

            return false
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        viewer.onTapCenter?.invoke()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        viewer.run {
            // スクロール中はズーム処理を実行しない
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                setZoomPivot(e.x, e.y)

                // 変更後のスケール値
                val afterScale = if (scaleX > 1.0f) 1.0f else 2.0f

                // アニメーション設定
                ValueAnimator.ofFloat(scaleX, afterScale)
                    .apply {
                        duration = 100
                        addUpdateListener(VerticalAnimationListener(viewer, 0))
                        start()
                    }

                // Stored 200 ms ahead, past the 100 ms zoom animation.
                lockUntilTime = System.currentTimeMillis() + 200
                onInteraction?.invoke()
            }
            // The double tap is consumed even when it is ignored during a scroll.
            return true
        }
    }
}
