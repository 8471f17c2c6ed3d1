/*
 * Binds the left and right page views of viewer_horizontal_image and applies zoom and pan through
 * imageMatrix instead of through child layout. dispatchDraw applies the matrix's translation and
 * scale to the canvas before drawing children, so every matrix change must be followed by
 * invalidate. scaleAround multiplies the scale, keeps it within MIN_SCALE..MAX_SCALE and then
 * calls clampTranslation. clampTranslation also handles drags and keeps the visible window inside
 * the content. toggleZoom animates between the two limits through scaleAround, and canScroll tells
 * a caller whether a horizontal move can pan this page.
 */
package com.calvotor.mage2.ui.viewer.horizontal.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.databinding.ViewerLoadingImageFailedBinding as PageFailedBinding
import com.kodansha.kmanga.R
import app.ui.binding.HorizontalViewerPageBinding

class HorizontalViewerPageView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

	var binding: HorizontalViewerPageBinding
	/**
	 * Starts as a copy of the view's own matrix. Only its scale and translation entries are ever
	 * read, so any skew or rotation in it would not be drawn.
	 */
	val imageMatrix = Matrix(this.matrix)
	val pivot = PointF()

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.viewer_horizontal_image, this, false)
		addView(view)
		val rootLayout = view as ConstraintLayout
		// Bind the page views, reporting the first id that is missing from the layout
		var missingId = R.id.leftPage
		binding = run {
			val leftPage = ViewBindings.findChildViewById<ImageView>(view, R.id.leftPage)
			if (leftPage != null) {
				missingId = R.id.leftPageFailed
				val leftPageFailed = ViewBindings.findChildViewById<View>(view, R.id.leftPageFailed)
				if (leftPageFailed != null) {
					val leftPageFailedBinding = PageFailedBinding.bind(leftPageFailed)
					missingId = R.id.leftPageProgressBar
					if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.leftPageProgressBar) != null) {
						missingId = R.id.leftPageProgressLayout
						val leftPageProgressLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.leftPageProgressLayout)
						if (leftPageProgressLayout != null) {
							missingId = R.id.rightPage
							val rightPage = ViewBindings.findChildViewById<ImageView>(view, R.id.rightPage)
							if (rightPage != null) {
								missingId = R.id.rightPageFailed
								val rightPageFailed = ViewBindings.findChildViewById<View>(view, R.id.rightPageFailed)
								if (rightPageFailed != null) {
									val rightPageFailedBinding = PageFailedBinding.bind(rightPageFailed)
									missingId = R.id.rightPageProgressBar
									if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.rightPageProgressBar) != null) {
										missingId = R.id.rightPageProgressLayout
										val rightPageProgressLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.rightPageProgressLayout)
										if (rightPageProgressLayout != null) {
											return@run HorizontalViewerPageBinding(
													rootLayout,
													leftPage,
													leftPageFailedBinding,
													leftPageProgressLayout,
													rightPage,
													rightPageFailedBinding,
													rightPageProgressLayout
											)
										}
									}
								}
							}
						}
					}
				}
			}
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: $resourceName")
		}
	}

	/**
	 * The content's extent in unscaled units is the measured size of this view, which panning must
	 * not leave.
	 */
	private val contentRect: Rect get() {
		return Rect(0, 0, this.measuredWidth, this.measuredHeight)
	}

	/**
	 * Only the X scale is read. X and Y stay equal because every postScale here uses the same
	 * factor for both.
	 */
	private val scaleFactor: Float get() {
		val values = FloatArray(9)
		imageMatrix.getValues(values)
		return values[Matrix.MSCALE_X]
	}

	/**
	 * Translating then scaling draws a point p at scale*p + trans, the same mapping imageMatrix
	 * holds. save/restore keeps the transform from affecting later drawing on this canvas.
	 */
	override fun dispatchDraw(canvas: Canvas) {
		val values = FloatArray(9)
		imageMatrix.getValues(values)
		canvas.save()
		canvas.translate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
		canvas.scale(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
		super.dispatchDraw(canvas)
		canvas.restore()
	}

	fun canScroll(direction: Float): Boolean {
		// At exactly 1.0 the content fills the view, so there is nothing to pan.
		if (scaleFactor == 1.0f) { return false }

		val values = FloatArray(9)
		imageMatrix.getValues(values)
		// left is how many screen pixels of scaled content lie beyond the view's left edge.
		val left = -values[Matrix.MTRANS_X]

		// A positive delta needs content hidden on the left. For example, at scale 2.0 with
		// translation -300, left is 300, so panning is allowed.
		if (direction > 0) {
			if (left  < 1.0f) {
				return false
			}
		} else if (direction < 0) {
			val rect = Rect()
			getDrawingRect(rect)
			// This is what remains on the right. For a 1000 px view at scale 2.0 with left 300, it
			// is 2000 - 1300 = 700 px, so the method returns true.
			if (contentRect.width() * scaleFactor - (left + rect.width()) < 1.0f) {
				return false
			}
		}
		// A zero direction also reaches here and returns true while zoomed.
		return true
	}

	fun  toggleZoom(pivotX: Float, pivotY: Float) {
		// Any scale above 1.0, even a partial zoom, goes back to MIN_SCALE. Only at 1.0 does it
		// zoom in to MAX_SCALE.
		val newScale = if (scaleFactor > 1.0f) MIN_SCALE else MAX_SCALE
		val valueAnimator = ValueAnimator.ofFloat(scaleFactor, newScale)
		valueAnimator.duration = SCALE_DURATION
		valueAnimator.addUpdateListener{
			// Step from the current scale to the animated one around pivotX/pivotY
			val scale = (it.animatedValue as Float) / scaleFactor
			scaleAround(scale, pivotX, pivotY)
		}
		valueAnimator.start()

	}

	fun resetZoom() {
		// Halving is clamped to MIN_SCALE by scaleAround, so from any scale up to 2.0 this ends at
		// exactly 1.0, for example 1.5 gives 1/1.5.
		scaleAround(0.5f, measuredWidth / 2f, measuredHeight / 2f)
	}

	fun scaleAround(scale: Float, pivotX: Float, pivotY: Float) {
		val values = FloatArray(9)
		imageMatrix.getValues(values)

		val newScale = values[Matrix.MSCALE_X] * scale
		val clampedScale =
				when {
					// The factor is replaced by the one that hits the limit exactly. For example,
					// at 1.6 a factor of 1.5 (2.4) becomes 2.0/1.6 = 1.25.
					MIN_SCALE > newScale -> MIN_SCALE / values[Matrix.MSCALE_X]
					MAX_SCALE < newScale -> MAX_SCALE / values[Matrix.MSCALE_X]
					else -> scale
				}

		imageMatrix.postScale(clampedScale, clampedScale, pivotX, pivotY)
		// Scaling around a pivot near an edge can expose space outside the content. A zero drag
		// only reapplies the edge corrections.
		clampTranslation(0f, 0f)
	}

	fun clampTranslation(translateX: Float, translateY: Float) {
		val values = FloatArray(9)
		imageMatrix.getValues(values)
		val x = -values[Matrix.MTRANS_X]
		val y = -values[Matrix.MTRANS_Y]
		val scale = values[Matrix.MSCALE_X]

		val drawingRect = Rect()
		getDrawingRect(drawingRect)

		// The next "hard-coded" operations are checks on the translate values, it avoids
		// scrolling out of the content, typically when zooming or dragging
		val clampTransX =
				drawingRect.width().let { w ->
					val minX = x / scale
					// Dividing by scale gives the visible window in content units. For example,
					// scale 2.0, x 300 and w 1000 give 150..650.
					val maxX = (x + w) / scale
					val contentW = contentRect.width().toFloat()
					// Smaller than the allowed min? Force the drag offset to be the min being allowed
					when {
						// Past the left edge, the offset exactly cancels the current position. For
						// example, minX 150 with drag -200 gives -150, and postTranslate adds 300
						// so the translation becomes 0.
						minX + translateX < 0 -> -minX
						maxX + translateX > contentW -> contentW - maxX
						else -> translateX / scale // not out of borders, ok to proceed
					}
				}
		val clampTransY =
				drawingRect.height().let { h ->
					val minY = y / scale
					val maxY = (y + h) / scale
					val contentH = contentRect.height().toFloat()
					// Smaller than the allowed min? Force the drag offset to be the min being allowed
					when {
						minY + translateY < 0 -> -minY
						maxY + translateY > contentH -> contentH - maxY
						else -> translateY / scale // not out of borders, ok to proceed
					}
				}
		// In unscaled units: the drag (screen pixels) is divided by the scale, the edge corrections already are.
		val clampedOffset = PointF(clampTransX, clampTransY)
		// Content units are scaled back to screen pixels and negated, so a positive offset moves
		// the content left.
		imageMatrix.postTranslate(-clampedOffset.x * scale, -clampedOffset.y * scale)
		// A redraw is required because the transform is applied only in dispatchDraw.
		invalidate()
	}

	companion object {
		/**
		 * canScroll treats exactly 1.0 as not pannable, and toggleZoom treats anything above it as
		 * zoomed.
		 */
		private const val MIN_SCALE = 1.0f
		private const val MAX_SCALE = 2.0f
		private const val SCALE_DURATION = 100L
	}
}
