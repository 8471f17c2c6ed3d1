/*
 * Draws an opaque white shape whose four corners can each have their own radius. onBoundsChange
 * rebuilds the path whenever the bounds change, and draw only fills that path, so nothing shows
 * until bounds are set.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * [topRadius], [bottomRadius], [startRadius] and [endRadius] are, in that order, the radii of the
 * top-left, top-right, bottom-right and bottom-left corners
 */

class CornerRadiusDrawable(
    private val topRadius: Float, private val bottomRadius: Float,
    private val startRadius: Float, private val endRadius: Float,
) :
    Drawable(){
    private val mFillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    val path: Path = Path()

    override fun draw(canvas: Canvas) {
        mFillPaint.color = Color.argb(255, 255, 255, 255)
        canvas.drawPath(path, mFillPaint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}


    override fun getOpacity(): Int = throw UnsupportedOperationException("getOpacity is deprecated")

    public override fun onBoundsChange(bounds: Rect) {
        val cornerRect = RectF(bounds)
        val radius = FloatArray(8)
        path.reset()

        // Each corner takes two entries, x radius then y radius, and both get the same value, so
        // every corner is a circular arc; topRadius 8 gives an 8 by 8 arc at the top-left.
        var off = 0
        radius[off++] = topRadius
        radius[off++] = topRadius
        radius[off++] = bottomRadius
        radius[off++] = bottomRadius
        radius[off++] = startRadius
        radius[off++] = startRadius
        radius[off++] = endRadius
        radius[off] = endRadius

        // The rectangle fills the whole bounds, so the rounded shape always matches the drawable's
        // current size.
        path.addRoundRect(cornerRect, radius, Path.Direction.CW)
    }
}
