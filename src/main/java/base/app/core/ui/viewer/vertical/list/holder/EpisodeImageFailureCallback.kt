package base.app.core.ui.viewer.vertical.list.holder

import android.view.View

/** A vertical viewer page's image could not be had: the progress gives way to the failure view. */
class EpisodeImageFailureCallback(private val helper: EpisodeHelper) : () -> Unit {
    override fun invoke() {
        helper.binding.pageProgressLayout.visibility = View.GONE
        helper.binding.pageFailed.root.visibility = View.VISIBLE
    }
}
