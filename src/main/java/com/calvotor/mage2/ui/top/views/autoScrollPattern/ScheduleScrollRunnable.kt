package com.calvotor.mage2.ui.top.views.autoScrollPattern

import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

/** Lets the pattern settle the list and plan the next step, as at the end of a touch. */
class ScheduleScrollRunnable(private val view: AutoScrollRecyclerView) : Runnable {
    override fun run() {
        view.autoScrollPattern?.detach(view)
    }
}
