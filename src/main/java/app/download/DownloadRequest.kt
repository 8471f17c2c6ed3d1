package app.download

import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * One file to keep for offline reading: [execute] fetches [url] into [file] on the application's
 * IO scope and hands [onDone] the file, or null when the fetch failed (ReferenceInvoker kind 6).
 */
class DownloadRequest(
    @JvmField val url: String,
    @JvmField val file: File,
    @JvmField val onDone: (File?) -> Unit,
) {
    fun execute() {
        MageApplication.mageApplication.ioScope.launch { onDone(fetch()) }
    }

    /** Runs on the calling thread; a failed status or an I/O error gives null. */
    fun fetch(): File? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                null
            } else {
                file.parentFile?.mkdirs()
                file.outputStream().use { out -> body.byteStream().copyTo(out) }
                file
            }
        }
    } catch (e: java.io.IOException) {
        null
    }

    companion object {
        private val client = OkHttpClient()
    }
}
