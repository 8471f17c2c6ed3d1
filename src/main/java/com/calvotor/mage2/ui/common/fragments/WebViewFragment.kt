/*
 * Hosts a web page in a modal screen, with back and forward buttons, and adds app-specific
 * handling of links, new windows and image downloads. The start URL comes from the arguments and
 * is posted to the shared WebViewUrlStore; an observer appends query parameters and loads the
 * result into the WebView. FragmentWebViewClient decides which navigations stay inside the
 * WebView, which open in another app, which close the screen and which start an image save.
 * Long-presses, the nested client and the "unity" links all lead to openSystemStorageActivity,
 * which opens a file picker. When the picker returns, onActivityResult downloads the remembered
 * image into the chosen file and shows a result dialog.
 */
package com.calvotor.mage2.ui.common.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.BuildConfig
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import app.state.HttpRequester
import com.calvotor.mage2.databinding.FragmentWebviewBinding
import com.calvotor.mage2.definition.MeasurementKarteDefinedEventName
import com.calvotor.mage2.definition.RemoteConfigKey
import com.calvotor.mage2.model.WebViewUrlStore
import base.app.core.ui.activity.ToolbarButtonType
import com.calvotor.mage2.ui.common.dialog.CommonDialog.Factory
import io.karte.android.tracking.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.FileOutputStream
import java.io.IOException

open class WebViewFragment : CommonFragmentBase() {

    companion object {
        const val KEY_URL = "url"
        const val KEY_FOOTER_INVISIBLE = "footerInvisible"
        const val KEY_HEADER_INVISIBLE = "headerInvisible"
        private const val REQUEST_CODE_SELECT_IMAGE_PATH = 1
        private const val KEY_IMAGE_URI = "imageUri"

        private const val APPEND_QUERY_TABLET_KEY = "isTablet"
        private const val APPEND_QUERY_ANDROID_KEY = "isAndroid"
        private const val APPEND_QUERY_VALUE = "True"
    }
    private var _binding: FragmentWebviewBinding? = null
    private var showBottomNavigation: Boolean = false
    private var isEnableLongPress: Boolean = false
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because the backing field is null.
     */
    val binding: FragmentWebviewBinding get() = _binding!!
    /**
     * Read once from the arguments. A missing argument gives "", which the URL observer skips, so
     * nothing is loaded.
     */
    private val url: String by lazy { arguments?.getString(KEY_URL) ?: "" }

    /**
     * Image chosen for saving while the file picker is open. It is kept across recreation through
     * onSaveInstanceState and cleared once the picker returns.
     */
    private var downloadImageUri: Uri? = null

    override val fragmentType: FragmentType get() {
        return FragmentType.MODAL
    }

    override val toolbarLeftSideButtonType: ToolbarButtonType get() {
        return ToolbarButtonType.CLOSE
    }

    override val isShowBottomNavigation: Boolean get() {
        return showBottomNavigation
    }

    private val footerInvisible by lazy {
        arguments?.getBoolean(KEY_FOOTER_INVISIBLE) ?: false
    }

    private val headerInvisible by lazy {
        arguments?.getBoolean(KEY_HEADER_INVISIBLE) ?: false
    }

