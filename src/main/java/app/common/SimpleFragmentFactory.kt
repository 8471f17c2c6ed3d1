package app.common

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.bookshelf.ui.queryArguments
import app.filter2.RankingFragment
import app.gacha.GachaFragment
import app.webview.BaseFragment
import bookcase.BookcaseFragment

/**
 * Opens a screen with one selected item from a deep link; [kind] is the route's screen: 6 the
 * ranking (its "rank_id"), 3 a gacha (its "gacha_id"), any other the bookcase (its "tab_id").
 * The link's own value wins; [selectedIndex] stands in when the link has none.
 */
class SimpleFragmentFactory(val kind: Int = 0) : DeepLinkHandler {
    var selectedIndex: Int = 0

    override fun resolve(uri: Uri): BaseFragment {
        val (fragment, key) = when (kind) {
            6 -> RankingFragment() to "rank_id"
            3 -> GachaFragment() to "gacha_id"
            else -> BookcaseFragment() to "tab_id"
        }
        val args = uri.queryArguments()
        args.putInt(key, uri.getQueryParameter(key)?.toIntOrNull() ?: selectedIndex)
        fragment.arguments = args
        return fragment
    }
}
