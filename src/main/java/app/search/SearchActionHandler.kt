/*
 * Runs one search-screen action, chosen by the integer it was built with, when called as a
 * no-argument function: 0 opens the soft keyboard on the search field, 1 hands off to
 * SearchFragment.hideInputAndResetToolbar, 2 opens a SearchResultFragment and logs an event, and
 * any other value opens a ViewAllFragment and logs another event.
 */
package app.search

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.enums.AnalyticsEvent
import app.navigation.pushFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.search.SearchEditText

class SearchActionHandler(
    private val fragment: SearchFragment,
    private val actionId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (actionId) {
            0 -> {
                val inputMethodManager =
                    fragment.requireContext().getSystemService("input_method") as InputMethodManager
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(
                    fragment.binding!!.searchText as SearchEditText,
                    1
                )
            }
            1 -> SearchFragment.hideInputAndResetToolbar(fragment)
            2 -> {
                val genre = fragment.getNavigator()
                if (genre != null) {
                    val searchKeyword = fragment.getString(R.string.original_title_for_search)
                    val args = Bundle()
                    // Search type 5 makes SearchResultFragment query by search_id, so the id set
                    // below is required, and the non-blank search_word becomes its toolbar title.
                    args.putInt("search_type", 5)
                    args.putString("search_word", searchKeyword)
                    args.putInt("search_id", 1)
                    // This local name hides the handler's fragment only inside the if block, so
                    // the logEvent below still goes to the SearchFragment.
                    val fragment = SearchResultFragment()
                    fragment.arguments = args
                    genre.pushFragment(fragment, false, false, 6)
                }
                // The event is logged even when there is no navigator and nothing was pushed.
                fragment.logEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_MAG,
                    mapOf("magcategory" to 1)
                )
            }
            else -> ViewAllFragment(
            ).let {
                fragment.getNavigator()?.pushFragment(it, false, false, 6)
                fragment.logEvent(AnalyticsEvent.SEARCH_ALLTITLE, null)
            }
        }
    }
}
