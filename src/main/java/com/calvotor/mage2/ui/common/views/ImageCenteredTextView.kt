/*
 * Centers the text, together with a start or end compound drawable, within the view's measured
 * width. It does this by recomputing the side padding after every layout pass.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ImageCenteredTextView(
    context: Context, attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0) {

    // centering text and drawableStart
    fun centerText() {
        val rect = Rect()
        val left = this.compoundDrawables[0]
        val right = this.compoundDrawables[2]
        // The text bounds come from the view's paint, so only the width of the glyphs counts, not
        // the width of the line.
        paint.getTextBounds(text.toString(), 0, text.length, rect)
        val widthText = rect.width()
        when {
            left != null -> {
                // The left padding is half the leftover space. For example, width 300, text 100
                // and an icon of 24 plus padding 8 give (300 - 100 - 32) / 2 = 84. When both
                // drawables exist, only the left one is used.
                val widthValue = left.intrinsicWidth + this.compoundDrawablePadding
                setPadding(
                    (measuredWidth - widthText - widthValue) / 2,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }
            right != null -> {
                val widthValue = right.intrinsicWidth + this.compoundDrawablePadding
                setPadding(
                    paddingLeft,
                    paddingTop,
                    (measuredWidth - widthText - widthValue) / 2,
                    paddingBottom
                )
            }
            else -> {
                setPadding(
                    (measuredWidth - widthText) / 2,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super.onLayout, so measuredWidth holds the current size.
        centerText()
    }
}
