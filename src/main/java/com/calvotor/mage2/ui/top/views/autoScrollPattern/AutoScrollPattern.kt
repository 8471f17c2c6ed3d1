package com.calvotor.mage2.ui.top.views.autoScrollPattern

import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

/**
 * How an [AutoScrollRecyclerView] moves on its own. The view calls [attach] and [restart] when the
 * pattern starts, [resume] when a touch begins, [detach] when it ends, [scheduleScroll] when the
 * list comes to rest and [dispose] when the view leaves the window.
 */
interface AutoScrollPattern {
    fun attach(rv: AutoScrollRecyclerView)
    fun detach(rv: AutoScrollRecyclerView)
    fun dispose()
    fun resume(rv: AutoScrollRecyclerView)
    fun restart(rv: AutoScrollRecyclerView)
    fun scheduleScroll(rv: AutoScrollRecyclerView)
}
