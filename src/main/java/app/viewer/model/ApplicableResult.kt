package app.viewer.model

import app.comic.model.ApplicationState
import app.comic.model.EnableState

/** The support page: the support state and whether episode comments are open. */
class ApplicableResult(
    var status: ApplicationState,
    position: Int,
    val magazineCategory: Int,
    val episodeCommentEnableState: EnableState
) : ViewerListItem(2, position) {
    val id: Int get() = position
    val state: ApplicationState get() = status
    val enable: EnableState get() = episodeCommentEnableState

    /** What the support button reports beside the state: whether comments are open. */
    val payload: EnableState get() = episodeCommentEnableState
}
