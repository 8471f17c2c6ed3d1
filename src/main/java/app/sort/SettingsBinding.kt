package app.sort

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of the web view screen (layout fragment_webview): the page, the back and forward
 * arrows with their touch areas, and the bottom bar. [kind] names the layout variant (4).
 */
class SettingsBinding(
    @JvmField val root: View,
    @JvmField val webView: Any?,
    @JvmField val webViewNavLeft: Any?,
    @JvmField val webViewNavLeftClick: Any?,
    @JvmField val webViewNavRight: Any?,
    @JvmField val webViewNavRightClick: Any?,
    @JvmField val webViewSpace: Any?,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
