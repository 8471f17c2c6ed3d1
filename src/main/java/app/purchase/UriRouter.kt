package app.purchase

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.safedk.android.utils.Logger

/**
 * Routes deep-link Uris (and their string forms) to registered callbacks, with a special case for
 * the app's own scheme and web host, and a fallback to an ACTION_VIEW intent.
 */
class UriRouter {
    /**
     * Keys are compared with parseUriKey output, which strips leading and trailing '/'. A handler
     * registered with such slashes never matches.
     */
    val handlers = LinkedHashMap<Pair<String, String>, UriCallback>()
    /**
     * Keyed by exact scheme. It is consulted in handleUri only after the '#', app-scheme and
     * web-host checks.
     */
    val schemeHandlers = LinkedHashMap<String, UriCallback>()

    /** Register [callback] for the `(authority, path)` key. */
    fun registerHandler(authority: String, path: String, callback: (Uri) -> Unit) {
        // Registering the same pair again replaces the earlier callback.
        handlers[Pair(authority, path)] = UriCallback(0, callback)
    }

    /** Route a string-form Uri string by parsing it first. */
    fun handleUriString(context: Context, uriString: String) {
        handleUri(context, Uri.parse(uriString))
    }

    /** Route an already-parsed Uri. A scheme starting with `#` opens the full URL; the app's
     *  scheme dispatches to the `(authority, path)` handler if registered, silently dropping the
     *  Uri otherwise; a link to the app's web host is rewritten to the app's scheme (a title page
     *  or the top page) and dispatched the same way; everything else dispatches to the
     *  exact-scheme handler if one is registered, else opens an ACTION_VIEW intent for the uri. */
    fun handleUri(context: Context, uri: Uri) {
        if (uri.scheme?.startsWith("#") == true) {
            val full = uri.toString()
            val urlString = full.dropWhile { it == '#' }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            startActivitySafe(context, intent)
        } else if (uri.scheme == "exampleapp") {
            val key = parseUriKey(uri)
            handlers[Pair(key.first, key.second)]?.invoke(uri)
        } else if (uri.authority == "books.example") {
            val builder = Uri.Builder().scheme("exampleapp")
            val titleId = if (uri.pathSegments.firstOrNull() == "title") {
                uri.pathSegments.getOrNull(1)?.toIntOrNull()
            } else {
                null
            }
            val rewrittenUri =
                titleId?.let {
                    builder.authority("title")
                        .appendQueryParameter("title_id", it.toString()).build()
                }
                    ?: builder.authority("top").build()
            val key = parseUriKey(rewrittenUri)
            handlers[Pair(key.first, key.second)]?.invoke(rewrittenUri)
        } else if (schemeHandlers.containsKey(uri.scheme)) {
            schemeHandlers[uri.scheme]?.invoke(uri)
        } else {
            startActivitySafe(context, Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /** The same routing as handleUri, under the name that screens call it by. */
    fun openUri(context: Context, uri: Uri) = handleUri(context, uri)

    /** Open an arbitrary full [url]: the app's scheme dispatches to a registered handler; any
     *  other url opens via ACTION_VIEW, where a scheme starting with `#` has its leading `#`
     *  characters dropped first. */
    fun openUrl(context: Context, url: String) {
        // Unlike handleUri, there is no web-host rewrite and no schemeHandlers lookup.
        var uri = Uri.parse(url)
        if (uri.scheme == "exampleapp") {
            val key = parseUriKey(uri)
            handlers[Pair(key.first, key.second)]?.invoke(uri)
        } else {
            if (uri.scheme?.startsWith("#") == true) {
                val full = uri.toString()
                val urlString = full.dropWhile { it == '#' }
                uri = Uri.parse(urlString)
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivitySafe(context, intent)
        }
    }

    companion object {
        /** The `(authority, path)` registry key parsed from a [Uri] of the app's scheme: each of
         *  authority and path has leading and trailing `/` characters stripped; a null part is
         *  empty. Returns `("", "")` for any other scheme. */
        fun parseUriKey(uri: Uri): Pair<String, String> {
            return if (uri.scheme != "exampleapp") {
                "" to ""
            } else {
                val authority = (uri.authority ?: "").trim('/')
                val path = (uri.path ?: "").trim('/')
                authority to path
            }
        }

        /** `Context.startActivity(intent)` wrapped for SafeDK instrumentation; no-op on a null
         *  intent. */
        fun startActivitySafe(context: Context, intent: Intent?) {
            // Logged on every call, even for a null intent.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent != null) {
                // If no activity resolves the intent, startActivity throws
                // ActivityNotFoundException to the caller.
                context.startActivity(intent)
            }
        }
    }
}
