/*
 * Handles two-argument events from the search top screen, chosen by clickType. Type 0 reads
 * selectedIndex from a result bundle and forwards it to the fragment's onIndexSelected callback.
 * Type 1 and every other value build SearchResultFragment arguments from an id and a label,
 * navigate through the host's dialogHost when it is present, and record a click event.
 */
package app.search

import app.enums.AnalyticsEvent

import app.navigation.FragmentNavigator

import kotlin.jvm.internal.Lambda

/**
 * Two-argument callbacks of the search top screen, chosen by [clickType]:
 * 0 handles a fragment result carrying a selected index, 1 opens the results
 * for a tag keyword, any other value opens the results for a genre.
 */
class SearchTopClickHandler(
    @JvmField val host: SearchFragment,
    @JvmField val clickType: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (clickType) {
            0 -> {
                val searchQuery = p1 as String
                val args = p2 as android.os.Bundle
                // A missing key yields -1, so bundles without a selection, or with any negative
                // index, never reach the callback; a null onIndexSelected skips the call.
                val selectedIndex = args.getInt("selectedIndex", -1)
                if (selectedIndex >= 0) {
                    host.onIndexSelected?.invoke(selectedIndex)
                }
            }
            1 -> {
                // p1 is the numeric id and p2 the label; the label becomes search_word and the id
                // search_id, and search_type 2 marks a tag search.
                val keywordId = (p1 as Number).toInt()
                val keywordText = p2 as String
                val args = android.os.Bundle().apply {
                    putInt("search_type", 2)
                    putString("search_word", keywordText)
                    putInt("search_id", keywordId)
                }
                val dest = SearchResultFragment().apply { arguments = args }
                host.dialogHost?.let { dialog ->
                    FragmentNavigator.navigate(dialog, dest, false, false, 6)
                }
                // The event is recorded even when dialogHost is null and no navigation happened.
                host.trackEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_TAG,
                    mapOf("keyword" to keywordId)
                )
            }
            else -> {
                val genreId = (p1 as Number).toInt()
                val genreText = p2 as String
                val args = android.os.Bundle().apply {
                    // search_type 3 separates a genre search from the tag search above, which
                    // otherwise builds the same keys.
                    putInt("search_type", 3)
                    putString("search_word", genreText)
                    putInt("search_id", genreId)
                }
                val dest = SearchResultFragment().apply { arguments = args }
                host.dialogHost?.let { dialog ->
                    FragmentNavigator.navigate(dialog, dest, false, false, 6)
                }
                host.trackEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_GENRE,
                    mapOf("genre" to genreId)
                )
            }
        }
    }
}
