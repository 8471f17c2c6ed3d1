package app.download

import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import download.DownloadProgress
import download.PurchasedDownloaderInfo
import kotlinx.coroutines.launch

/**
 * The files of one offline download, fetched one after another on the application's IO scope
 * (ReferenceInvoker kind 7). [progress] gets the count of files done out of all of them after each
 * file; a failed file stops the session there.
 */
class DownloadSession(
    @JvmField val requests: List<DownloadRequest>,
    @JvmField val progress: MutableLiveData<DownloadProgress>,
) {
    fun execute() {
        MageApplication.mageApplication.ioScope.launch {
            progress.postValue(PurchasedDownloaderInfo(0, requests.size))
            for ((index, request) in requests.withIndex()) {
                val file = request.fetch()
                request.onDone(file)
                if (file == null) break
                progress.postValue(PurchasedDownloaderInfo(index + 1, requests.size))
            }
        }
    }
}
