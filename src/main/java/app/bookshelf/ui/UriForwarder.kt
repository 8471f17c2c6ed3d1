/*
 * Forwards each URI unchanged to its UriRouteHandler, and both kinds behave the same.
 */
package app.bookshelf.ui

import android.net.Uri

class UriForwarder(
    private val target: UriRouteHandler,
    private val kind: Int,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        when (kind) {
            1 -> target.invoke(uri)
            else -> target.invoke(uri)
        }
    }
}
