/*
 * Waits for one yes-or-no viewing decision from the shared channel, then clears the viewing state,
 * and on yes opens the bookmarked comic or episode at its saved page.
 */
package app.purchase

import app.purchase.ViewingStateRepository.viewingChannel
import app.purchase.ViewingStateRepository.markNotViewing
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class BookmarkNotifyCoroutine(private val status: BookmarkStatus, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until a value is sent, for example by ViewingStateCoroutine; each sent value
        // reaches only one receiver.
        val shouldShowBookmarkNotify = viewingChannel.receive()
        // Runs before the check, so the state is cleared even when nothing opens.
        markNotViewing()
        if (!shouldShowBookmarkNotify) return

        val page = status.page
        val targetComicId = status.comicId
        // A comic id wins over an episode id; with both null nothing opens.
        if (targetComicId != null) {
            ComicViewer.openComicWithViewType(targetComicId, page)
        } else {
            val targetEpisodeId = status.episodeId
            if (targetEpisodeId != null) {
                ComicViewer.openComic(targetEpisodeId, status.magazineId, page)
            }
        }
    }
}
