package app.webview

import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment

/**
 * The chrome client of a web page fragment; [kind] 1 is the mini game page. It keeps the
 * WebView's default dialogs and progress handling.
 */
class ChromeClient(val owner: Fragment, val kind: Int) : WebChromeClient()
