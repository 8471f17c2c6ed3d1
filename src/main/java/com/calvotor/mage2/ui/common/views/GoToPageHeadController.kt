/*
 * Shows or hides a go-to-top button using scroll events that a ScrollObserver turns into near-top
 * and near-bottom reports. Setting scrollObserver hides the button, disposes the previous observer
 * and wires the new observer's two callbacks to setHeadButtonVisible. RecyclerViewScrollObserver
 * listens to a RecyclerView and NestedScrollViewScrollObserver to a NestedScrollView, and each
 * checks a scroll delta against a 100dp margin. Once offsetChangedListener is added to an
 * AppBarLayout, it feeds the bar's offset changes into the current observer as extra scroll while
 * isOffsetSyncEnabled is true.
 */
package com.calvotor.mage2.ui.common.views

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class GoToPageHeadController {

    /** 一覧へのスクロールボタン */
    var goToPageHeadButton: View? = null

    /** [AppBarLayout]のオフセット変化をスクロールとして[scrollObserver]に伝えるならtrue */
    var isOffsetSyncEnabled: Boolean = false

    var appBarLayout: AppBarLayout? = null

    var toolbar: Toolbar? = null

    /** 端までスクロールされたか追跡する */
    var scrollObserver: ScrollObserver? = null
        set(value) {
            // 初期表示は非表示の状態にする
            goToPageHeadButton?.visibility = View.INVISIBLE

            // Disposing the old observer first stops it from reporting further scrolls of its
            // view, so it cannot keep toggling the button after it has been replaced.
            field?.dispose()
            field = value

            // On a downward scroll the button shows only while the end of the content is within
            // the margin, and any downward scroll away from the end hides it.
            value?.setOnBottomReached { isBottom ->
                setHeadButtonVisible(isBottom)
            }
            // On an upward scroll the button shows unless the content is near its top.
            value?.setOnTopReached { isTop ->
                setHeadButtonVisible(!isTop)
            }
        }

    var headButtonShown: Boolean = false

    private fun setHeadButtonVisible(isVisible: Boolean) {
        val visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
        // Skipping equal values avoids resetting visibility on every scroll frame.
        if (goToPageHeadButton?.visibility != visibility) {
            goToPageHeadButton?.visibility = visibility
        }
    }

    /**
     * Implementations keep one listener per direction and replace it on each set. In both shown
     * implementations a positive dy means downward, a negative dy means upward, and zero reports
     * nothing.
     */
    interface ScrollObserver {
        /** 上方向へのスクロール時に、上端付近かどうかを受け取るリスナを設定する */
        fun setOnTopReached(listener: (isTop: Boolean) -> Unit)

        /** 下方向へのスクロール時に、下端付近かどうかを受け取るリスナを設定する */
        fun setOnBottomReached(listener: (isBottom: Boolean) -> Unit)

        /** スクロール量から上端・下端付近かを判定してリスナに通知する */
        fun onScrolled(dy: Int)

        fun scrollToTop(smoothScroll: Boolean)

        fun dispose()
    }

    /**
     * [AppBarLayout]のオフセット変化を[scrollObserver]へスクロールとして伝えるリスナ
     */
    val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {

        // App bar offsets run from 0 when the bar is expanded to negative values as it collapses,
        // so the sign is flipped: going from 0 to -30 gives dy = -(-30 - 0) = 30, a downward
        // scroll.
        override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            if (isOffsetSyncEnabled) {
                scrollObserver?.onScrolled(
                    dy = -(verticalOffset - previousOffset)
                )
            }
            // The offset is stored even while syncing is off, so enabling it later measures from
            // the current offset instead of a stale one.
            previousOffset = verticalOffset
        }

        private var previousOffset = 0

    }

    /** 監視対象[RecyclerView]が上端・下端付近にスクロールした時のコールバックを設定する */
    class RecyclerViewScrollObserver(private val recyclerView: RecyclerView?) : ScrollObserver {

        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@RecyclerViewScrollObserver.onScrolled(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        }

        /**
         * Kotlin initializes members in declaration order, so this block runs after scrollListener
         * exists; moving it above that property would register a listener that is not yet
         * initialized.
         */
        init {
            recyclerView?.addOnScrollListener(scrollListener)
        }

        private var onTopReached: ((isTop: Boolean) -> Unit)? = null
        private var onBottomReached: ((isBottom: Boolean) -> Unit)? = null

        override fun setOnTopReached(listener: (isTop: Boolean) -> Unit) {
            onTopReached = listener
        }

        /**
         * Only a LinearLayoutManager is handled, and any other layout manager produces no
         * callback. Both margins use the system display density, so at density 2 the 100dp margin
         * is 200px.
         */
        override fun onScrolled(dy: Int) {
            val recyclerView = recyclerView ?: return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (dy < 0) {
                val safeDistance = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, -100f, Resources.getSystem().displayMetrics
                ).toInt()
                // Near the top means item 0 is laid out and its top is less than 100dp above the
                // list's top. At density 2, an item at y = -150 counts, while one at -250 or one
                // scrolled out of view does not.
                val isTop = layoutManager.findViewByPosition(0)?.let {
                    it.y > safeDistance
                } ?: false
                onTopReached?.invoke(isTop)
            } else if (dy > 0) {
                val safeDistance = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics
                ).toInt()
                val lastIndex = layoutManager.run {
                    itemCount - 1
                }
                // Near the bottom means the last item is laid out and its bottom edge is less than
                // 100dp below the list's padded bottom. With height 1000, no padding and density
                // 2, an item at y = 900 with height 250 overhangs by 150, which is under 200, so
                // it counts.
                val isBottom = layoutManager.findViewByPosition(lastIndex)?.let {
                    it.y + it.height - (recyclerView.height - recyclerView.paddingBottom) <
                            safeDistance
                } ?: false
                onBottomReached?.invoke(isBottom)
            }
        }

        override fun scrollToTop(smoothScroll: Boolean) {
            when (smoothScroll) {
                true -> recyclerView?.smoothScrollToPosition(0)
                false -> recyclerView?.scrollToPosition(0)
            }
        }

        override fun setOnBottomReached(listener: (isBottom: Boolean) -> Unit) {
            onBottomReached = listener
        }

        /**
         * Stored callbacks remain, but the view no longer drives them.
         */
        override fun dispose() {
            recyclerView?.removeOnScrollListener(scrollListener)
        }

    }

    /** 監視対象[NestedScrollView]が上端・下端付近にスクロールした時のコールバックを設定する */
    class NestedScrollViewScrollObserver(private val nestedScrollView: NestedScrollView?) : ScrollObserver {

        /**
         * Only the scroll-change listener checks this flag, so a direct call to onScrolled still
         * reports after disposal.
         */
        private var disposed = false

        private val scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (!disposed) onScrolled(scrollY - oldScrollY)
        }

        init {
            // A NestedScrollView holds a single such listener, so this replaces whatever listener
            // was set on the view before.
            nestedScrollView?.setOnScrollChangeListener(scrollChangeListener)
        }

        private var onTopReached: ((isTop: Boolean) -> Unit)? = null
        private var onBottomReached: ((isBottom: Boolean) -> Unit)? = null

        override fun setOnTopReached(listener: (isTop: Boolean) -> Unit) {
            onTopReached = listener
        }

        override fun onScrolled(dy: Int) {
            val scrollY = nestedScrollView?.scrollY ?: 0
            when {
                dy < 0 -> {
                    // Near the top means scrolled less than 100dp from the start.
                    val isTop = scrollY < TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics
                    ).toInt()
                    onTopReached?.invoke(isTop)
                }
                dy > 0 -> {
                    val visibleHeight = nestedScrollView?.height ?: 0
                    val innerHeight = nestedScrollView?.getChildAt(0)?.measuredHeight ?: 0
                    val safeDistance = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics
                    ).toInt()
                    // innerHeight - visibleHeight is the largest possible scrollY. With a 3000px
                    // child, a 1000px view and a 200px margin, bottom is reported once scrollY
                    // passes 1800.
                    val isBottom = scrollY > innerHeight - visibleHeight - safeDistance
                    onBottomReached?.invoke(isBottom)
                }
            }
        }

        override fun scrollToTop(smoothScroll: Boolean) {
            when (smoothScroll) {
                true -> nestedScrollView?.smoothScrollTo(0, 0)
                false -> nestedScrollView?.scrollTo(0, 0)
            }
        }

        override fun setOnBottomReached(listener: (isBottom: Boolean) -> Unit) {
            onBottomReached = listener
        }

        override fun dispose() {
            // The listener can only be replaced, not removed, and a newer observer of the same
            // view may have set its own in its place by now, so this one's listener stops
            // reporting instead of being replaced.
            disposed = true
        }

    }
}
