package app.mypage

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.bookshelf.ui.queryArguments
import app.settings.MyPageFragment
import app.webview.BaseFragment

/**
 * Opens the my page from a deep link, with the link's query parameters as its arguments. [kind]
 * is the route's screen as the link router's table gives it.
 */
class MyPageFragmentFactory(val kind: Int) : DeepLinkHandler {
    override fun resolve(uri: Uri): BaseFragment =
        MyPageFragment().apply { arguments = uri.queryArguments() }
}
