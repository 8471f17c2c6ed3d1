/*
 * Routes WebView navigation, page-lifecycle and error callbacks to one of three owner screens,
 * chosen by an integer type fixed at construction. The two fragment constructors take the type as
 * an argument, and the P_2 constructor always sets it to 2. Each override switches on that type,
 * casts the shared owner field to the matching class and calls into it, and falls back to the base
 * WebViewClient where a type has no branch. External links are handed to the system through two
 * companion helpers: one lets ActivityNotFoundException reach the caller, and the other logs it.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.imageload.ImageUtils
import ui.webview.WebViewFragment as MiniGameWebViewFragment
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.calvotor.mage2.app.MageApplication
import com.facebook.internal.Utility
import com.facebook.internal.P_2
import com.kodansha.kmanga.R
import com.safedk.android.utils.Logger
import io.karte.android.tracking.Tracker
import org.json.JSONException
import org.json.JSONObject

/**
 * WebViewClient shared by several screens; [webViewType] selects the behaviour
 * (0: [WebViewFragment], 1: [MiniGameWebViewFragment], 2: [P_2]).
 */
class MultiWebViewClient : WebViewClient {

    /**
     * Picks the branch taken in every override. Each branch casts owner to its own class, so this
     * value has to agree with the class passed to the constructor.
     */
    @JvmField
    val webViewType: Int

    /**
     * Declared as View.OnCreateContextMenuListener so that one field can hold any of the three
     * owner classes; each branch downcasts it before use.
     */
    @JvmField
    val owner: View.OnCreateContextMenuListener

    constructor(owner: WebViewFragment, webViewType: Int) : super() {
        this.webViewType = webViewType
        this.owner = owner
    }

    constructor(owner: MiniGameWebViewFragment, webViewType: Int) : super() {
        this.webViewType = webViewType
        this.owner = owner
    }

    constructor(owner: P_2) : super() {
        webViewType = 2
        this.owner = owner
    }

