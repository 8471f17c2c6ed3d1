package app.jobs

import android.view.View
import app.viewer2.BaseViewerFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J12, the episode viewer's last page: today's title's first episode, opened from its row on the
 * title page and read to its last page (LastPageHolder), makes the title a favorite by the page's
 * favorite button (ViewerLambda 9, loadShelfItems) and opens the next episode by its button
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
        val last = lastPageOf(pager)

        // The button acts once the viewer holds the title's favourite state (ViewerViewModel.loadShelfItems).
        runUntil { main.supportFragmentManager.fragments.filterIsInstance<BaseViewerFragment>().last().viewModel.ticketStatusLiveData.value != null }
        tap(last.requireViewById<View>(R.id.viewerFavoriteButton))
        runUntil { user.favorites == listOf(title.id) }

        main.readNextEpisode(pager, title.episodes[1].name)
        assertEquals(setOf(title.episodes[0].id, title.episodes[1].id), user.viewedEpisodes)
    }
}
