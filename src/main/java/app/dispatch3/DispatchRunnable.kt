package app.dispatch3

import com.calvotor.mage2.ui.viewer.common.views.TutorialView

/**
 * One Runnable for several posted calls: kind picks the receiver type and method, and flag is
 * passed through unchanged. The library roles merged here (kinds 0 to 3, 5 and 6, the default)
 * stand in DispatchRunnableLibraries.
 */
class DispatchRunnable(val kind: Int, val target: Any, val flag: Boolean) : Runnable {
    override fun run() {
        val f = flag
        val t = target
        when (kind) {
            4 -> {
                val view = t as TutorialView
                // Only a view in the default state moves to the dismissed state and schedules the
                // hide, so repeated runs schedule it once.
                if (view.visibilityState == TutorialView.State.DEFAULT_STATE) {
                    view.visibilityState = TutorialView.State.DISMISSED_STATE
                    view.hideAfterDelay(f)
                }
            }
            else -> throw IllegalArgumentException("DispatchRunnable has no kind $kind")
        }
    }
}
