package app.bookshelf.ui

import android.net.Uri
import app.webview.BaseFragment

/**
 * Makes the screen that a deep link opens, or null when the link names none.
 */
interface DeepLinkHandler {
    fun resolve(uri: Uri): BaseFragment?
}
