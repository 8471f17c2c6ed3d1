/*
 * Receives list payloads from observed data and copies them into one of three lists of a
 * SearchTopAdapter, chosen by observerType: 0 for keyword tags, 1 for genres, any other value for
 * recommended titles. Each non-null delivery replaces that list's contents, marks the section as
 * loaded, calls the adapter's notifyIfAllLoaded and installs a new click handler for the section.
 */
package app.search

import app.search2.SearchTopAdapter
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTag

import kotlin.jvm.internal.Lambda

/**
 * Fills the adapter's keyword, genre or recommendation list, chosen by
 * [observerType], and installs the matching click handler.
 */
class SearchDataObserver(
    @JvmField val listViewModel: SearchTopAdapter,
    @JvmField val host: SearchFragment,
    @JvmField val observerType: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (observerType) {
            0 -> {
                // The cast checks only that the payload is a List or null, not its element type; a
                // null payload leaves the earlier contents, loaded flag and handler unchanged.
                val list = p1 as List<TitleTag>?
                if (list != null) {
                    listViewModel.keywordList.apply {
                        clear()
                        addAll(list)
                    }
                    listViewModel.keywordLoaded = true
                    listViewModel.notifyIfAllLoaded()
                    // Type 1 selects the keyword-tag branch of SearchTopClickHandler; the genre
                    // section below passes type 2, which reaches that class's else branch.
                    listViewModel.onKeywordSelected = SearchTopClickHandler(host, 1)
                }
            }
            1 -> {
                val list = p1 as List<GenreSearch>?
                if (list != null) {
                    listViewModel.genreList.apply {
                        clear()
                        addAll(list)
                    }
                    listViewModel.genreLoaded = true
                    listViewModel.notifyIfAllLoaded()
                    listViewModel.onGenreSelected = SearchTopClickHandler(host, 2)
                }
            }
            else -> {
                val list = p1 as List<Title>?
                if (list != null) {
                    listViewModel.recommendList.apply {
                        clear()
                        addAll(list)
                    }
                    listViewModel.recommendLoaded = true
                    listViewModel.notifyIfAllLoaded()
                    // Type 2 reaches the title-detail branch of SearchScreenCallbacks.
                    listViewModel.onRecommendItemClick = SearchScreenCallbacks(host, 2)
                }
            }
        }
    }
}
