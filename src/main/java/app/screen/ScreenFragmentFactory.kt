package app.screen

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.bookshelf.ui.queryArguments
import app.hub.SerialFragment
import app.settings.NoticeFragment
import app.top.TopFragment
import app.webview.BaseFragment

/**
 * Opens a main screen from a deep link; [kind] is the route's screen as the link router's table
 * gives it: 9 the top, 7 the serials, 12 the notices. The link's query parameters become the
 * screen's arguments. Any other kind opens nothing.
 */
class ScreenFragmentFactory(val kind: Int) : DeepLinkHandler {
    override fun resolve(uri: Uri): BaseFragment? {
        val fragment = when (kind) {
            9 -> TopFragment()
            7 -> SerialFragment()
            12 -> NoticeFragment()
            else -> return null
        }
        fragment.arguments = uri.queryArguments()
        return fragment
    }
}
