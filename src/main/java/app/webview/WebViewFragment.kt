/*
 * Hosts a WebView screen that opens a page named in the fragment arguments, with back and forward
 * buttons and saving of images by long press. onCreateView builds a SettingsBinding from six
 * views. onViewCreated then configures the WebView, wires the buttons, and posts the argument URL
 * to the shared UserEvents LiveData for the observer it registers. Saving goes through the system
 * create-document dialog: saveImage records imageUri, then launches saveDocumentLauncher. binding
 * exists only between onCreateView and onDestroyView.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import app.activityresult.ActivityResultHandler
import app.callback2.MultiActionHandler
import app.purchase.UserEvents
import app.sort.SettingsBinding
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R

open class WebViewFragment : BaseFragment() {
    /**
     * Every binding!! below throws if reached while this is null, that is, before onCreateView or
     * after onDestroyView.
     */
    var binding: SettingsBinding? = null
    /**
     * Read from arguments once, on first use. A missing argument becomes an empty string, which
     * the URL observer ignores (a game page such as the gacha loads its own URL).
     */
    private val urlLazy = createUnsafeLazy { arguments?.getString(URL) ?: "" }

    init {
        // The handler is only created for its callback; the instance is not kept.
        Handler(Looper.getMainLooper(), WebViewHandlerCallback(this))
    }

    private val requestCodeShow = 2
    private val requestCodeSave = 3
    private val webViewClient = MultiWebViewClient(this, 0)
    /**
     * Both flags are false when arguments are missing or the key is absent; only an explicit true
     * enables them.
     */
    private val hideNavLazy = createUnsafeLazy { arguments?.getBoolean(HIDE_NAV) == true }
    private val keepScreenOnLazy = createUnsafeLazy { arguments?.getBoolean(FLAG_KEEP_SCREEN_ON) == true }
    var imageUri: Uri? = null

    final override fun getRequestCode(): Int = requestCodeSave

    /**
     * Derives the MIME type from the extension of the last path segment and suggests that segment
     * as the file name. For example, .../cover.png gives the extension png, the type image/png and
     * the title cover.png.
     */
    fun saveImage(url: Uri) {
        // With no path segments there is no file name to offer, so no save dialog opens.
        val lastPath = url.pathSegments.lastOrNull() ?: return
        val ext = MimeTypeMap.getFileExtensionFromUrl(lastPath)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        // An extension the system MIME map doesn't know, or no extension at all, stops here with
        // no dialog and imageUri unchanged.
        type ?: return

        val saveFileOption = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                setType(type)
                putExtra(Intent.EXTRA_TITLE, lastPath)
            }
        // The source is recorded before the launch and kept in saved state, since the result can
        // arrive after the fragment is recreated.
        imageUri = url
        saveDocumentLauncher.launch(saveFileOption)
    }

    /**
     * This returns requestCodeShow, 2, rather than a layout resource; onCreateView inflates
     * R.layout.fragment_webview itself.
     */
    final override val layoutId: Int get() = requestCodeShow

    override val isToolbarVisible get() = false

    /**
     * It is a property initializer, so it is registered at construction, as
     * registerForActivityResult requires, even though it is declared after saveImage.
     */
    private val saveDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 19))

    /**
     * Back first walks the WebView's own history; the fragment's back handling runs only when no
     * earlier page is left.
     */
    override fun onBackPressed() {
        if ((binding!!.webView as WebView).canGoBack()) {
            (binding!!.webView as WebView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    final override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        val layout = view as ConstraintLayout
        // Each lookup sets missingId before it runs, so the exception names the first view absent.
        // For example, a layout lacking webViewNavRight reports that ID.
        var missingId = R.id.webView
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
        if (webView != null) {
            missingId = R.id.webViewNavLeft
            val webViewNavLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.webViewNavLeft)
            if (webViewNavLeft != null) {
                missingId = R.id.webViewNavLeftClick
                val webViewNavLeftClick = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.webViewNavLeftClick)
                if (webViewNavLeftClick != null) {
                    missingId = R.id.webViewNavRight
                    val webViewNavRight = ViewBindings.findChildViewById<ImageView>(view, R.id.webViewNavRight)
                    if (webViewNavRight != null) {
                        missingId = R.id.webViewNavRightClick
                        val webViewNavRightClick = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.webViewNavRightClick)
                        if (webViewNavRightClick != null) {
                            missingId = R.id.webViewSpace
                            val webViewSpace = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.webViewSpace)
                            if (webViewSpace != null) {
                                // The last argument selects the binding's layout variant.
                                binding = SettingsBinding(
                                    layout,
                                    webView,
                                    webViewNavLeft,
                                    webViewNavLeftClick,
                                    webViewNavRight,
                                    webViewNavRightClick,
                                    webViewSpace,
                                    4
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The WebView is torn down while binding is still set, because every step reaches it through
     * binding!!; binding is cleared only at the end.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.webView as WebView).stopLoading()
        (binding!!.webView as WebView).webChromeClient = null
        (binding!!.webView as WebView).removeAllViews()
        (binding!!.webView as WebView).destroy()
        (UserEvents.eventLiveData as MutableLiveData<Uri?>).value = null
        binding = null
    }

    /**
     * The WebView is paused before the superclass runs, and onResume resumes it after the
     * superclass, mirroring this order.
     */
    final override fun onPause() {
        (binding!!.webView as WebView).onPause()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // The refresh runs on every resume while the flag is true; a null dialogHost() makes it a
        // no-op.
        if (keepScreenOnLazy.value) { dialogHost()?.refresh() }
        (binding!!.webView as WebView).onResume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null imageUri is saved; onViewCreated restores it under the same "imageUri"
        // key.
        imageUri?.let {
            outState.putParcelable("imageUri", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHost()?.setTitle("")
        // GONE removes webViewSpace from the layout entirely, so it takes no space.
        if (hideNavLazy.value) { (binding!!.webViewSpace as ConstraintLayout).setVisibility(View.GONE) }
        savedInstanceState?.getParcelable<Uri>("imageUri")?.let {
            imageUri = it
        }
        (binding!!.webViewNavLeftClick as ConstraintLayout).setOnClickListener { (binding!!.webView as WebView).run { if (canGoBack()) goBack() } }
        (binding!!.webViewNavRightClick as ConstraintLayout).setOnClickListener { (binding!!.webView as WebView).run { if (canGoForward()) goForward() } }
        // This call is static, so it turns off remote debugging for every WebView in the app
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        // A long press on an image offers to save it; the press is left to the WebView either way.
        (binding!!.webView as WebView).setOnLongClickListener { v ->
            val hit = (v as WebView).hitTestResult
            // Only plain IMAGE_TYPE hits are handled; an image inside a link reports a different
            // hit type and is not offered for saving.
            if (hit.type == WebView.HitTestResult.IMAGE_TYPE) hit.extra?.let { saveImage(Uri.parse(it)) }
            false
        }
        (binding!!.webView as WebView).settings.setSupportMultipleWindows(true)
        (binding!!.webView as WebView).webViewClient = webViewClient
        (binding!!.webView as WebView).webChromeClient = ChromeClient(this, 0)
        (binding!!.webView as WebView).settings.javaScriptEnabled = true
        (binding!!.webView as WebView).settings.domStorageEnabled = true
        // The observer is bound to viewLifecycleOwner, and onDestroyView passes null to this same
        // LiveData, which a page opened later must not load.
        val eventLiveData = UserEvents.eventLiveData
        // The observer is registered before postValue, which delivers later on the main thread, so
        // it receives the argument URL.
        LiveDataExtensions.observeNonNull(
            eventLiveData, viewLifecycleOwner, MultiActionHandler(this, 15)
        )
        (eventLiveData as MutableLiveData<Uri>).postValue(Uri.parse(urlLazy.value))
    }

    companion object {
        /** Argument keys: the page to open, and whether the footer (nav) and header are hidden. */
        const val URL = "url"
        const val HIDE_NAV = "footerInvisible"
        /**
         * The constant's name and its key differ, so callers must put the boolean under
         * "headerInvisible".
         */
        const val FLAG_KEEP_SCREEN_ON = "headerInvisible"
    }
}
