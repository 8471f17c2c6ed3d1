package app.jobs

import android.view.View
import app.prefs2.PrefsManager
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The Bookcase's favourites tutorial: once a title is made a favourite (its page's button),
 * the Top page's start-up queue (MainActivity.prepareScreen, TopInitialJob 6) shows the balloon
 * that points at the Bookcase (MainActivityAction 9, FavoriteBookcaseTutorial); a tap hides it
 * (MainActivityAction 3) and it is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
class BookcaseTutorialTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFavouriteShowsTheBookcaseTutorialOnce() {
        val (main, user) = server.startMain("uuid-bookcase-tutorial")
        val text = main.getString(R.string.favorite_bookcase_tutorial_text)
        val balloon = main.binding.dialogComposeView
        val page = main.openTitle()
        assertEquals(View.GONE, balloon.visibility)
        tapNode({ main.window.decorView }, "") { nodes -> nodes.filter { textOf(it).isEmpty() }.maxByOrNull { it.size.width } }
        // Saved at the server, and the app has its answer (the button drawn as a favourite).
        runUntil { user.favorites == listOf(server.todaysTitle.id) && page.viewModel.rentalLiveData.value == app.comic.model.FavoriteState.FAVORITE }

        main.tapTab(R.id.bottomMenuTop)
        runUntil { balloon.isShown && text in shownTexts(main) }
        assertTrue(PrefsManager.favoriteBookcaseTutorialViewed)
        tapCenter(balloon)
        runUntil { balloon.visibility == View.GONE }

        main.tapTab(R.id.bottomMenuBookcase)
        main.tapTab(R.id.bottomMenuTop)
        // The start-up queue has passed the tutorial's turn.
        runUntil { main.currentFragment is app.top.TopFragment && app.purchase.DialogQueue.queue.none { it.type <= 6 } }
        assertEquals(View.GONE, balloon.visibility)
    }
}