    // Keeps the Karte tracker inside the loaded page from running.
    private fun appendWebViewUriForMeasurement(url: String): String {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter(MeasurementKarteDefinedEventName.WEBVIEW_QUERY_TRACKER_DEACTIVATE.rawValue, "true")
            .build()
            .toString()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityInteraction?.setToolbarTitle("")
        // Hides the spacer under the WebView when the caller asked for no footer.
        if (footerInvisible) {
            binding.webViewSpace.visibility = View.GONE
        }

        // Restores a pending download so a picker result that arrives after recreation still knows
        // which image to fetch.
        savedInstanceState?.getParcelable<Uri>(KEY_IMAGE_URI)?.let {
            downloadImageUri = it
        }

        binding.run {
            webViewNavLeftClick.setOnClickListener {
                if (webView.canGoBack()) {
                    webView.goBack()
                }
            }
            webViewNavRightClick.setOnClickListener {
                if (webView.canGoForward()) {
                    webView.goForward()
                }
            }

            // Content debugging is switched on only for the "dev" flavor.
            val isDebugEnabled = BuildConfig.FLAVOR == "dev"
            WebView.setWebContentsDebuggingEnabled(isDebugEnabled)
            webView.setOnLongClickListener {
                // Returns false so the WebView keeps its default long-press handling whenever the
                // flag is off.
                if (!isEnableLongPress) return@setOnLongClickListener false

                val webView = it as WebView
                // A plain image carries its URL in hitTestResult.extra. An image inside a link
                // needs requestFocusNodeHref, which sends the data to hrefHandler. Both paths end
                // in openSystemStorageActivity.
                when (webView.hitTestResult.type) {
                    WebView.HitTestResult.IMAGE_TYPE -> {
                        val imageUrl: String =
                            webView.hitTestResult.extra ?: return@setOnLongClickListener false
                        val uri = Uri.parse(imageUrl)
                        openSystemStorageActivity(uri)
                    }

                    WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                        // The link URL arrives asynchronously in hrefHandler.
                        val hrefMessage = hrefHandler.obtainMessage()
                        webView.requestFocusNodeHref(hrefMessage)
                    }

                }
                // Always returns false, so the long press is not consumed even after a save has
                // been started.
                return@setOnLongClickListener false
            }
            webView.run {
                // Without multiple-window support the WebView never calls onCreateWindow, and
                // links that target a new window would not reach the override below.
                settings.setSupportMultipleWindows(true)
                webViewClient = this@WebViewFragment.webViewClient
                webChromeClient = object : WebChromeClient() {
                    // New windows are opened in an external app instead.
                    override fun onCreateWindow(
                        view: WebView,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message?
                    ): Boolean {

                        val hrefMessage = view.handler.obtainMessage()
                        view.requestFocusNodeHref(hrefMessage)

                        // With no "url" in the message data it returns false, which tells the
                        // WebView that no window was created.
                        val requestUrl = hrefMessage.data.getString("url") ?: return false

                        view.stopLoading()

                        requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl)))
                        return true
                    }
                }

                settings.javaScriptEnabled = true
            }

            LiveDataExtensions.observeNonNull(WebViewUrlStore.urlLiveData, viewLifecycleOwner) { uri: Uri ->
                if (uri.toString().isNotEmpty()) {
                    val isTablet = MageApplication.getInstance().deviceInfo.isTablet()
                    val queryValue = if (isTablet) APPEND_QUERY_TABLET_KEY else APPEND_QUERY_ANDROID_KEY
                    val url = uri.buildUpon()
                        .appendQueryParameter(queryValue, APPEND_QUERY_VALUE)
                        .toString()
                    val requestUrl = appendWebViewUriForMeasurement(url)
                    try {
                        // A failed load is ignored and leaves the current page in place.
                        binding.webView.loadUrl(requestUrl)
                    } catch (e: Throwable) {
                    }
                }
            }
            (WebViewUrlStore.urlLiveData as MutableLiveData<Uri?>).postValue(Uri.parse(url))
        }
    }

    @SuppressLint("HandlerLeak")
    private val hrefHandler = Handler(Looper.getMainLooper()) { msg ->
        val url = msg.data.get("url") as? String ?: return@Handler true
        val imageUri = Uri.parse(url)
        openSystemStorageActivity(imageUri)
        return@Handler true
    }

    // Lets the user pick where the image is saved; the result arrives in onActivityResult.
    internal fun openSystemStorageActivity(uri: Uri) {
        // The suggested file name is the last path segment. Its extension picks the MIME type, and
        // an unknown extension or no path segment at all means no picker is opened.
        val fileName = uri.pathSegments.lastOrNull() ?: return
        val ext = MimeTypeMap.getFileExtensionFromUrl(fileName)
        val mime =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: return
        val action = Intent.ACTION_CREATE_DOCUMENT
        val intent = Intent(action).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mime
            putExtra(Intent.EXTRA_TITLE, fileName)
        }
        // Stored before the picker starts, because onActivityResult reads the source image from
        // this field and not from the result Intent.
        downloadImageUri = uri
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE_PATH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the picker's request code is handled. Other results are not forwarded to super.
        when (requestCode) {
            REQUEST_CODE_SELECT_IMAGE_PATH -> {
                val imageUri = downloadImageUri ?: return
                // Cleared before the result data is checked, so a cancelled picker does not leave
                // a stale image behind for a later result.
                downloadImageUri = null
                val saveUri = data?.data ?: return
                saveImageToStorage(imageUri, saveUri)
            }
        }
    }

    private fun saveImageToStorage(fromUri: Uri, toUri: Uri) {
        // The target file is opened for writing on the calling thread. If there is no activity or
        // the resolver returns null, nothing is downloaded and no dialog appears.
        val fd = activity?.contentResolver?.openFileDescriptor(toUri, "w") ?: return

        // The outer coroutine runs on Main to read string resources and show the dialog. The
        // nested IO job does the network work, and join makes the dialog wait until the download
        // has finished or failed.
        MageApplication.getInstance().appScope.launch(Dispatchers.Main) {
            var message = getString(R.string.webview_image_download_message)
            val errorMessage = getString(R.string.webview_image_download_error_message)
            MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
                try {
                    val targetUrl = fromUri.toString()
                    // The timeout comes from remote config. A value that does not parse as a Long,
                    // such as "" or "abc", falls back to 120, while "30" gives 30.
                    val result = RemoteConfigKey.IMAGE_TIMEOUT.stringValue().toLongOrNull() ?: 120L
                    val response = HttpRequester.request(result, targetUrl)
                    // A non-success response is closed here, because throwing skips the stream
                    // copy that would otherwise consume and close the body.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("invalid response code " + response.code)
                    }

                    val body = response.body ?: throw IOException("failed to get response body")

                    body.byteStream().use { input ->
                        FileOutputStream(fd.fileDescriptor).use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: IOException) {
                    // Any IOException, from the request, from a bad status or during the copy,
                    // switches the dialog text to the error message.
                    message = errorMessage
                } finally {
                    // Closes the descriptor on success and on every caught failure, since it was
                    // opened outside this job.
                    fd.close()
                }
            }.join()

            // Errors raised while building or showing the dialog are swallowed, so a missing
            // activity interaction does not crash the app scope.
            try {
                val dialog = Factory.create(
                    getString(R.string.webview_image_download_title), message
                )
                activityInteraction?.requestToShowDialog(dialog)
            } catch (e: Throwable) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops loading, detaches the chrome client and destroys the WebView before the binding is
        // dropped, so the WebView does not outlive its view.
        with(binding.webView) {
            stopLoading()
            webChromeClient = null
            removeAllViews()
            destroy()
        }
        (WebViewUrlStore.urlLiveData as MutableLiveData<Uri?>).value = null
        _binding = null
    }

    override fun onPause() {
        // Pauses the WebView's processing before the fragment pauses, and onResume resumes it
        // after the fragment resumes.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (headerInvisible) {
            // Runs on every resume, so the toolbar is hidden again after returning from another
            // screen.
            activityInteraction?.hideToolbar()
        }
        binding.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        downloadImageUri?.let {
            outState.putParcelable(KEY_IMAGE_URI, it)
        }
    }

    override fun onBack(): Boolean {
        // The Back key first walks back through the WebView history and only leaves the fragment
        // when no history is left.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            super.onBack()
        }
    }

    /**
     * Inner class so that its callbacks can reach the fragment's binding, its context and
     * openSystemStorageActivity.
     */
    inner class FragmentWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            view ?: return
            try {
                // Reports a view event with the page title and the URL, or "-" when the URL is
                // null. Tracker errors are ignored.
                Tracker.view(
                    MeasurementKarteDefinedEventName.WEBVIEW.rawValue,
                    view.title,
                    linkedMapOf("url" to (url ?: "-"))
                )
            } catch (e: Throwable) {
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            try {
                view ?: return
                binding.run {
                    // Tints each arrow with the active color when history exists in that direction
                    // and with the inactive color otherwise. This runs as each page starts, so the
                    // arrows follow the navigation.
                    if (view.canGoBack()) {
                        webViewNavLeft?.setColorFilter(
                            ContextCompat.getColor(
                                webViewNavLeft.context,
                                R.color.webviewActivePageJump
                            )
                        )
                    } else {
                        webViewNavLeft?.setColorFilter(
                            ContextCompat.getColor(
                                webViewNavLeft.context,
                                R.color.webviewInactivePageJump
                            )
                        )
                    }
                }

                binding.run {
                    if (view.canGoForward()) {
                        webViewNavRight?.setColorFilter(
                            ContextCompat.getColor(
                                webViewNavRight.context,
                                R.color.webviewActivePageJump
                            )
                        )
                    } else {
                        webViewNavRight?.setColorFilter(
                            ContextCompat.getColor(
                                webViewNavRight.context,
                                R.color.webviewInactivePageJump
                            )
                        )
                    }
                }

            } catch (e: Throwable) {
            }
        }


        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Ad redirects are opened outside the WebView.
            if (request.url.toString().indexOf("noahweb.noahapps.jp/adredirect") != -1 ||
                request.url.toString().indexOf("api-dev.noahweb2.pj-noah.com/adredirect") != -1
            ) {
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, request.url))
                return true
            }
            // A URL that contains the close marker anywhere pops this fragment instead of
            // navigating.
            if (request.url.toString().indexOf("noahweb_close") != -1) {
                parentFragmentManager.popBackStack()
                return true
            }
            val scheme = request.url.scheme ?: return super.shouldOverrideUrlLoading(view, request)
            when (scheme) {
                "http", "https" -> return false
                // A leading '#' marks links to be opened in an external app.
                "#http", "#https" -> {
                    val fixedUrl = request.url.toString().trimStart('#')
                    val uri = Uri.parse(fixedUrl)
                    requireContext().startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                }

                "unity" -> {
                    // The URL is consumed whether or not the embedded JSON turns out to be valid.
                    openImageFromJson(request.url.toString())
                    return true
                }


                else -> return super.shouldOverrideUrlLoading(view, request)
            }
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.indexOf("noahweb.noahapps.jp/adredirect") != -1 ||
                url.indexOf("api-dev.noahweb2.pj-noah.com/adredirect") != -1
            ) {
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
            if (url.indexOf("noahweb_close") != -1) {
                parentFragmentManager.popBackStack()
                return true
            }
            val scheme = Uri.parse(url).scheme ?: return super.shouldOverrideUrlLoading(view, url)
            when (scheme) {
                "http", "https" -> return false
                "kmangakodansha" -> {
                    MageApplication.getInstance().urlLauncher.openUrl(requireContext(), url)
                    return true
                }

                "unity" -> {
                    openImageFromJson(url)
                    return true
                }


                else -> return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Drops the "unity:" prefix and reads the image path from the JSON that follows.
        fun openImageFromJson(url: String) {
            val json = url.substring(6)
            try {
                val jsonObj = JSONObject(json)
                val imagePath = jsonObj.getString("imagePath")
                val imageUri = Uri.parse(imagePath)
                openSystemStorageActivity(imageUri)
            } catch (e: JSONException) {
                // Malformed JSON or a missing "imagePath" key is only logged at warning level, and
                // no picker opens.
                Log.println(Log.WARN, "WebView", "${e.message} ")
            }
        }
    }

    /**
     * Created along with the fragment and assigned to the WebView in onActivityCreated. It must be
     * an instance of the inner class so its callbacks can use the fragment's state.
     */
    private val webViewClient = FragmentWebViewClient()
}
