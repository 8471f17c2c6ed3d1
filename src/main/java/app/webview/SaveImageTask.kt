package app.webview

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.dialog.DialogFactory
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Downloads an image into the given file descriptor on the application-wide scope's IO dispatcher,
 * waits for it, and then shows a dialog with the resulting message.
 */
internal suspend fun WebViewFragment.saveImageTask(
    pfd: ParcelFileDescriptor,
    imagePath: Uri
) {
    // Starts with the default message. downloadImage may replace it through the shared reference,
    // which is read only after await.
    val message = Ref.ObjectRef<String>().apply { element = getString(R.string.webview_image_download_message) }
    val appScope = MageApplication.getInstance().appScope
    appScope.async(Dispatchers.IO) {
        try {
            downloadImage(imagePath, message, pfd)
        } finally {
            // The descriptor is closed even when the download throws.
            pfd.close()
        }
    }.await()
    try {
        val dialog = DialogFactory.newTextDialog(
            getString(R.string.webview_image_download_title),
            message.element
        )
        dialogHost()?.showDialog(dialog)
    } catch (e: Throwable) {
    }
}
