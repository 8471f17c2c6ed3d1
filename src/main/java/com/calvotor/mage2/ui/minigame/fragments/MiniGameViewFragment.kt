/*
 * Hosts a mini game in a JavaScript-enabled WebView whose page title becomes the toolbar title,
 * with the web navigation controls hidden. Links using the custom scheme trigger close(), which
 * registers success and failure callbacks on DeepLinkHandler. On success the fragment goes back,
 * reloads terms and policy, reports the result through notifyError, and reloads the user if asked.
 * On failure the exception is cached and posted to errorLiveData. The isClose flag blocks repeated
 * closes, and retryClose uses the cached failure to decide whether to leave or try again.
 */
package com.calvotor.mage2.ui.minigame.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.fragments.GameWebViewFragmentBase
import shared.core.common.api.MiniGameErrorCode
import shared.core.common.manager.error.DeepLinkHandler
import base.app.core.ui.activity.ToolbarButtonType
import base.app.core.ui.activity.ToolbarRightSideButtonType

class MiniGameViewFragment : GameWebViewFragmentBase() {
    override val isShowBottomNavigation: Boolean = false
    override val enableToolbarAction: Boolean = true
    private var isClose: Boolean = false
    private var finishNetworkErrorCache: Exception? = null

    /**
     * Sets the toolbar title when the page reports it; onPageFinished repeats this in case the
     * title arrives before the toolbar is ready.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            try {
                binding.webView.title?.let {
                    activityInteraction?.setToolbarTitle(it)
                }
            } catch (e: Throwable) {
                // Updating the toolbar title is best-effort
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            try {
                binding.webView.title?.let {
                    activityInteraction?.setToolbarTitle(it)
                }
            } catch (e: Throwable) {
                // Updating the toolbar title is best-effort
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            this@MiniGameViewFragment.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            this@MiniGameViewFragment.onReceivedHttpError(view, request, errorResponse)
        }

        // Returning false lets the WebView load http and https itself, the custom scheme is
        // consumed by close(), and other schemes fall back to the default behaviour.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            when (request.url.scheme) {
                "http", "https" -> {
                    return false
                }
                "kmangakodansha" -> {
                    close()
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        // This error callback exists only from API 23; on older devices the four-argument overload
        // above is used instead.
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            req: WebResourceRequest,
            rerr: WebResourceError
        ) {
            this@MiniGameViewFragment.onReceivedError(view, req, rerr)
        }

        // This is the string-URL overload used on older platform versions, and it applies the same
        // scheme rules.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            when (uri.scheme) {
                "http", "https" -> {
                    return false
                }
                "kmangakodansha" -> {
                    close()
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    private fun close() {
        // Once set, further custom-scheme links are ignored until retryClose clears the flag.
        if (isClose) return
        isClose = true

        val handler = DeepLinkHandler.instance ?: throw Exception("Error Instance is not initialized.")
        // The first lambda handles a completed finish, and the second receives the failure
        // exception.
        handler.setCallbacks({ requiredUserReload: Boolean,
                               errorId: Int?,
                               errorCode1: Int?,
                               message: String ->
            activityInteraction?.onBack()
            MageApplication.getInstance().appContainer.contentViewModel.loadTermsAndPolicy(false)
            val errorHandler = DeepLinkHandler.instance ?: throw Exception("Error Instance is not initialized.")
            errorHandler.notifyError(errorId, errorCode1, message)
            if (requiredUserReload) {
                val reloadHandler = DeepLinkHandler.instance ?: throw Exception("Error Instance is not initialized.")
                reloadHandler.reloadUser()
            }
        }, {
            // Kept so that retryClose can decide whether retrying is worthwhile.
            finishNetworkErrorCache = it
            val errorHandler = DeepLinkHandler.instance ?: throw Exception("Error Instance is not initialized.")
            errorHandler.errorLiveData.postValue(it)
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityInteraction?.let {
            it.setToolbarRightSideButtonType(ToolbarRightSideButtonType.NONE)
            it.setToolbarTitle("")
            it.setToolbarLeftSideButtonType(ToolbarButtonType.CLOSE)
            it.expandToolbar(false)
            it.setBottomNavigationVisible(false)
        }
        binding.webViewNavLeft.visibility = View.GONE
        binding.webViewNavRight.visibility = View.GONE
        binding.webViewSpace.visibility = View.GONE

        // The two literals differ, so the comparison is false and WebView content debugging stays
        // disabled.
        WebView.setWebContentsDebuggingEnabled("prodEng" == "dev")

        binding.webView.run {
            // Returning false leaves the long press unconsumed, so default handling continues.
            setOnLongClickListener { return@setOnLongClickListener false }
            webViewClient = this@MiniGameViewFragment.webViewClient
            webChromeClient = this@MiniGameViewFragment.webChromeClient
            settings.javaScriptEnabled = true
        }
    }

    /**
     * If the cached failure is already-received or over-limit, the fragment just goes back and the
     * cache is not cleared. In every other case the cache is cleared and close() runs again,
     * registering new callbacks.
     */
    fun retryClose() {
        isClose = false
        finishNetworkErrorCache?.let {
            val errorCode = MiniGameErrorCode.fromException(it)
            if (errorCode == MiniGameErrorCode.MINIGAME_ALREADY_RECEIVED || errorCode == MiniGameErrorCode.MINIGAME_OVER_LIMIT_PER_DAY) {
                activityInteraction?.onBack()
                return
            }
        }
        finishNetworkErrorCache = null
        close()
    }
}
