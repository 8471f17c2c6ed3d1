package screens

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.webview.WebViewFragment
import java.io.FileOutputStream
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the web view's image at [source] into the document the user picked ([descriptor]),
 * off the main thread; the descriptor is closed afterwards. A failed download leaves the document
 * as it is.
 */
class SaveFileJob(
    private val fragment: WebViewFragment,
    private val descriptor: ParcelFileDescriptor,
    private val source: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            descriptor.use {
                runCatching {
                    URL(source.toString()).openStream().use { input ->
                        FileOutputStream(it.fileDescriptor).use { output -> input.copyTo(output) }
                    }
                }
            }
        }
    }
}
