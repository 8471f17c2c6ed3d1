/*
 * Runs a tree of download view models. A parent keeps its pending children in childs. When a child
 * finishes successfully, it runs its completion callbacks, resets, leaves the list and loads the
 * parent's last remaining child. A failure event deactivates the subtree, runs its listeners and
 * climbs the parents until it reaches one that is not active. The active flag makes each node
 * report at most once.
 */
package app.episode

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import download.DownloadProgress
import app.imageloader.ImageCache
import app.imageloader.waitForDownloadJob
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.launch
import java.io.File

abstract class BaseViewModel(
    @JvmField val parent: BaseViewModel?
) {

    /**
     * Children are reset before the lists are cleared, so every descendant is deactivated and
     * emptied as well. Afterwards this node holds no callbacks, listeners or children.
     */
    fun reset() {
        deactivate()
        childs.forEach { it.reset() }
        completionCallbacks.clear()
        eventListeners.clear()
        childs.clear()
    }

    fun onFinishedSuccessfully() {
        if (!active) return

        deactivate()

        completionCallbacks.toList().forEach { it() }

        // Leave the parent and let it start the next child.
        parent?.let {
            // Reset runs only after the callbacks because it clears them. The root has no parent,
            // so it is deactivated but keeps its lists.
            reset()
            it.childs.remove(this)
            it.childs.lastOrNull()?.load()
        }

    }

    abstract val state: DownloadProgress
    abstract fun load()

    fun setForeground(value: Boolean) {
        foreground = value
        childs.forEach { it.setForeground(value) }
    }

    fun notifyEvent(event: OfflineDownloadStatus) {
        if (!active) {
            return
        }

        deactivate()

        eventListeners.toList().forEach { it(event) }

        parent?.let {
            it.notifyEvent(event)
        }
    }

    fun deactivate() {
        active = false
        childs.forEach {
            it.deactivate()
        }
    }

    @JvmField
    var active = false

    @JvmField
    val parentState: MutableLiveData<DownloadProgress> = MutableLiveData()

    /**
     * This is the same object as parentState, not a copy, so a value set on either one is seen
     * through both.
     */
    @JvmField
    val stateData: MutableLiveData<DownloadProgress> = parentState

    @JvmField
    var foreground = false

    @JvmField
    val completionCallbacks = ArrayList<() -> Unit>()

    @JvmField
    val eventListeners = ArrayList<(OfflineDownloadStatus) -> Unit>()

    @JvmField
    val childs = ArrayList<BaseViewModel>()

    /** How many images of this download have arrived (done) of how many it fetches (total). */
    @JvmField
    val progress = Progress()

    class Progress {
        /** Setting the total starts the count again. */
        var total = 0
            set(value) {
                // Example: setting total to 12 after 5 of 10 images leaves total at 12 and done at
                // 0.
                field = value
                done = 0
            }

        @JvmField
        var done = 0
    }

    companion object {

        /**
         * Checks that at least 200 MB are free in the files directory.
         */
        @JvmStatic
        fun hasEnoughFreeSpace(): Boolean = try {
            209715200L <= MageApplication.mageApplication.baseContext.filesDir.canonicalPath.let {
                File(it)
            }.freeSpace

        } catch (throwable: Throwable) {
            throw throwable
        }

        /**
         * Starts the download of [imageUrl] while [base] is active.
         */
        @JvmStatic
        fun downloadImage(base: BaseViewModel, imageUrl: String, action: () -> Unit) {
            // An inactive base starts nothing, so a stopped download fetches no more images. The
            // wait itself runs on the application's IO scope.
            if (base.active) {
                val pendingUrls = ImageCache.pendingUrls
                val context = MageApplication.mageApplication.baseContext
                // A failed image ends the download as a network failure.
                val callback = { base.notifyEvent(OfflineDownloadStatus.NETWORK) }
                val handler = Handler(Looper.getMainLooper())
                val application = MageApplication.mageApplication
                application.ioScope.launch {
                    ImageCache.waitForDownloadJob(imageUrl, handler, context, callback, action)
                }
            }
        }

    }

}
