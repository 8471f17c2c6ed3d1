/*
 * Draws text with an optional colored outline. After the normal drawing, if outlineWidth is
 * nonzero, the text is drawn again as a rounded stroke, then filled in the current text color on
 * top.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/** アウトライン付きテキストビュー */
class OutLineTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {
    var outlineWidth = 0f
    var outlineColor = 0

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (outlineWidth == 0f) return
        val textPaint = Paint()
        textPaint.typeface = typeface
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.strokeWidth = outlineWidth
        textPaint.strokeJoin = Paint.Join.ROUND
        textPaint.strokeCap = Paint.Cap.ROUND
        textPaint.color = outlineColor
        textPaint.style = Paint.Style.STROKE
        var rect = Rect()
        textPaint.getTextBounds(text.toString(), 0, text.length, rect)
        // The position uses only the view's width and height, not padding or gravity. The baseline
        // puts the middle of the glyph bounds at the middle of the view: height 40 with bounds top
        // -20 and bottom 4 gives 20 + 12 - 4 = 28.
        val x = (width / 2).toFloat()
        val y = ((height / 2 + rect.height() / 2) - rect.bottom).toFloat()

        canvas.drawText(text.toString(), x, y, textPaint)
        // The fill pass goes last, so it covers the inner half of the stroke.
        textPaint.strokeWidth = 0f
        textPaint.color = currentTextColor
        textPaint.style = Paint.Style.FILL
        canvas.drawText(text.toString(), x, y, textPaint)
    }
}
