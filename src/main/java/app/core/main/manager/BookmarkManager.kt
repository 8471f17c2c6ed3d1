package app.core.main.manager

import app.purchase.ViewingStateRepository

/** The stored "reading now" bookmark of the viewer. */
object BookmarkManager {
    /** Marks that no episode is being read any more. */
    fun clear() {
        ViewingStateRepository.markNotViewing()
    }
}
