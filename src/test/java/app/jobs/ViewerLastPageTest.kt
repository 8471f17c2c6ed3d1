package app.jobs

import android.view.View
import android.widget.TextView
import app.viewer2.BaseViewerFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The episode viewer's last page: today's title's first episode, opened from its row on the
 * title page and read to its last page (LastPageHolder), makes the title a favorite by the page's
 * favorite button (ViewerLambda 9, loadShelfItems) and a favorite no more, the button naming the
 * state, and opens the next episode by its button
 * (LastPageNavigation, the adapter's section change, ViewerActionLambda 2) in a new viewer.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerLastPageTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theLastPageMakesTheTitleAFavoriteAndOpensTheNextEpisode() {
        val (main, user) = server.startMain("uuid-last")
        val title = server.todaysTitle
        main.openTitle()
        val pager = main.readEpisode(title.episodes[0].name)
        // A finger's tap takes the first viewer's tutorial away (TutorialView.show).
        tapOnScreen(runUntilFound { main.findViewById<View>(R.id.tutorialView)?.takeIf { it.isShown } })
        // The button names the title's state; a finger's tap on the first last page adds the favorite,
        // a second removes it. The pages are laid out anew when the state changes: looked up each time.
        val button = { lastPageOf(pager).requireViewById<TextView>(R.id.viewerFavoriteButton) }
        assertEquals(main.getString(R.string.viewer_favorite), button().text)
        // The button acts once the viewer holds the title's favourite state (ViewerViewModel.loadShelfItems).
        runUntil { main.supportFragmentManager.fragments.filterIsInstance<BaseViewerFragment>().last().viewModel.ticketStatusLiveData.value != null }
        tap(button())
        runUntil { user.favorites == listOf(title.id) && button().text == main.getString(R.string.viewer_already_favorite) }
        tap(button())
        runUntil { user.favorites.isEmpty() && button().text == main.getString(R.string.viewer_favorite) }

        main.readNextEpisode(pager, title.episodes[1].name)
        assertEquals(setOf(title.episodes[0].id, title.episodes[1].id), user.viewedEpisodes)
    }
}
