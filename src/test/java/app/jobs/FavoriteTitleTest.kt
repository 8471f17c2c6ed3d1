package app.jobs

import app.rules.tapText
import app.titledetail2.TitleDetailFragment
import com.airbnb.lottie.LottieAnimationView
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Favourites: a title made a favourite with its page's button (TitleDetailClickHandler 3,
 * TicketStatusLoader.loadStatus, AddFavorite) shows on the Bookcase's favourites shelf
 * (FavoriteScreen), whose row opens the title's page (its favourite count, TitleStateUpdater 10);
 * its row's menu (FavoriteMenuDialog) pins it (TitlePinRepository) and deletes it
 * (FavoriteResultCallback 6, FavoriteDeleteCall), after which the shelf, reloaded on the delete's
 * answer, no longer shows it. The Serial tab's (older) title page shows such a favourite as one:
 * the count with the user's own (TitleDetailViewModel reads favorite_status by its code).
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteTitleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFavouriteAddedOnItsPageIsPinnedThenDeleted() {
        val (main, user) = server.startMain("uuid-fav")
        val title = server.todaysTitle
        main.openTitle()
        // The favourite button is the header's round button: the widest button with no text.
        tapNode({ main.window.decorView }, "") { nodes -> nodes.filter { textOf(it).isEmpty() }.maxByOrNull { it.size.width } }
        runUntil { user.favorites == listOf(title.id) }

        main.onBackPressedDispatcher.onBackPressed()
        // The Serial tab's (older) title page shows it as a favourite: the count with the user's own.
        val serialPage = main.openSerialTitle(title)
        runUntil { serialPage.view?.findViewById<android.widget.TextView>(R.id.favoriteCountText)?.text == java.text.NumberFormat.getNumberInstance().format(title.score + 1) }
        main.onBackPressedDispatcher.onBackPressed()
        main.tapTab(R.id.bottomMenuBookcase)
        tapText(main, main.getString(R.string.toolbar_title_favorite))
        runUntil { title.name in shownTexts(main) }
        // The row opens the title's page; back on the shelf, its view is made anew on the list
        // loaded before (BookcaseFragment.reloadFavorites).
        tapNode({ main.window.decorView }, title.name)
        // The page opened anew counts the user's favourite once (the server's count and the app's 1 for its own).
        val page = runUntilFound { (main.currentFragment as? TitleDetailFragment)?.takeIf { it.getTitleId() == title.id && it.viewModel.purchaseLiveData.value != null } }
        runUntil { java.text.NumberFormat.getNumberInstance().format(title.score + 1) in shownTexts(main) }
        assertEquals(title.score + 1, page.viewModel.purchaseLiveData.value)
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { title.name in shownTexts(main) }

        // The row's menu pins the title (the row shows the pin), then, opened again, offers to
        // unpin it and deletes it.
        tapLabel(main, "お気に入り編集クリック")
        tapWindowNode("Pin (0/")
        runUntil { "ピン留め" in shownTexts(main) }
        tapLabel(main, "お気に入り編集クリック")
        tapWindowNode("Unpin (1/")
        runUntil { "ピン留め" !in shownTexts(main) }
        tapLabel(main, "お気に入り編集クリック")
        tapWindowNode(main.getString(R.string.favorite_menu_dialog_delete))
        // The shelf in place no longer shows it once the delete's answer has reloaded the list (a
        // reload sent before the delete may answer after the title's local removal), nor when the
        // Bookcase is opened anew.
        val empty = main.getString(R.string.favorite_not_found)
        runUntil {
            user.favorites.isEmpty() && synchronized(server.state) { server.state.calls.lastIndexOf("/favorite/list") > server.state.calls.lastIndexOf("/favorite/delete") } &&
                empty in shownTexts(main) && title.name !in shownTexts(main)
        }
        main.tapTab(R.id.bottomMenuTop)
        main.tapTab(R.id.bottomMenuBookcase)
        runUntil { empty in shownTexts(main) }
        assertEquals(false, title.name in shownTexts(main))
    }

    /** The Serial tab's (older) title page: its heart shows the state, and a finger's taps add and remove the favourite. */
    @Test
    fun theSerialPagesHeartAddsThenRemovesTheFavourite() {
        val (main, user) = server.startMain("uuid-fav-heart")
        val title = server.todaysTitle
        val page = main.openSerialTitle(title)
        val heart = runUntilFound { page.view?.findViewById<LottieAnimationView>(R.id.animationFavoriteIcon)?.takeIf { it.isShown && it.width > 0 && it.composition != null } }
        // The frame that each state pins (TitleDetailTopContentsLayout.onFavoriteIconApply); the placeholder colours them apart.
        fun frameOf(marker: String) = heart.composition!!.getMarker(marker)!!.startFrame
        runUntil { heart.frame.toFloat() == frameOf("fav_off_end") }
        tapOnScreen(heart)
        runUntil { user.favorites == listOf(title.id) && heart.frame.toFloat() == frameOf("fav_on_end") }
        tapOnScreen(heart)
        runUntil { user.favorites.isEmpty() && "/favorite/delete" in server.state.calls && heart.frame.toFloat() == frameOf("fav_off_end") }
    }
}
