package app.purchase

import android.net.Uri

/** A link handler of a given kind that passes the [Uri] on to its callback. */
class UriCallback(val kind: Int, callback: (Uri) -> Unit) {
    // Both kinds keep and call the callback the same way.
    val callback: (Uri) -> Unit =
        if (kind == 0) callback else callback

    /**
     * This calls the callback once with the uri, whatever kind is.
     */
    operator fun invoke(uri: Uri) {
        if (kind == 0) callback(uri) else callback(uri)
    }
}
