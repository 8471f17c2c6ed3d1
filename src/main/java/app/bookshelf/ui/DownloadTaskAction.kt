package app.bookshelf.ui

import app.content2.SaveComicViewer
import app.content2.SaveViewerResponse
import app.core.common.data.local.DatabaseProvider
import app.episode.BaseViewModel
import app.prefs2.PrefsManager
import app.purchase.ResultHandler
import app.mapping.toEntity
import app.viewer3.RoomInsertAdapter
import com.calvotor.mage2.model.sqlite.entity.EpisodeEntity
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Title
import download.DownloadProgress
import download.FailureResult
import download.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs when one image of an offline download (a comic or an episode) has arrived: counts it,
 * publishes the progress, and either starts the next image (next, in sequential mode) or, with the
 * last image, stores the viewer response for offline reading and finishes the download.
 */
class DownloadTaskAction(
    private val viewModel: BaseViewModel,
    private val next: (() -> Unit)?,
    private val content: Any?,
    private val title: Title,
    private val viewerResponse: Any?,
    private val onFinished: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // A download that failed or was reset meanwhile takes no more images.
        if (!viewModel.active) return
        val progress = viewModel.progress
        progress.done++
        val state: DownloadProgress = when (content) {
            is ComicDetail -> SuccessResult(content.comicId, progress.done, progress.total)
            else -> FailureResult((content as Episode).episodeId, progress.done, progress.total)
        }
        viewModel.parentState.value = state
        ResultHandler.downloadResult(state)
        if (progress.done < progress.total) {
            next?.invoke()
            return
        }
        val application = MageApplication.mageApplication
        val database = DatabaseProvider.parameters(application).database
        val save = when (viewerResponse) {
            is ComicViewerResponse -> SaveComicViewer(database, viewerResponse, null)
            else -> SaveViewerResponse(database, viewerResponse as GetViewerResponse, null)
        }
        @Suppress("UNCHECKED_CAST")
        application.appScope.launch(Dispatchers.IO, block = save as suspend CoroutineScope.() -> Unit)
        // The title's row (the Title table, TitleHolder.insertTitle), which the offline viewer and the
        // offline bookcase read, and the episode's own row (the Episode table), by which the offline open finds it.
        application.appScope.launch(Dispatchers.IO) {
            database.titleHolder().insertTitle(title.toEntity())
            (content as? Episode)?.let { e ->
                RoomInsertAdapter(database, 2).insert(EpisodeEntity(e.episodeId, e.badge, e.bonusPoint, e.comicVolume, e.episodeName, e.featuredText,
                    e.firstPageImageUrl, e.index, e.isViewed, null, e.magazineId, e.magazineName, e.point, e.rentalFinishTime, e.shortIntroductionText,
                    e.thumbnailImageUrl, e.ticketRentalEnabled, e.titleId, e.viewingDirection, e.webThumbnailImageUrl, e.viewEvdaNor, e.singleSaleEnabled))
            }
        }
        PrefsManager.hasBeenDownloadedOfflineContents = true
        onFinished()
    }
}
