package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import entry.EntrySource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import task.TaskCallback
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The app's own image cache, set up once by the application: decoded bitmaps in
 * BitmapMemoryCache, downloaded files in a temporary (primary) and a permanent (secondary) disk
 * cache. Loads run on a background thread; results and callbacks are posted to [handler].
 */
object ImageCache {
    /** Upper size of the temporary disk cache. */
    private const val TEMPORARY_CACHE_MAX_BYTES = 100L * 1024 * 1024

    /** How long a job waits for another download of the same URL. */
    private const val DOWNLOAD_WAIT_MILLIS = 30_000L

    @JvmStatic
    var initialized = false

    @JvmStatic
    lateinit var handler: Handler

    @JvmStatic
    lateinit var primaryCache: MemoryImageCache

    @JvmStatic
    lateinit var secondaryCache: MemoryImageCache

    @JvmStatic
    lateinit var taskCallback: TaskCallback

    @JvmStatic
    lateinit var entrySource: EntrySource

    @JvmStatic
    lateinit var lock: ReentrantLock

    /** URLs being downloaded now; a second job for one of them waits until it is removed. */
    @JvmStatic
    val pendingUrls: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Loads url (from memory, disk or the network) scaled to sizeMax, hands the bitmap to
     * callback and then calls onSuccess, or onFailure when it can't be had.
     */
    fun load(
        context: Context,
        url: String,
        callback: (String, Bitmap) -> Unit,
        sizeMax: Pair<Int, Int>? = null,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        scope.launch {
            loadImageFromNetworkJob(
                url, false, context, sizeMax, callback,
                { taskCallback(onSuccess) },
                { taskCallback(onFailure) }
            )
        }
    }

    /** Hands the bitmap to callback on the handler's thread. */
    fun postBitmap(callback: (String, Bitmap) -> Unit, url: String, bitmap: Bitmap) {
        handler.post { callback(url, bitmap) }
    }

    /** Waits while url is being downloaded by another job; false after the wait times out. */
    suspend fun awaitUrlRemoval(url: String): Boolean {
        var waited = 0L
        while (pendingUrls.contains(url)) {
            if (waited >= DOWNLOAD_WAIT_MILLIS) {
                return false
            }
            delay(100)
            waited += 100
        }
        return true
    }

    /** A stream of the disk-cached file of url (permanent cache first), or null. */
    fun openCachedStream(context: Context, url: String): InputStream? =
        cachedFile(url)?.let { FileInputStream(it) }

    /** A stream of url from the disk caches, downloading it into the temporary cache if needed. */
    fun openOrDownloadStream(context: Context, url: String): InputStream? =
        fetchCacheEntry(context, url).second

    /** The file that holds url and a stream of it, downloading it when no cache has it. */
    fun fetchCacheEntry(context: Context, url: String): Pair<File?, InputStream?> {
        val file = cachedFile(url) ?: download(context, url)
        return Pair(file, file?.let { FileInputStream(it) })
    }

    /** Trims the temporary disk cache back to its upper size. */
    fun cleanupIfNeeded(context: Context) {
        lock.withLock { primaryCache.trim(context, TEMPORARY_CACHE_MAX_BYTES) }
    }

    private fun cachedFile(url: String): File? = secondaryCache.get(url) ?: primaryCache.get(url)

    /** A local path or file: url is read in place; anything else is fetched over HTTP. */
    private fun download(context: Context, url: String): File? {
        if (url.startsWith("/") || url.startsWith("file:")) {
            return File(if (url.startsWith("file:")) URL(url).path else url).takeIf { it.isFile }
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) {
                return null
            }
            val bytes = connection.inputStream.use { it.readBytes() }
            return lock.withLock { primaryCache.put(context, url, bytes) }
        } finally {
            connection.disconnect()
        }
    }
}
