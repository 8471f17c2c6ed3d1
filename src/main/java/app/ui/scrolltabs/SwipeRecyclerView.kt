/*
 * Adds release handling to a RecyclerView driven by a SwipeVerticalLayoutManager. Any new touch
 * cancels a running settle animation. Lifting the finger while the manager is settling may fire
 * its start or end listener. The children are then animated back to offset 0.
 */
package app.ui.scrolltabs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.ViewHelpers
import com.calvotor.mage2.ui.common.views.SwipeVerticalLayoutManager
import kotlin.math.abs
import kotlin.math.pow

abstract class SwipeRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) : RecyclerView(context, attrs, defStyle) {

    private fun getSwipeLayoutManager(): SwipeVerticalLayoutManager? {
        return layoutManager as? SwipeVerticalLayoutManager
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val lm = getSwipeLayoutManager()
        // Removing the listeners stops an old settle animation from moving children while the user
        // drags again.
        lm?.let { manager ->
            manager.settleAnimator?.removeAllUpdateListeners()
            manager.settleAnimator = null
        }
        when (ev.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val manager = getSwipeLayoutManager() ?: return super.onTouchEvent(ev)
                manager.accumulatedScroll = 0f
                if (abs(manager.offset) < 0.01f) return super.onTouchEvent(ev)

                if (manager.settling) {
                    manager.settling = false
                    // The threshold is maxOffset percent of the converted screen height; a
                    // positive offset past it fires startListener, a negative one endListener, and
                    // a smaller one neither.
                    val settleThreshold = ViewHelpers.applyDimension(manager.context.resources.configuration.screenHeightDp, TypedValue.COMPLEX_UNIT_DIP).toInt() * manager.maxOffset / 100
                    if (manager.offset > settleThreshold) {
                        manager.startListener?.invoke()
                    } else if (manager.offset < -settleThreshold) {
                        manager.endListener?.invoke()
                    }
                }

                // Animate the children back to their resting position.
                val animator = ValueAnimator.ofFloat(manager.offset, 0f)
                animator.apply {
                    // Duration grows with the square root of the offset: an offset of 400 gives 20
                    // × 10 = 200 ms.
                    duration = (abs(manager.offset).pow(0.5f) * 10).toLong()
                    var lastValue = manager.offset
                    addUpdateListener { anim ->
                        manager.offset = anim.animatedValue as Float
                        // Children move by the change since the last frame, not the absolute
                        // value, so together they follow the offset down to 0.
                        val diff = manager.offset - lastValue
                        for (i in 0 until manager.childCount) {
                            manager.getChildAt(i)?.let { child ->
                                child.y += diff
                            }
                        }
                        lastValue = manager.offset
                    }
                    start()
                }
                // Stored so the next touch can cancel it.
                manager.settleAnimator = animator
            }
        }
        return super.onTouchEvent(ev)
    }
}
