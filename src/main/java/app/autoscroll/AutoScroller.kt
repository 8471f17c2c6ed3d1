/*
 * Drives a RecyclerView's automatic scrolling through the RecyclerAttachListener callbacks. start
 * and resume snap the list to an item boundary with autoScrollStep, then restartJob schedules a
 * one-item scroll after 4 seconds. pause cancels that job and sets needsResume; while the flag is
 * set, the scroll listener records each dx into offset, and the next autoScrollStep uses it to
 * bias the snap. resume clears the flag before snapping, so the snap runs only after a pause.
 * needsResume, offset and job are the state shared by these calls.
 */
package app.autoscroll

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch3.ViewDispatchTask
import app.dispatch5.IntDispatchTask
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoScroller : RecyclerAttachListener {
    private val scrollListener = AutoScrollScrollListener(this)
    /**
     * Set once and not cleared in this class, so later attach calls, even for another view, add no
     * listener.
     */
    private var attached = false
    /**
     * The pending delayed scroll, or null when none is scheduled.
     */
    private var job: Job? = null
    var needsResume = false
    var offset = 0

    override fun clearJob() {
        this.job?.cancel()
        this.job = null
    }

    override fun attach(recyclerView: AutoScrollRecyclerView) {
        if (this.attached) {
            return
        }
        this.attached = true
        recyclerView.addOnScrollListener(this.scrollListener)
    }

    override fun resume(recyclerView: AutoScrollRecyclerView) {
        if (this.needsResume) {
            this.needsResume = false
            recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                recyclerView.autoScrollStep()
            }
        }
        this.restartJob(recyclerView)
    }

    override fun pause(recyclerView: AutoScrollRecyclerView) {
        this.needsResume = true
        this.job?.cancel()
        this.job = null
    }

    override fun notifyIdle(recyclerView: AutoScrollRecyclerView) {
        if (this.needsResume) {
            // Posts only while paused; once resumed, idle notifications post nothing.
            recyclerView.handler?.post(ViewDispatchTask(recyclerView, 3))
        }
    }

    override fun start(recyclerView: AutoScrollRecyclerView) {
        recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            recyclerView.autoScrollStep()
        }
        this.restartJob(recyclerView)
    }

    // Scrolls to the nearest item boundary, biased by the last scroll offset.
    fun AutoScrollRecyclerView.autoScrollStep() {
        val adapter = this.layoutManager as LinearLayoutManager
        val firstIndex = adapter.findFirstVisibleItemPosition()
        val lastIndex = adapter.findLastVisibleItemPosition()
        val firstView = adapter.findViewByPosition(firstIndex)
        if (firstView == null) {
            return
        }
        // Subtracts one when the visible span is odd. For example, first 2 and last 5 pick item 4,
        // while first 2 and last 4 keep item 4.
        val lastView = adapter.findViewByPosition(lastIndex - (lastIndex - firstIndex) % 2)
        if (lastView == null) {
            return
        }
        val startX = firstView.left
        // Equals width minus the chosen view's right edge: positive when that edge sits inside the
        // list, negative when it overhangs.
        val viewWidth = -(lastView.right - this.width)
        val step = computeScrollStep(this@AutoScroller, this)
        // Half the difference between the left overhang and the right inset. For example, left
        // -40, width 1000 and right 1020 give viewWidth -20 and gap (-40+20)/2 = -10.
        val gap = (startX - viewWidth) / 2
        val sign = Integer.signum(this@AutoScroller.offset)
        // The bias grows with the recorded offset and is capped at half a step. With step 100 and
        // offset 8, minGap is 80 and is used as 50.
        val minGap = Math.abs(this@AutoScroller.offset * step) / 10
        val cap = step / 2
        // When the biased gap is more than half a step, the scroll moves one step back toward
        // zero. With gap -10, sign 1 and cap 50, |-10-50| = 60 > 50, so dx = -10+100 = 90; with
        // gap 10, |10-50| = 40, so dx stays 10.
        val dx =
            if (Math.abs(gap - sign * minGap.coerceAtMost(cap)) > cap) {
                gap - Integer.signum(gap) * step
            } else {
                gap
            }
        this.handler?.post(IntDispatchTask(this, dx, 4))
    }

    fun restartJob(recyclerView: AutoScrollRecyclerView) {
        this.job?.cancel()
        this.job = null
        // Cancelling first leaves at most one pending job. With no lifecycle owner, job stays
        // null.
        this.job =
            recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                delay(4000L)
                val scrollBy = computeScrollStep(this@AutoScroller, recyclerView)
                recyclerView.handler?.post(IntDispatchTask(recyclerView, scrollBy, 4))
            }
    }

    companion object {
        fun computeScrollStep(
            autoScroller: AutoScroller,
            recyclerView: AutoScrollRecyclerView,
        ): Int {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            val firstView = layoutManager.findViewByPosition(firstIndex)
            return if (firstView == null) {
                0
            } else {
                val nextView = layoutManager.findViewByPosition(firstIndex + 1)
                // The distance between the left edges of the first and next items, the first
                // view's width if the next is not laid out, or 0 when no first view exists.
                nextView?.let { it.left - firstView.left } ?: firstView.width
            }
        }
    }
}
