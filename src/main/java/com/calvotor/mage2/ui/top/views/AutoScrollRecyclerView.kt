package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.top.views.autoScrollPattern.AutoScrollPattern

/**
 * A horizontal list (the top banners) that scrolls on its own by an [AutoScrollPattern]. A touch
 * holds the pattern; letting go hands the list back to it.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var autoScrollPattern: AutoScrollPattern? = null
        private set

    private val layoutCompleteCallbacks = mutableListOf<() -> Unit>()

    /** Runs [callback] once, after the next layout pass. */
    fun addOnLayoutCompleteCallback(callback: () -> Unit) {
        layoutCompleteCallbacks.add(callback)
        requestLayout()
    }

    /** Starts [pattern] in place of the current one. */
    fun setAutoScrollAndStart(pattern: AutoScrollPattern) {
        autoScrollPattern?.dispose()
        autoScrollPattern = pattern
        pattern.attach(this)
        pattern.restart(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (layoutCompleteCallbacks.isNotEmpty()) {
            val callbacks = layoutCompleteCallbacks.toList()
            layoutCompleteCallbacks.clear()
            callbacks.forEach { it() }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        autoScrollPattern?.let { pattern ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> pattern.resume(this)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pattern.detach(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) autoScrollPattern?.scheduleScroll(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoScrollPattern?.restart(this)
    }

    override fun onDetachedFromWindow() {
        autoScrollPattern?.dispose()
        super.onDetachedFromWindow()
    }
}
