/*
 * Measures its width as the screen width, not what the parent offers. screenWidthDp goes through
 * ViewHelpers.applyDimension with the dip unit, and the result is OR-ed with EXACTLY to form the
 * width spec. The height spec passes through unchanged.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout

import com.applovin.impl.ViewHelpers

class ScreenWidthLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenWidth = resources.configuration.screenWidthDp
        super.onMeasure(
            ViewHelpers.applyDimension(screenWidth, TypedValue.COMPLEX_UNIT_DIP).toInt() or MeasureSpec.EXACTLY,
            heightMeasureSpec
        )
    }
}
