/*
 * Web view screen that switches to a bundled error page on the first load or HTTP error and
 * changes back handling to match. receiveError sets isWebViewError once, shows the navigation
 * controls and loads ERROR_HTML; back leaves the screen only after that, and onDestroyView clears
 * the flag.
 */
package com.calvotor.mage2.ui.common.fragments

import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

open class GameWebViewFragmentBase : WebViewFragment() {
    companion object{
        const val ERROR_HTML = "file:///android_asset/webview_type_game_error.html"
        const val FAVICON = "favicon.ico"
    }
    var isWebViewError = false

    /**
     * While no error has occurred, back presses are consumed and do nothing.
     */
    override fun onBack(): Boolean{
        if (isWebViewError){
            activityInteraction?.onBack()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isWebViewError = false
    }

    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        receiveError()
    }

    fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        request?.url?.let {
            // HTTP errors for favicon URLs are ignored, for example a 404 on a path ending in
            // favicon.ico.
            if (!it.toString().lowercase().contains(FAVICON)) receiveError()
        }
    }

    fun receiveError(){
        // The guard makes repeat errors, including any raised while loading the error page itself,
        // do nothing.
        if (!isWebViewError){
            isWebViewError = true
            binding.webViewNavLeftClick.setOnClickListener {
                onBack()
            }
            binding.webViewNavLeft.visibility = View.VISIBLE
            binding.webViewNavRight.visibility = View.VISIBLE
            binding.webViewSpace.visibility = View.VISIBLE
            binding.webView.loadUrl(ERROR_HTML)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun onReceivedError(view: WebView?, req: WebResourceRequest, rerr: WebResourceError) {
        receiveError()
    }
}
