/*
 * Hides a constraint layout when an animation ends and then runs a click handler. Start and repeat
 * events are ignored.
 */
package app.base

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import app.titledetail2.TitleDetailClickHandler

class HideAfterAnimationListener(@JvmField val view: ConstraintLayout, @JvmField val callback: TitleDetailClickHandler) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // The view is already gone when the handler runs, so the handler sees it hidden.
        view.visibility = View.GONE
        callback.invoke()
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
