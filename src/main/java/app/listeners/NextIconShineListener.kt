package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

/**
 * When the NEXT icon has slid in, starts its shine: a runnable that draws one shine step on the
 * icon and posts itself again 25 ms later, until the adapter's scrollRunnable is cleared.
 */
class NextIconShineListener(
    private val owner: GiftListAdapter,
    private val image: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val step = Runnable {
            LoginBonusImageAnimator(owner, 2).invoke(image)
            owner.scrollRunnable?.let { owner.handler.postDelayed(it, 25L) }
        }
        owner.scrollRunnable = step
        owner.handler.postDelayed(step, 25L)
    }
}
