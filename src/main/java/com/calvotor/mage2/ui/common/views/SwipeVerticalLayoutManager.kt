/*
 * Adds rubber-band overscroll to a vertical LinearLayoutManager. While the user drags past an end,
 * scrollVerticallyBy turns the scroll the list cannot take into a damped offset and shifts the
 * attached children by it. resetOverScroll, called by the owner on release, may notify
 * startListener or endListener and animates the children back. offset, accumulatedScroll and
 * settling carry state between these calls. scrollState, fed by onScrollStateChanged, limits the
 * pull to finger drags.
 */
package com.calvotor.mage2.ui.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.ViewHelpers
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

class SwipeVerticalLayoutManager(val context: Context) : LinearLayoutManager(context) {

    /**
     * Percent of the screen-height value that a released offset must pass to notify a listener.
     */
    val maxOffset = 12
    val dragFactor = 1f

    var scrollState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Current shift of the children in px: positive when pulled past the start, negative past the
     * end.
     */
    var offset = 0f
    var accumulatedScroll = 0f
    var settleAnimator: ValueAnimator? = null
    var canScrollUp = true
    var canScrollDown = true

    var startListener: (() -> Unit)? = null
    var endListener: (() -> Unit)? = null

    /**
     * Lets a listener fire once per pull. The first release clears it, and it is set again only
     * when scrollVerticallyBy sees the offset back near zero.
     */
    var settling = true

    override fun onScrollStateChanged(state: Int) {
        scrollState = state
    }

    /** Drops the running settle animation, so the children stay where the finger holds them. */
    fun stopResetOverScroll() {
        settleAnimator?.removeAllUpdateListeners()
        settleAnimator = null
    }

    /**
     * On release: a pull past [maxOffset] percent of the screen height reports start (a positive
     * offset) or end (a negative one) once, then the children animate back to where they rest.
     */
    fun resetOverScroll() {
        // Cleared before the early return, so every release starts the next pull's curve from
        // zero.
        accumulatedScroll = 0f
        if (abs(offset) < .01f) return
        if (settling) {
            settling = false
            // Integer arithmetic: a height value of 2000 gives 2000 × 12 / 100 = 240. An offset of
            // 300 calls startListener, -300 calls endListener, and 200 calls neither.
            val threshold = ViewHelpers.applyDimension(context.resources.configuration.screenHeightDp, TypedValue.COMPLEX_UNIT_DIP).toInt() * maxOffset / 100
            if (offset > threshold) startListener?.invoke() else if (offset < -threshold) endListener?.invoke()
        }
        val animator = ValueAnimator.ofFloat(offset, 0f)
        // Duration grows with the square root of the distance: an offset of 400 settles in 200 ms.
        animator.duration = (abs(offset).pow(.5f) * 10).toLong()
        var lastValue = offset
        animator.addUpdateListener {
            offset = it.animatedValue as Float
            // Children move by the change since the last frame, so they end where they were before
            // the pull.
            val diff = offset - lastValue
            for (i in 0 until childCount) getChildAt(i)?.let { child -> child.y += diff }
            lastValue = offset
        }
        animator.start()
        settleAnimator = animator
    }

    override fun scrollVerticallyBy(amount: Int, recycler: RecyclerView.Recycler?,
                                    state: RecyclerView.State?): Int {
        var remainingScroll = amount
        var consumed = 0

        // Normal scrolling happens only while no offset is held. For amount -30 with -10 scrolled,
        // -20 is left for the overscroll below.
        if (abs(offset) < .01f) {
            settling = true
            val scrolled = super.scrollVerticallyBy(remainingScroll, recycler, state)

            if (scrolled == amount) {
                return scrolled
            } else {
                remainingScroll -= scrolled
                consumed = scrolled
            }
        }

        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && remainingScroll != 0) {
            accumulatedScroll += remainingScroll

            val prevOffset = offset
            val maxDist: Float = ViewHelpers.applyDimension(context.resources.configuration.screenHeightDp, TypedValue.COMPLEX_UNIT_DIP).toInt() / dragFactor
            val exp = .5f
            // The curve is zero at no scroll and grows with the square root of the pull. With
            // maxDist 2000 and accumulatedScroll -500, offset is √2000 × √1000 − 1000 ≈ 414,
            // positive because the pull is toward the start.
            offset = (maxDist.pow(exp) * (abs(accumulatedScroll) + maxDist / 4f).pow(exp) - maxDist / 2f) * -accumulatedScroll.sign

            // If we're not allowed to scroll in the given direction, or the direction flipped, reset the offset.
            if (!canScrollUp && offset > 0) {
                offset = 0f
            } else if (!canScrollDown && offset < 0) {
                offset = 0f
            } else if (offset.sign != prevOffset.sign && prevOffset.sign.toInt() != 0) {
                offset = 0f
            }

            val relativeMove = offset - prevOffset

            var i = 0
            val count = itemCount
            while (i < count) {
                getChildAt(i)?.run {
                    y += relativeMove
                }
                i++
            }
        }
        // Only what super scrolled is reported; the part turned into offset is not counted as
        // consumed.
        return consumed
    }
}
