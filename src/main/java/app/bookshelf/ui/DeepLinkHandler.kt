package app.bookshelf.ui

import android.net.Uri
import android.os.Bundle
import app.webview.BaseFragment

/**
 * Makes the screen that a deep link opens, or null when the link names none.
 */
interface DeepLinkHandler {
    fun resolve(uri: Uri): BaseFragment?

    /** The same as [resolve], under the name the link router calls it by. */
    fun findFragment(uri: Uri): BaseFragment? = resolve(uri)
}

/**
 * The link's query parameters as a screen's arguments: a value that reads as an integer is put as
 * an Int, any other as a String.
 */
fun Uri.queryArguments(): Bundle = Bundle().also { args ->
    for (name in queryParameterNames) {
        val value = getQueryParameter(name) ?: continue
        val number = value.toIntOrNull()
        if (number != null) args.putInt(name, number) else args.putString(name, value)
    }
}
