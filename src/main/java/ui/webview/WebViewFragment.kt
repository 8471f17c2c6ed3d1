/*
 * Sets up a web view screen on top of BaseWebFragment. After the base view is created, it
 * configures the host bar and hides the close, back and progress views. It then wires the chrome
 * client, the page client and a long-click listener to the web view, and turns on JavaScript and
 * DOM storage.
 */
package ui.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.webview.BaseWebFragment
import app.webview.ChromeClient
import app.webview.MultiWebViewClient
import com.calvotor.mage2.app.MageApplication

class WebViewFragment : BaseWebFragment() {

    override val retainState = true
    private val chromeClient: ChromeClient = ChromeClient(this, 1)
    private val viewClient: MultiWebViewClient = MultiWebViewClient(this, 1)
    var chromeClientAttached = false
    var loadError: Exception? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If dialogHost() returns null, the host bar is left as it is.
        dialogHost()?.apply {
            setNavigationMode(1)
            setTitle("")
            setDisplayOptions(2)
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }

        binding!!.closeButton.visibility = View.GONE
        binding!!.backButton.visibility = View.GONE
        binding!!.progressLayout.visibility = View.GONE

        var app = MageApplication.instance
        // This static call applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        binding!!.webView.setOnLongClickListener(WebViewLongClickListener())
        binding!!.webView.webViewClient = viewClient
        binding!!.webView.webChromeClient = chromeClient
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.settings.domStorageEnabled = true
    }
}
