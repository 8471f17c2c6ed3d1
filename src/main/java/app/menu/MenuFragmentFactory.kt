package app.menu

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.bookshelf.ui.queryArguments
import app.settings.HelpFragment
import app.settings.ProfileFragment
import app.webview.BaseFragment
import eventlist.EventListFragment

/**
 * Opens a menu screen from a deep link; [kind] is the route's screen: 9 the lounge (the event
 * list, which the Top's events "See more" opens), 11 the help, 12 the profile. Any other kind
 * opens nothing.
 */
class MenuFragmentFactory(val kind: Int) : DeepLinkHandler {
    override fun resolve(uri: Uri): BaseFragment? {
        val fragment = when (kind) {
            9 -> EventListFragment()
            11 -> HelpFragment()
            12 -> ProfileFragment()
            else -> return null
        }
        fragment.arguments = uri.queryArguments()
        return fragment
    }
}
