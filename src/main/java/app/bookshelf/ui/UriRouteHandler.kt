/*
 * Turns an incoming URI into a screen change through the router's weakly held activity. Kind 1
 * opens the bookcase on tab 1, kind 0 builds a search result from query parameters, and any other
 * kind passes the whole URI string to the activity's openUrl. Each branch does nothing once the
 * activity has been collected.
 */
package app.bookshelf.ui

import android.net.Uri
import android.os.Bundle
import app.navigation.FragmentNavigator
import app.search.SearchResultFragment
import bookcase.BookcaseFragment

class UriRouteHandler(
    private val router: UriRouter,
    private val kind: Int,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        when (kind) {
            1 -> {
                // Tab 1 is opened when it is one of the known tabs, otherwise the first tab
                val tabId = if (listOf(0, 1, 2).contains(1)) 1 else 0
                // The tab reaches BookcaseFragment as its tab_id argument.
                Bundle().apply {
                    putInt("tab_id", tabId)
                }.let { BookcaseFragment().apply { arguments = it } }.run {
                    // The activity is held weakly, so nothing opens once it has been collected.
                    // The nullable cast throws if a live activity is not a DialogHost.
                    router
                        .activityRef
                        .get()
                        .let { it as DialogHost? }
                        ?.let { activity -> FragmentNavigator.navigateTo(activity, this, false, true, 2) }
                }
            }
            // Serves the search/result route that UriRouter registers with kind 0.
            0 -> {
                val categoryId = uri.getQueryParameter("magazine_category_id")
                val genreId = uri.getQueryParameter("genre_id")
                val keyword = uri.getQueryParameter("keyword")

                // Parameters are tried in the order magazine_category_id, genre_id, keyword, and
                // the first that parses as an Int wins. For example,
                // magazine_category_id=abc&genre_id=7 skips the category and yields search_type 3
                // with search_id 7. If none parses, fragment stays null and nothing is opened.
                val fragment = categoryId
                    ?.toIntOrNull()
                    ?.let {
                        val args = Bundle()
                        args.putInt("search_type", 4)
                        // Each branch leaves search_word empty and sets only search_type and
                        // search_id.
                        args.putString("search_word", "")
                        args.putInt("search_id", it)
                        SearchResultFragment().apply { arguments = args }
                    }
                    ?: genreId
                        ?.toIntOrNull()
                        ?.let {
                            val args = Bundle()
                            args.putInt("search_type", 3)
                            args.putString("search_word", "")
                            args.putInt("search_id", it)
                            SearchResultFragment().apply { arguments = args }
                        }
                    ?: keyword
                        ?.toIntOrNull()
                        ?.let {
                            val args = Bundle()
                            args.putInt("search_type", 7)
                            args.putString("search_word", "")
                            args.putInt("search_id", it)
                            SearchResultFragment().apply { arguments = args }
                        }

                fragment?.let {
                    router
                        .activityRef
                        .get()
                        .let { activity -> activity as DialogHost? }
                        ?.let { activity -> FragmentNavigator.navigateTo(activity, it, false, true, 2) }
                }
            }
            else -> {
                // Kind 2, which UriRouter uses for both http and https, ends up here.
                val uriString = uri.toString()
                router
                    .activityRef
                    .get()
                    .let { it as DialogHost? }
                    ?.openUrl(uriString, true, false, true)
            }
        }
    }
}
