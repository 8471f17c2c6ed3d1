/*
 * A ViewPager that takes no touch input, so users cannot swipe between pages; both touch hooks
 * return false.
 */
package com.calvotor.mage2.ui.favorite.views.layouts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager(
    context: Context, attrs: AttributeSet?
) : ViewPager(context, attrs) {

    /**
     * Returning false never claims a gesture, so the touches still reach the page's child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // スワイプを受け付けない
        return false
    }

    /**
     * Returning false also declines any touch that reaches the pager itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // スワイプを受け付けない
        return false
    }
}
