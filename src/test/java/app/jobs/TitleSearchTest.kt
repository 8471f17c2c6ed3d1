package app.jobs

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.rules.textsUnder
import app.search.SearchFragment
import app.search.SearchResultFragment
import app.search.ViewAllFragment
import app.titledetail2.TitleDetailFragment
import app.dialog.NumberPickerDialogFragment
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.NumberPicker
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
 * The toolbar's search button on the Top tab opens the search top (SearchFragment); a typed
 * keyword lists its hits as rows (SearchResultFragment, GET /search/title), or, with none, the
 * no-hit message over recommended titles; "All titles" lists every title under its letter, and a
 * row opens it; a magazine category picked from the search top's list lists its titles; a
 * genre lists its titles, which the alphabetical sort orders by name.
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

        // No title holds "zzz": the no-hit row's message over recommended titles.
        search(main, "zzz")
        val noHit = listOf(main.getString(R.string.search_result_text_nothing), main.getString(R.string.search_top_header_text_recommend_titles))
        runUntil { (main.currentFragment as? SearchResultFragment)?.view?.let { textsUnder(it).containsAll(noHit) } == true }
        main.onBackPressedDispatcher.onBackPressed()

        // All titles: each letter's header over its titles (GET /search/title/all); a row opens its title.
        tap(headerButton(main, R.id.searchViewAllTitle))
        val all = runUntilFound { (main.currentFragment as? ViewAllFragment)?.view?.findViewById<RecyclerView>(R.id.allTitleRecyclerView) }
        val byLetter = server.state.catalogue.titles.sortedBy { it.name }.groupBy { it.name.take(1) }
        val rows = byLetter.flatMap { (c, ts) -> listOf(c) + ts.map { it.name } }
        fun shown() = (0 until all.childCount).map { textsUnder(all.getChildAt(it)).firstOrNull { t -> t.isNotEmpty() }.orEmpty() }
        // Read down the list as swipes show it (a row is taller than a third of the screen), then back at its top.
        runUntilFound {
            val read = mutableListOf<String>()
            do shown().forEach { if (it !in read) read += it } while (all.canScrollVertically(1).also { if (it) all.scrollBy(0, all.height / 2) })
            all.scrollBy(0, -all.computeVerticalScrollOffset())
            read.takeIf { it == rows }
        }
        val goalLine = runUntilFound { (0 until all.childCount).map { all.getChildAt(it) }.firstOrNull { "Goal Line" in textsUnder(it) } ?: null.also { all.scrollBy(0, all.height / 2) } }
        swipeIntoSight(all, goalLine)
        tap(goalLine)
        runUntil { (main.currentFragment as? TitleDetailFragment)?.getTitleId() == 3 }
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }

        // A magazine category, picked in the search top's list of them, lists its titles.
        tap(headerButton(main, R.id.searchMagazineCategory))
        val picker = shownDialog(main, NumberPickerDialogFragment::class.java)
        (picker.binding!!.second as NumberPicker).value = 1
        tap((picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf("Goal Line", "Cat Cafe Days", "Harbor Lights"), rows(main, 3))
        assertTrue("/magazine/category/list" in server.state.calls)
        main.onBackPressedDispatcher.onBackPressed()

        // The Romance genre, then sorted by name.
        val genres = runUntilFound { searchTop(main).view?.findViewById<RecyclerView>(R.id.genreRecyclerView)?.takeIf { it.childCount == 3 } }
        val romance = (genres.adapter as GenreSearchAdapter).genreList.indexOfFirst { it.genreName == "Romance" }
        val genre = genres.findViewHolderForAdapterPosition(romance)!!.itemView.findViewById<android.view.View>(R.id.genreButton)!!
        tap(genre.also { swipeIntoSight(searchTop(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!, it) })
        assertEquals(listOf("Spring Letters", "Moon Kingdom", "Harbor Lights"), rows(main, 3))
        tap((main.currentFragment as SearchResultFragment).requireView().findViewById<android.view.View>(R.id.sortOrderAlphabetical)!!)
        runUntil { rows(main, 3) == listOf("Harbor Lights", "Moon Kingdom", "Spring Letters") }
    }

    private fun searchTop(main: MainActivity): SearchFragment = runUntilFound { (main.currentFragment as? SearchFragment)?.takeIf { it.isResumed } }

    /** The search top header's button [id], once it shows. */
    private fun headerButton(main: MainActivity, id: Int): android.view.View = runUntilFound { searchTop(main).view?.findViewById<android.view.View>(id)?.takeIf { it.isShown } }

    /** Types [word] in the search top's field and submits it as the keyboard's search key does. */
    private fun search(main: MainActivity, word: String) {
        val field = runUntilFound { searchTop(main).view?.findViewById<EditText>(R.id.searchText) }
        field.setText(word)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        runUntilFound { (main.currentFragment as? SearchResultFragment)?.takeIf { it.isResumed } }
    }

    /** The titles of the result rows, read down the list as swipes show them (then back at its top), once there are [count]. */
    private fun rows(main: MainActivity, count: Int): List<String> = runUntilFound {
        val list = (main.currentFragment as? SearchResultFragment)?.view?.findViewById<RecyclerView>(R.id.resultRecyclerView) ?: return@runUntilFound null
        val names = mutableListOf<String>()
        do {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.titleNameText)?.text?.toString() }
                .forEach { if (it !in names) names += it }
        } while (list.canScrollVertically(1).also { if (it) list.scrollBy(0, list.height / 2) })
        list.scrollBy(0, -list.computeVerticalScrollOffset())
        names.takeIf { it.size == count }
    }
}
