/*
 * A view that consumes every touch event dispatched to it, so those touches do not reach views
 * beneath it.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class DisableTouchEventView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
