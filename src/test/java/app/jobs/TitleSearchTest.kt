package app.jobs

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.rules.textsUnder
import app.search.SearchFragment
import app.search.SearchResultFragment
import app.search2.GenreSearchAdapter
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J08: the toolbar's search button on the Top tab opens the search top (SearchFragment); a typed
 * keyword lists its hits as rows (SearchResultFragment, GET /search/title), or, with none, the
 * no-hit header over recommended titles; a genre lists its titles, which the alphabetical sort
 * orders by name.
 */
@RunWith(RobolectricTestRunner::class)
class TitleSearchTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun keywordsAGenreAndTheAlphabeticalSort() {
        val (main, _) = server.startMain("uuid-search")
        runUntil { main.binding.toolbarRightButton.isShown }
        tap(main.binding.toolbarRightButton)

        // "in" is in three titles' names, listed by their favourites first.
        search(main, "in")
        assertEquals(listOf("Goal Line", "Spring Letters", "Moon Kingdom"), rows(main, 3))
        assertTrue("/search/title" in server.state.calls)
        main.onBackPressedDispatcher.onBackPressed()

        // No title holds "zzz": the no-hit header over recommended titles.
        search(main, "zzz")
        val noHit = main.getString(R.string.search_top_header_text_recommend_titles)
        runUntil { (main.currentFragment as? SearchResultFragment)?.view?.let { noHit in textsUnder(it) } == true }
        main.onBackPressedDispatcher.onBackPressed()

        // The Romance genre, then sorted by name.
        val genres = runUntilFound { searchTop(main).view?.findViewById<RecyclerView>(R.id.genreRecyclerView)?.takeIf { it.childCount == 3 } }
        val romance = (genres.adapter as GenreSearchAdapter).genreList.indexOfFirst { it.genreName == "Romance" }
        tap(genres.findViewHolderForAdapterPosition(romance)!!.itemView.findViewById<android.view.View>(R.id.genreButton)!!)
        assertEquals(listOf("Spring Letters", "Moon Kingdom", "Harbor Lights"), rows(main, 3))
        tap((main.currentFragment as SearchResultFragment).requireView().findViewById<android.view.View>(R.id.sortOrderAlphabetical)!!)
        runUntil { rows(main, 3) == listOf("Harbor Lights", "Moon Kingdom", "Spring Letters") }
    }

    private fun searchTop(main: MainActivity): SearchFragment = runUntilFound { (main.currentFragment as? SearchFragment)?.takeIf { it.isResumed } }

    /** Types [word] in the search top's field and submits it as the keyboard's search key does. */
    private fun search(main: MainActivity, word: String) {
        val field = runUntilFound { searchTop(main).view?.findViewById<EditText>(R.id.searchText) }
        field.setText(word)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        runUntilFound { (main.currentFragment as? SearchResultFragment)?.takeIf { it.isResumed } }
    }

    /** The titles of the result rows, once there are [count]. */
    private fun rows(main: MainActivity, count: Int): List<String> = runUntilFound {
        val list = (main.currentFragment as? SearchResultFragment)?.view?.findViewById<RecyclerView>(R.id.resultRecyclerView)
        list?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<android.widget.TextView>(R.id.titleNameText)?.text?.toString() } }
            ?.takeIf { it.size == count }
    }
}
