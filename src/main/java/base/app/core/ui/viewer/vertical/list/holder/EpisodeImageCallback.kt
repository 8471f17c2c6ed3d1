package base.app.core.ui.viewer.vertical.list.holder

import android.view.View
import app.main.core.ui.viewer.common.page.EpisodeViewPage

/** A vertical viewer page's image has loaded: the progress and the failure view go. */
class EpisodeImageCallback(
    private val helper: EpisodeHelper,
    private val episode: EpisodeViewPage
) : () -> Unit {
    override fun invoke() {
        helper.binding.pageProgressLayout.visibility = View.GONE
        helper.binding.pageFailed.root.visibility = View.GONE
    }
}
