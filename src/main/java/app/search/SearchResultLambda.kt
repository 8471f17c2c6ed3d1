/*
 * One-argument callback for the search result screen, with selectedId choosing the action. Values
 * 0 and 1 set the toolbar title from a tag or genre name, and fall back to the generic
 * title-search string when the argument or name is null. Value 2 stores a new search word in the
 * arguments, reloads results and logs the search. Any other value opens the tapped title's detail
 * screen and logs the click. Which events are logged depends on whether searchResults is empty,
 * and in the empty case the sort type decides which search key goes into the event.
 */
package app.search

import app.comic.model.BundleFactory
import app.content2.RecommendTitleRepository
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.titledetail2.TitleDetailFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.TitleTag

class SearchResultLambda(
    private val fragment: SearchResultFragment,
    private val selectedId: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?): Unit = when (selectedId) {
        0 -> {
            val tagName = (arg as TitleTag?)?.name
            val uiContext = fragment.dialogHost()
            if (uiContext != null) {
                if (tagName == null) {
                    uiContext.setTitle(fragment.getString(R.string.toolbar_title_title_search))
                } else {
                    uiContext.setTitle(tagName)
                }
            }
            Unit
        }
        1 -> {
            val genreName = (arg as GenreSearch?)?.genreName
            val uiContext = fragment.dialogHost()
            if (uiContext != null) {
                if (genreName == null) {
                    uiContext.setTitle(fragment.getString(R.string.toolbar_title_title_search))
                } else {
                    uiContext.setTitle(genreName)
                }
            }
            Unit
        }
        2 -> {
            val searchWord = arg as String
            // The arguments are updated before loadResults(true) runs; when the fragment has no
            // arguments the word is not stored there.
            fragment.arguments?.putString("search_word", searchWord)
            fragment.loadResults(true)
            val eventType = AnalyticsEvent.SEARCH_RESULT_CLICK_SEARCH
            val screenParams = mutableMapOf("searchstring" to searchWord)
            fragment.trackEvent(eventType, screenParams)
            Unit
        }
        else -> {
            // The id arrives as any Number and is narrowed to Int, so a Long 42 becomes 42.
            val titleId = (arg as Number).toInt()
            // bundleOfInts receives the title id with -1 and the keys title_id and
            // episode_id_to_jump_first; the puts below add the remaining options with fixed
            // values.
            val titleDetailBundle = BundleFactory.bundleOfInts(titleId, -1, "title_id", "episode_id_to_jump_first")
            titleDetailBundle.putInt("ticket_notice", 0)
            titleDetailBundle.putInt("transition_source", 1)
            titleDetailBundle.putInt("tab_id", 0)
            titleDetailBundle.putBoolean("is_point_present_episode_on_top", false)
            titleDetailBundle.putInt("comic_id_to_jump_first", -1)
            titleDetailBundle.putBoolean("transition_from_reservation_push_notification", false)

            val fragment2 = TitleDetailFragment()
            fragment2.arguments = titleDetailBundle

            val context = fragment.dialogHost()
            // Without a host the detail screen is not opened, but the click is still logged below.
            if (context != null) {
                FragmentNavigator.pushFragment(context, fragment2, false, false, 6)
            }

            // Empty searchResults takes the no-result path, which sends two events:
            // RECOMMEND_CLICK_TITLE and then SEARCH_NORESULT_CLICK_TITLE.
            if (fragment.searchResults.isEmpty()) {
                val additionalData = mutableMapOf<String, Any?>("title" to titleId)
                val eventType = AnalyticsEvent.RECOMMEND_CLICK_TITLE
                // A LinkedHashMap copy is sent, so keys added to additionalData afterwards go only
                // into the second event.
                fragment.trackEvent(eventType, LinkedHashMap(additionalData))

                (fragment.getViewModel().bookshelfField.value as RecommendTitleRepository).prefetchNewTitles(titleId)
                // The sort type picks the key. Type 1 adds the search word as searchstring, but
                // only when a search id exists. Type 2 adds keyword, type 3 adds genre, and types
                // 4 and 5 add category, each holding the search id. Other types add nothing and
                // leave just the title.
                when (fragment.getSortType()) {
                    1 -> {
                        if (fragment.getSearchId() != null) {
                            additionalData["searchstring"] = fragment.getSearchWord()
                        }
                    }
                    2 -> {
                        val searchId = fragment.getSearchId()
                        if (searchId != null) {
                            additionalData["keyword"] = searchId
                        }
                    }
                    3 -> {
                        val searchId2 = fragment.getSearchId()
                        if (searchId2 != null) {
                            additionalData["genre"] = searchId2
                        }
                    }
                    4, 5 -> {
                        val searchId3 = fragment.getSearchId()
                        if (searchId3 != null) {
                            additionalData["category"] = searchId3
                        }
                    }
                }
                fragment.trackEvent(AnalyticsEvent.SEARCH_NORESULT_CLICK_TITLE, additionalData)
            } else {
                val eventType3 = AnalyticsEvent.SEARCH_RESULT_CLICK_TITLE
                // The result path sends a single event with the title id and the current search
                // word.
                val screenParams3 = mutableMapOf("title" to titleId, "searchstring" to fragment.getSearchWord())
                fragment.trackEvent(eventType3, screenParams3)
            }
            Unit
        }
    }
}
