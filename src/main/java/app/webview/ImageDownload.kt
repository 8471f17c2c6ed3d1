package app.webview

import android.net.Uri
import android.os.ParcelFileDescriptor
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import okhttp3.Request

/**
 * Writes the image at [imagePath] into the document behind [pfd]. When the image can't be fetched
 * or written, [message] is set to the error text that the finished dialog then shows.
 */
internal fun WebViewFragment.downloadImage(
    imagePath: Uri,
    message: Ref.ObjectRef<String>,
    pfd: ParcelFileDescriptor
) {
    try {
        val request = Request.Builder().url(imagePath.toString()).build()
        ApiClient.client.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                message.element = getString(R.string.webview_image_download_error_message)
                return
            }
            FileOutputStream(pfd.fileDescriptor).use { out -> body.byteStream().copyTo(out) }
        }
    } catch (e: Exception) {
        message.element = getString(R.string.webview_image_download_error_message)
    }
}