    /**
     * Returning true stops the WebView from loading the URL, either because the app handles it or
     * because it is sent to another app; returning false lets the WebView load it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when (webViewType) {
            0 -> {
                // The unity scheme is checked before the privacy-policy and redirect rules, so a
                // unity link always goes to the JSON image handler.
                if (request.url.scheme == "unity") {
                    handleImagePathJson(request.url.toString())
                    return true
                }
                val originalUrl = view.url
                val url = request.url.toString()
                // After this cast, owner is typed as WebViewFragment for the rest of the branch;
                // an owner of any other class throws ClassCastException here.
                owner as WebViewFragment

                // Only while the current page is a privacy policy do links to these hosts, or
                // links containing mailto, open externally; the branch then ends at the final
                // true, so the policy page stays loaded.
                if (originalUrl?.contains("privacypolicy/") == true && (
                        url.contains("publisher-net.example") ||
                                url.contains("publisher-com.example") ||
                                url.contains("mailto"))) {
                    startActivityIfResolvable(owner.requireContext(), Intent(Intent.ACTION_VIEW, request.url))
                } else if (url.contains("noahweb.noahapps.jp/adredirect") || url.contains("api-dev.noahweb2.pj-noah.com/adredirect")) {
                    // Ad-redirect links open in another app and return at once.
                    startActivityIfResolvable(owner.requireContext(), Intent(Intent.ACTION_VIEW, request.url))
                    return true
                } else if (url.contains("noahweb_close")) {
                    // A URL containing the close marker pops this fragment, and the final true
                    // cancels the load.
                    owner.parentFragmentManager.popBackStack()
                } else {
                    when (request.url.scheme) {
                        "kmangakodansha" -> {
                            val mageApplication = MageApplication.getInstance()
                            // The app's own scheme is handed to the application's event tracker
                            // together with the fragment context.
                            mageApplication.eventTracker.openUri(
                                owner.requireContext(),
                                request.url
                            )
                        }
                        "#http", "#https" -> {
                            // strip the leading '#' characters and open the rest in an external app
                            val fullUrl = request.url.toString()
                            var data = ""
                            for (i in 0 until fullUrl.length) {
                                if (fullUrl[i] != '#') {
                                    data = fullUrl.substring(i)
                                    break
                                }
                            }
                            startActivityIfResolvable(
                                owner.requireContext(),
                                Intent(Intent.ACTION_VIEW, Uri.parse(data))
                            )
                        }
                        "unity" -> {
                            handleImagePathJson(request.url.toString())
                        }
                        "http", "https" -> {
                            // Ordinary web links return false, so the WebView loads them itself.
                            return false
                        }
                        else -> {
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                    }
                }
                // Every path above that did not return early ends here, so URLs that were opened
                // externally, tracked or popped are not loaded in the WebView.
                true
            }
            1 -> {
                owner as MiniGameWebViewFragment
                return when (request.url.scheme) {
                    "http", "https" -> false
                    "kmangakodansha" -> {
                        // The flag is set before the call, so the mini-game request starts at most
                        // once; later links with this scheme are still consumed by returning true.
                        if (!owner.chromeClientAttached) {
                            owner.chromeClientAttached = true
                            // The finish answer reaches onSuccess only when the request succeeded.
                            owner.miniGame().playMiniGame(
                                onError = {},
                                onSuccess = { _, _ ->
                                    owner.binding?.webView?.reload()
                                }
                            )
                        }
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, request)
                }
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Only type 2 uses this string overload; every other type defers to the base class.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when (webViewType) {
            2 -> {
                owner as P_2
                val uri = Uri.parse(url)

                // Matches paths such as /dialog/oauth or /v2.3/dialog/oauth, where the version
                // segment is optional. A URI with no path counts as no match.
                val isDialogPath = uri.path?.let { "^/(v\\d+\\.\\d+/)??dialog/.*".toRegex().matches(it) } ?: false
                // URLs that start with the owner's value c are parsed, and the error name, message
                // and code are each read from several fallback keys, with the first non-null value
                // used.
                return if (url.startsWith(owner.c)) {
                    val values = owner.c(url)
                    var error = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }
                    var errorMessage = values.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description")
                    }
                    val errorCodeString = values.getString("error_code")
                    // A missing, empty or non-numeric error_code leaves -1. For example, "abc" is
                    // ignored, while "190" gives 190.
                    var errorCode = -1
                    if (!Utility.isNullOrEmpty(errorCodeString)) {
                        try {
                            errorCode = errorCodeString!!.toInt()
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                    // Success means no error name, no message and no code. The flag is checked and
                    // then set before the listener runs, so a repeated redirect does not call it
                    // again.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCode == -1) {
                        val listener = owner.d
                        if (listener != null && !owner.k) {
                            owner.k = true
                            listener.a(values, null)
                            owner.dismiss()
                        }
                    } else if (error != null && error == "access_denied" || error == "OAuthAccessDeniedException") {
                        owner.cancel()
                    } else if (errorCode == 4201) {
                        owner.cancel()
                    } else {
                        // Any other error is wrapped with the parsed code, name and message and
                        // passed to the owner.
                        val facebookException = FacebookRequestError(errorCode, error, errorMessage)
                        owner.e(FacebookServiceException(facebookException, errorMessage))
                    }
                    // True keeps the redirect page itself from loading in the WebView.
                    true
                } else if (url.startsWith("fbconnect://cancel")) {
                    owner.cancel()
                    true
                } else if (isDialogPath || url.contains("touch")) {
                    false
                } else {
                    // Any other link opens in an external app. If no app can handle it, false lets
                    // the WebView load it instead.
                    try {
                        startActivitySafely(
                            owner.context,
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        )
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                }
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    fun handleImagePathJson(data:String) {
        val imagePath = data.substring(6)
        try {
            JSONObject(imagePath).getString("imagePath").also {
                // Valid only for type 0, the only branch that calls this method.
                owner as WebViewFragment
                owner.saveImage(Uri.parse(it))
            }
        } catch (e: JSONException) {
            Log.println(Log.WARN, "WebView", "${e.message} ")
        }
    }

    /**
     * ページ読み込み完了時に呼ばれる処理
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        when(webViewType) {
            0 -> {
                try{
                    // Reports a screen view with the page title and uses - when the URL is null.
                    // Any throwable raised by the tracker is swallowed, so page loading is not
                    // affected.
                    view?.let {
                        Tracker.view(
                            "webview",
                            view.title,
                            mapOf("url" to (url ?: "-"))
                        )
                    }
                } catch (e: Throwable) {}
            }
            1 -> {
                owner as MiniGameWebViewFragment
                try {
                    // A null binding makes !! throw, and the catch ignores it, so the title is
                    // then not copied.
                    owner.binding!!.webView.title?.let {
                        owner.dialogHost()?.setTitle(it)
                    }
                } catch (e: Throwable) {
                }
            }
            2 -> {
                owner as P_2
                // Uses the same condition as onPageStarted, so what is shown there when a page
                // starts is dismissed once the page finishes.
                if (!owner.l && owner.g != null) {
                    owner.g!!.dismiss()
                }
                // These view changes and the flag write run on every finished page, not only the
                // first.
                owner.i?.setBackgroundColor(Color.TRANSPARENT)
                owner.f?.visibility = View.VISIBLE
                owner.h?.visibility = View.VISIBLE
                owner.m = true
            }
        }
    }

    /**
     * ページ読み込み開始時に呼ばれる処理
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        when(webViewType) {
            0 -> {
                owner as WebViewFragment
                view?.let {
                    try{
                        // Tints the back and forward arrows by whether history allows each
                        // direction. A null binding or a view that is not an ImageView throws, and
                        // the error is swallowed.
                        if (view.canGoBack()) {
                            ImageUtils.setImageTint(owner.binding!!.webViewNavLeft as ImageView, R.color.webviewActivePageJump)
                        } else {
                            ImageUtils.setImageTint(owner.binding!!.webViewNavLeft as ImageView, R.color.webviewInactivePageJump)
                        }
                        if (view.canGoForward()) {
                            ImageUtils.setImageTint(owner.binding!!.webViewNavRight as ImageView, R.color.webviewActivePageJump)
                        } else {
                            ImageUtils.setImageTint(owner.binding!!.webViewNavRight as ImageView, R.color.webviewInactivePageJump)
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            2 -> {
                owner as P_2
                if (!owner.l && owner.g != null) {
                    owner.g!!.show()
                }
            }
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when(webViewType) {
            0 -> {
                super.onReceivedError(view, request, error)
            }
            1 -> {
                owner as MiniGameWebViewFragment
                // Only failures of the main document show the error page, so failed images or
                // scripts do not replace the page.
                if (request.isForMainFrame) owner.showErrorPage()
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    /**
     * HTTPエラー発生時に呼ばれる処理
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        when(webViewType) {
            0 -> super.onReceivedHttpError(view, request, errorResponse)
            1 -> {
                owner as MiniGameWebViewFragment
                // Every HTTP error is forwarded, including errors for subresources, leaving the
                // fragment to filter the requests.
                owner.onHttpError(request)
            }
            else -> super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Types other than 0, 1 and 2 have no branch here, so nothing runs for them, not even the
        // base handler.
        when(webViewType) {
            0 -> super.onReceivedError(view, errorCode, description, failingUrl)
            1 -> super.onReceivedError(view, errorCode, description, failingUrl)
            2 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Converts the load failure into a dialog exception that carries the description,
                // code and failing URL for the owner.
                val facebookException = FacebookDialogException(description, errorCode, failingUrl)
                (owner as P_2).e(facebookException)
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when(webViewType) {
            1 -> super.onReceivedSslError(view, handler, error)
            2 -> {
                super.onReceivedSslError(view, handler, error)
                // Fail the dialog before loading an insecure page
                handler.cancel()
                // The exception carries no message and no URL, only this fixed code.
                val facebookException = FacebookDialogException(null, -11, null)
                (owner as P_2).e(facebookException)
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // Logs a fixed marker line before every start attempt.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns without starting anything. ActivityNotFoundException from
            // startActivity is passed on to the caller.
            val i = intent ?: return
            context.startActivity(i)
        }

        /**
         * Used where a missing handler app only needs a warning in the log rather than a fallback.
         */
        private fun startActivityIfResolvable(context: Context, intent: Intent?) {
            try {
                startActivitySafely(context, intent)
            } catch (e: ActivityNotFoundException) {
                Log.println(Log.WARN, "WebView", "${e.message} ")
            }
        }
    }
}
