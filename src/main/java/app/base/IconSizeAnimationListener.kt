/*
 * Enlarges an icon for the length of an animation using the given display metrics and one shared
 * LayoutParams object. On start the icon becomes 28.8 dp square, and on end it returns to 24 dp
 * square.
 */
package app.base

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView

class IconSizeAnimationListener(@JvmField val layoutParams: ViewGroup.LayoutParams, @JvmField val metrics: DisplayMetrics, @JvmField val imageView: ImageView) :
    Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // At density 2.0 this gives 48 px, and the start size gives 57 px because 57.6 is
        // truncated. Reassigning the params makes the view apply the new size.
        val sizeDefault = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics).toInt()
        layoutParams.width = sizeDefault
        layoutParams.height = sizeDefault
        imageView.layoutParams = layoutParams
    }

    override fun onAnimationStart(animation: Animation) {
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28.8f, metrics).toInt()
        layoutParams.width = size
        layoutParams.height = size
        imageView.layoutParams = layoutParams
    }
}
