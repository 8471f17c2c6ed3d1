package com.calvotor.mage2.ui.top.views.autoScrollPattern

import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

/** Scrolls the list smoothly by [dx], [dy] pixels. */
class ScrollRunnable(private val view: AutoScrollRecyclerView, private val dx: Int, private val dy: Int) : Runnable {
    override fun run() {
        view.smoothScrollBy(dx, dy)
    }
}
