package app.webview

import android.net.Uri
import android.os.Handler
import android.os.Message

/** Takes the image that a web page's long press points at (WebView.requestImageRef's "url") and saves it. */
class WebViewHandlerCallback(private val fragment: WebViewFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val url = msg.data.getString("url") ?: return false
        fragment.saveImage(Uri.parse(url))
        return true
    }
}
