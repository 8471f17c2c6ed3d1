/*
 * Handles one page of results for SearchResultFragment. On a new search it resets the list and
 * reports an empty result. It then appends the titles, falls back to loading recommended titles
 * when the list is still empty, and advances the fragment's paging counters before clearing its
 * loading flag.
 */
package app.search

import app.content2.RecommendTitleRepository
import app.enums.AnalyticsEvent
import app.viewmodel.SwitchFunction
import app.webview.BaseFragment
import com.facebook.appevents.EnumUtils
import com.calvotor.mage2.generated.model.Title

class SearchResultCallback(
    private val isNewSearch: Boolean,
    private val fragment: SearchResultFragment
) : Function1<List<Title>?, Unit> {

    override fun invoke(p1: List<Title>?) {
        if (isNewSearch) {
            fragment.searchResults = ArrayList()
            fragment.binding!!.resultRecyclerView.scrollToPosition(0)
            if (p1.isNullOrEmpty()) {
                BaseFragment.showEmptyResult(fragment, 48)
                fragment.logEvent(
                    AnalyticsEvent.SV_SEARCH_NORESULT,
                    mapOf("searchstring" to fragment.getSearchWord())
                )
            }
        }
        // A null response is treated like an empty one for the list and the offset, but it differs
        // for pageCount below.
        val res = if (p1.isNullOrEmpty()) {
            emptyList()
        } else {
            p1
        }
        fragment.searchResults.addAll(res)
        fragment.adapter?.resultList = fragment.searchResults
        if (fragment.searchResults.isEmpty()) {
            // Asks for three recommended titles; the cast requires bookshelfField to hold a
            // RecommendTitleRepository.
            val loadRequest = (fragment.getViewModel().bookshelfField.value as RecommendTitleRepository).loadRecommendTitles(
                null,
                0,
                3
            )

            EnumUtils.map(
                loadRequest,
                SwitchFunction(23)
            ).observe(fragment.viewLifecycleOwner, FragmentObserver(fragment, 0))
        } else {
            fragment.adapter?.recommendMode = false
        }
        fragment.adapter?.notifyDataSetChanged()
        fragment.loadOffset += res.size
        // Only a null response leaves pageCount unchanged. An empty list still counts as a page:
        // pageCount 2 becomes 3 while loadOffset stays the same.
        if (p1 != null) {
            fragment.pageCount++
        }
        // Releases the guard set by loadResults so the next page can be requested.
        fragment.isLoading = false
        fragment.editTextUnFocused()
    }
}
