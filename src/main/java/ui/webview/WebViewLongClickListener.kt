package ui.webview

import android.view.View

/**
 * The web view's long-press listener: it leaves the event unconsumed, so the WebView's own
 * long-press handling runs.
 */
class WebViewLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = false
}
