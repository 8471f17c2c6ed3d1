/*
 * Handles a genre tap on the title detail screen. Given the genre id and its word, it opens a
 * SearchResultFragment with search type 3 and logs the tap with the title id and genre id.
 */
package app.titledetail2

import android.os.Bundle
import app.enums.AnalyticsEvent
import app.navigation.navigateTo
import app.search.SearchResultFragment

class TitleDetailComposeLambda(private val fragment: TitleDetailInfoFragment) : (Int, String) -> Unit {
    override fun invoke(intValue: Int, word: String) {
        val dialogHost = fragment.activityHost()
        // Navigation needs an activity host, but the analytics event below is logged either way.
        if (dialogHost != null) {
            val bundle = Bundle()
            bundle.putInt("search_type", 3)
            bundle.putString("search_word", word)
            bundle.putInt("search_id", intValue)
            val searchResultFragment = SearchResultFragment()
            searchResultFragment.arguments = bundle
            dialogHost.navigateTo(searchResultFragment)
        }
        fragment.logEvent(
            AnalyticsEvent.TITLEDETAIL_TOP_CLICK_GENRE,
            mapOf(
                Pair("title", fragment.getTitleId()),
                Pair("genre", intValue)
            )
        )
    }
}
