/*
 * Reports WebView page progress and failures back to Compose through a callback and a shared error
 * flag. Page start calls callback(true, false), page commit calls callback(false, flag), and
 * resource or HTTP errors set the flag to true. Nothing here resets the flag to false, so after
 * one error every later commit reports it. Every navigation the page asks for is handed to an
 * external ACTION_VIEW activity instead of loading inside the WebView.
 */
package app.ui.components

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.safedk.android.utils.Logger

class ReaderWebViewClient(
    private val context: Context,
    private val callback: (Boolean, Boolean) -> Unit,
    private val state: MutableState<Boolean>,
    private val webView: WebView
) : WebViewClient() {

    companion object {
        @JvmStatic
        public fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is skipped after logging, so no activity is started.
            if (intent == null) return;
            context.startActivity(intent)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        callback(false, state.value)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callback(true, false)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        if (error != null)
            state.value = true
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        val url = request?.url.toString()
        // Failed favicon requests are ignored, so a missing icon does not mark the page as failed;
        // a null request gives the string "null", which passes this check.
        if (url.contains("favicon.ico")) {
            return
        }
        if (errorResponse != null) {
            state.value = true
            // Clearing the cache, disk files included, stops a later load from being answered with
            // cached copies under the cache-first mode the viewer sets.
            webView.clearCache(true)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val browserIntent = Intent(Intent.ACTION_VIEW, request.url)
        startActivityLogged(context, browserIntent)
        // Returning true tells WebView not to load the URL itself.
        return true
    }
}
