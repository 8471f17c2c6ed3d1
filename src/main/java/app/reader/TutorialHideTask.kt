package app.reader

import com.calvotor.mage2.ui.viewer.common.views.TutorialView

/** The tutorial's dismissal step: run, it moves the tutorial on towards hiding. */
class TutorialHideTask(private val view: TutorialView, private val showComments: Boolean) : Runnable {
    override fun run() {
        view.hideAfterDelay(showComments)
    }
}
