package app.purchase

import androidx.lifecycle.MutableLiveData
import app.episode.BaseViewModel
import app.episode.OfflineDownloadStatus
import download.PurchasedDownloaderInfo

/**
 * The download queue of the bookshelf: the comics and episodes queued for offline reading, oldest
 * first. The head runs; when it finishes or fails it leaves the queue and the next one starts.
 * Local data may only be deleted while the queue is empty.
 */
object BookshelfRepository {

    @JvmField
    val tasks = ArrayList<BaseViewModel>()

    /** The queued downloads, as the bookshelf screen reads them. */
    val viewModels: List<BaseViewModel> get() = tasks

    /** True while the bookshelf screen is paused; new downloads then run in the background. */
    @JvmField
    var isPaused = false

    /** True while a download is queued or running. */
    val loadingLiveData = MutableLiveData(false)

    /** True once a queued download has failed, until the next one is queued. */
    val errorLiveData = MutableLiveData(false)

    /** The queued downloads, as the download results read them. */
    val pendingDownloads: List<BaseViewModel> get() = tasks

    /** Why the last download stopped early (a dialog tells the user). */
    val ticketTypeResult = MutableLiveData<OfflineDownloadStatus>()

    /** The progress of the running download, by its episode, comic or magazine id. */
    val downloadResult = MutableLiveData<PurchasedDownloaderInfo>()

    fun add(viewModel: BaseViewModel) {
        viewModel.setForeground(!isPaused)
        viewModel.completionCallbacks.add { finish(viewModel) }
        viewModel.eventListeners.add {
            errorLiveData.value = true
            finish(viewModel)
        }
        tasks.add(viewModel)
        errorLiveData.value = false
        loadingLiveData.value = true
        if (tasks.size == 1) viewModel.load()
    }

    /** Stops every queued download and empties the queue. */
    fun clear() {
        tasks.toList().forEach { it.reset() }
        tasks.clear()
        loadingLiveData.value = false
    }

    /** Drops the head of the queue and starts the next download. */
    fun advanceQueue() {
        tasks.firstOrNull()?.let { finish(it) }
    }

    fun clearDownloads() = clear()

    /** True once the user has answered the start-download confirmation. */
    @JvmField
    var dialogAnswered = false

    /** The user confirmed the download: the head of the queue starts unless it already runs. */
    fun onAccepted() {
        tasks.firstOrNull()?.takeIf { !it.active }?.load()
    }

    /** The user declined the download: the queue is emptied. */
    fun onDeclined() = clear()

    private fun finish(viewModel: BaseViewModel) {
        val wasHead = tasks.firstOrNull() === viewModel
        tasks.remove(viewModel)
        if (wasHead) tasks.firstOrNull()?.load()
        loadingLiveData.value = tasks.isNotEmpty()
    }
}
