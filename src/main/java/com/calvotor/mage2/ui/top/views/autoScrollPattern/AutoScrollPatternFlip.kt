/*
 * Runs a flip-style auto scroll. After pauseDuration it scrolls by one item step, and it realigns
 * the items when a scroll phase ends. resume sets scrolling and cancels the pending step, and the
 * listener then records each horizontal delta. detach and restart call fixScroll to align the
 * items, then waitAndScrollToNext to schedule the next timed step. Both launch in the view tree's
 * lifecycle scope and post a ScrollRunnable to the view's handler. scrollJob holds the pending
 * step so that it can be cancelled.
 */
package com.calvotor.mage2.ui.top.views.autoScrollPattern

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.min

/**
 * 自動スクロールパターン フリップ
 */
class AutoScrollPatternFlip(
    private val pauseDuration: Long
) : AutoScrollPattern {
    companion object {
        /**
         * Returns the pixel distance between the left edges of the first visible item and the next
         * one, for example lefts -40 and 260 give 300. It falls back to the first item's width
         * when there is no next view, and returns 0 when the first view is missing.
         */
        fun getItemStepWidth(flip: AutoScrollPatternFlip, view: AutoScrollRecyclerView): Int {
            val manager = view.layoutManager!! as LinearLayoutManager
            val firstPosition = manager.findFirstVisibleItemPosition()
            val first = manager.findViewByPosition(firstPosition) ?: return 0
            val second = manager.findViewByPosition(firstPosition + 1)

            return second?.left?.minus(first.left) ?: first.width
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Deltas are recorded only while scrolling is true. fixScroll uses the latest one to
            // predict the direction.
            if (scrolling) {
                lastDeltaX = dx
            }
        }
    }

    // 前回スクロールしたX軸方向
    // 計算の都合で保持しておく
    private var lastDeltaX = 0

    // ディスポーザブルな Job
    private var scrollJob: Job? = null

    // true: スクロールを実行中
    // false: スクロールを一時停止中
    private var scrolling = false

    private var attached = false

    override fun attach(rv: AutoScrollRecyclerView) {
        // Repeated attach calls add the listener only once.
        if (attached) return
        attached = true

        // スクロールのリスナーを設定
        rv.addOnScrollListener(scrollListener)
    }

    override fun detach(rv: AutoScrollRecyclerView) {
        // Alignment runs only if a scroll phase was active. The next timed step is scheduled
        // either way.
        if (scrolling) {
            scrolling = false

            fixScroll(rv)
        }

        waitAndScrollToNext(rv)
    }

    override fun dispose() {
        cancelScroll()
    }

    override fun resume(rv: AutoScrollRecyclerView) {
        // cancelScroll stops any pending step from waitAndScrollToNext while onScrolled records
        // deltas.
        scrolling = true

        cancelScroll()
    }

    override fun restart(rv: AutoScrollRecyclerView) {
        fixScroll(rv)

        waitAndScrollToNext(rv)
    }

    override fun scheduleScroll(rv: AutoScrollRecyclerView) {
        // Does nothing unless scrolling is true.
        if (!scrolling) return

        rv.handler?.post(ScheduleScrollRunnable(rv))
    }

    /**
     * スクロール計算の処理をキャンセル
     */
    private fun cancelScroll() {
        scrollJob?.cancel()
        scrollJob = null
    }

    /**
     * イベントに合わせてスクロール位置を調整
     */
    private fun fixScroll(view: AutoScrollRecyclerView) {
        // Without a lifecycle owner, nothing is adjusted.
        val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        scope.launch {
            val manager = view.layoutManager!! as LinearLayoutManager
            val firstPosition = manager.findFirstVisibleItemPosition()
            val lastPosition = manager.findLastVisibleItemPosition()
            // Uses the last visible position, or the one before it, so that its distance from
            // firstPosition is even. For example, first 3 and last 6 give 6 - 1 = 5.
            val alignPosition = lastPosition - (lastPosition - firstPosition) % 2

            val first = manager.findViewByPosition(firstPosition) ?: return@launch
            val last = manager.findViewByPosition(alignPosition) ?: return@launch

            val compareHeadX = first.left
            // The negative of how far the aligned item's right edge extends past the view's right
            // edge.
            val compareTailX = -(last.right - view.width)

            val stepWidth = AutoScrollPatternFlip.getItemStepWidth(this@AutoScrollPatternFlip, view)
            // Half the difference between the head and tail values. For example, head -100 and
            // tail -60 give -20.
            var offset = (compareHeadX - compareTailX) / 2

            val lastPreScrollDirection = lastDeltaX.run {
                when {
                    this < 0 -> -1
                    this > 0 -> 1
                    else -> 0
                }
            }

            // The expected extra travel, which is a tenth of stepWidth times |dx|. For example,
            // stepWidth 300 and dx 5 give 150.
            val predictOffsetDelta = kotlin.math.abs(stepWidth * lastDeltaX) / 10

            // もし横のアイテム長さの半分より、前回のスクロール方向とオフセットの差分が大きい場合はオフセットを調整する
            if (abs( offset - (lastPreScrollDirection * min(predictOffsetDelta, stepWidth / 2)) ) > (stepWidth / 2)) {
                // Moves the offset by one step against its sign. For example, offset 200 with
                // stepWidth 300 becomes -100.
                offset -= stepWidth * when {
                    offset < 0 -> {
                        -1
                    }
                    offset > 0 -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            }

            // Nothing is posted if the view has no handler.
            view.handler?.post(
                ScrollRunnable(
                    view,
                    offset,
                    0
                )
            )
        }
    }

    private fun waitAndScrollToNext(view: AutoScrollRecyclerView) {
        // Only one timed step is pending at a time.
        cancelScroll()

        val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        scrollJob = scope.launch {
            // Calling cancelScroll during this pause stops the step before anything is posted.
            delay(pauseDuration)

            // The step is measured after the pause, so layout changes made during the wait are
            // taken into account.
            val stepWidth = getItemStepWidth(this@AutoScrollPatternFlip, view)

            view.handler?.post(
                ScrollRunnable(
                    view,
                    stepWidth,
                    0
                )
            )
        }
    }
}
