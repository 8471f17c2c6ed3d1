/*
 * Clips the image to a shape with a radius per corner and can draw a border along that shape. The
 * radii and border come from XML attributes at construction. onSizeChanged keeps the content
 * rectangle inside the padding, and onDraw uses it to composite the image over the shape in
 * offscreen layers. Until the first size change, the image is drawn without clipping.
 */
package com.calvotor.mage2.ui.common.views

import app.ui.drawable.CornerRadiusDrawable

import com.calvotor.mage2.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs, 0) {
    private val maskPaint = Paint()
    private val layerPaint = Paint()
    /**
     * Null until onSizeChanged runs; while it is null, onDraw falls back to plain drawing.
     */
    private var contentBounds: Rect? = null
    private var contentBoundsF: RectF? = null
    private val borderColor: Int
    private val borderWidth: Float

    private val roundedDrawable: CornerRadiusDrawable

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RoundImageView
        ).apply {
                // cornerRadius is the default for every corner, and a corner-specific attribute
                // overrides it.
                val cornerRadius = getDimension(R.styleable.RoundImageView_roundCornerRadius, 0f)
                val topLeftRadius = getDimension(R.styleable.RoundImageView_roundTopLeftRadius, cornerRadius)
                val topRightRadius = getDimension(R.styleable.RoundImageView_roundTopRightRadius, cornerRadius)
                val bottomLeftRadius = getDimension(R.styleable.RoundImageView_roundBottomLeftRadius, cornerRadius)
                val bottomRightRadius = getDimension(R.styleable.RoundImageView_roundBottomRightRadius, cornerRadius)
                // The default border width of 0 turns the border off; the color defaults to 0.
                borderColor = getColor(R.styleable.RoundImageView_roundBorderColor, 0)
                borderWidth = getDimension(R.styleable.RoundImageView_roundBorderWidth, 0f)
                // SRC_ATOP keeps the image only where the layer below already holds the shape's
                // pixels.
                maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

                roundedDrawable = CornerRadiusDrawable(
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                )
                // The typed array is recycled only after every attribute has been read.
                recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        contentBounds = Rect(
            paddingLeft,
            paddingTop,
            w - paddingRight,
            h - paddingBottom
        )
        contentBoundsF = RectF(contentBounds)
    }

    override fun onDraw(canvas: Canvas) {
        roundedDrawable.also { drawable ->
            val contentBounds = contentBounds ?: return super.onDraw(canvas)

            drawable.bounds = contentBounds
            // The first layer receives the shape. The second layer, drawn with maskPaint, receives
            // the image; when it is restored, SRC_ATOP blends it onto the shape, so pixels outside
            // the shape drop out.
            val saveId = canvas.saveLayer(contentBoundsF, layerPaint)
            drawable.draw(canvas)
            canvas.saveLayer(contentBoundsF, maskPaint)

            super.onDraw(canvas)
            // Restoring to the first save id pops both layers at once.
            canvas.restoreToCount(saveId)

            // The border is drawn after the layers are restored, so it lies over the clipped
            // image. It uses the drawable's stroke paint and path.
            if (borderWidth > 0) {
                drawable.strokePaint.also { paint ->
                    paint.color = borderColor
                    paint.strokeWidth = borderWidth
                    canvas.drawPath(drawable.path, paint)
                }
            }
        }
    }
}
