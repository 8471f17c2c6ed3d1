/*
 * Adds touch hooks to a RecyclerView for the over-scroll reset handled by
 * SwipeVerticalLayoutManager, and does nothing extra when another layout manager is set.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

open class SwipeRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val swipeLayoutManager: SwipeVerticalLayoutManager? get() = layoutManager as? SwipeVerticalLayoutManager

    /**
     * Every touch event first stops a pending reset, and a finger lift or cancel then requests a
     * new one, so a reset is requested only when the gesture ends. The event is always passed on
     * to RecyclerView.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        swipeLayoutManager?.stopResetOverScroll()
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            swipeLayoutManager?.resetOverScroll()
        }
        return super.onTouchEvent(ev)
    }
}
