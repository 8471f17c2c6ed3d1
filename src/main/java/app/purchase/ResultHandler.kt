/*
 * Turns results from sources and managers into LiveData updates, with one behavior per kind and
 * one shared instance of each kind in the companion object. Kind 0 forwards reader messages, kind
 * 1 publishes login bonuses, kind 2 passes ticket status to the download queue, and any other kind
 * publishes download progress.
 */
package app.purchase

import app.download.CompleteResult
import app.purchase.BookshelfRepository as DownloadQueueManager
import download.DownloadProgress
import download.FailureResult
import download.PurchasedDownloaderInfo
import download.SuccessResult
import app.episode.OfflineDownloadStatus
import app.state.LoadState
import app.state.Resource as ResourceLoadState
import com.calvotor.mage2.generated.model.Loginbonus

class ResultHandler(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val msg = value as String
                ComicViewer.readerEvents.setValue(msg)
            }

            1 -> {
                val info = value as ResourceLoadState<*>
                // A failed load and an empty list both end in the empty list posted below.
                @Suppress("UNCHECKED_CAST")
                val result = (info.takeIf { it.status == LoadState.SUCCESS }?.data as List<Loginbonus>?)
                    ?.ifEmpty { null }

                if (result != null) {
                    // The map call fills loginBonusMap while it collects the ids, so the map is
                    // complete before the id list is posted.
                    LoginBonusManager.loginBonusIds.setValue(result.map {
                        LoginBonusManager.loginBonusMap[it.loginbonusId] = it
                        it.loginbonusId
                    })
                } else {
                    LoginBonusManager.loginBonusIds.setValue(emptyList<Int>())
                }
            }

            2 -> {
                val ticketType = value as OfflineDownloadStatus
                // Does nothing when no download is pending; otherwise the status is posted first,
                // and only then does the queue advance and get cleared.
                if (DownloadQueueManager.pendingDownloads.isNotEmpty()) {
                    DownloadQueueManager.ticketTypeResult.setValue(ticketType)
                    DownloadQueueManager.advanceQueue()
                    DownloadQueueManager.clearDownloads()
                }
            }

            else -> {
                val result = value as DownloadProgress?
                if (result != null) {
                    val downloadStatus = PurchasedDownloaderInfo(result.progress, result.progressMax)
                    // Each subclass fills a different id field; any other progress type returns
                    // before anything is posted, and a null value is skipped as well.
                    when (result) {
                        is FailureResult -> downloadStatus.episodeId = result.episodeId
                        is SuccessResult -> downloadStatus.comicId = result.comicId
                        is CompleteResult -> downloadStatus.magazineId = result.magazineId
                        else -> return
                    }
                    DownloadQueueManager.downloadResult.setValue(downloadStatus)
                }
            }
        }
    }

    companion object {
        @JvmField
        val logger: ResultHandler = ResultHandler(0)

        @JvmField
        val loginBonusResult: ResultHandler = ResultHandler(1)

        @JvmField
        val ticketTypeResult: ResultHandler = ResultHandler(2)

        @JvmField
        val downloadResult: ResultHandler = ResultHandler(3)
    }
}
