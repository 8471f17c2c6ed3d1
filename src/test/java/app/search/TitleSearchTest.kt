package app.search

import app.content2.awaitValue
import app.content2.startForApp
import app.integrity.SortOrder
import app.viewmodel.ComicListViewModel
import app.viewmodel.ComicQueryLambda
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J08, a keyword search as SearchResultFragment runs it: its view model's query (GET /search/title)
 * gives the found ids, whose titles are then loaded, in the asked order.
 */
@RunWith(RobolectricTestRunner::class)
class TitleSearchTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aKeywordSearchFindsTheTitlesInNameOrder() {
        server.startForApp()
        val viewModel = ComicListViewModel()
        // Search type 1: the word is the keyword, found in three titles' names; listed by name.
        val found = awaitValue(viewModel.queryLiveData(ComicQueryLambda(viewModel, "in", SortOrder.ABC_ORDER, 0, 1))) { !it.isNullOrEmpty() }
        assertEquals(listOf("Goal Line", "Moon Kingdom", "Spring Letters"), found!!.map { it.titleName })
    }
}
