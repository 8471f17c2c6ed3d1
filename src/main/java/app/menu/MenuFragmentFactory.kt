package app.menu

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.bookshelf.ui.queryArguments
import app.settings.HelpFragment
import app.settings.ProfileFragment
import app.webview.BaseFragment

/**
 * Opens a menu screen from a deep link; [kind] is the route's screen: 11 the help, 12 the
 * profile. The lounge (9) has no screen of its own among the app's screens, so it opens nothing,
 * as does any other kind.
 */
class MenuFragmentFactory(val kind: Int) : DeepLinkHandler {
    override fun resolve(uri: Uri): BaseFragment? {
        val fragment = when (kind) {
            11 -> HelpFragment()
            12 -> ProfileFragment()
            else -> return null
        }
        fragment.arguments = uri.queryArguments()
        return fragment
    }
}
