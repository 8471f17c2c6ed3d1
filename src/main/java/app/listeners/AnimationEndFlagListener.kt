/*
 * Records that an animator has finished by setting a flag on the adapter: mode 0 sets the top
 * image flag, any other mode the footer flag.
 */
package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndFlagListener(private val owner : GiftListAdapter, private val mode : Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> owner.topImageShown = true
            else -> owner.footerImageShown = true
        }
    }

}
