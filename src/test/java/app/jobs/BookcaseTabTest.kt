package app.jobs

import app.comic.model.ViewedTitleEntity
import app.content2.awaitValue
import bookcase.BookcaseFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.api.FavoriteApi
import com.calvotor.mage2.generated.model.TitleMagazine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.api.ApiStubServer

/**
 * J27: the Bookcase tab opened from the bottom navigation of MainActivity (BottomNavCallback,
 * BookcaseFragment) on a tablet, where it loads its three shelves: the purchased titles
 * (loadPurchasedTop, FetchPurchasedTitles), the favourites (TitleListViewModel) and the viewed
 * titles (TicketHistoryViewModel).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw600dp")
class BookcaseTabTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun opensTheShelvesOfTheUsersTitles() {
        val (main, _) = server.startMain("uuid-bookcase")
        EpisodeApi().execEpisodePaid(203, server.state.catalogue.episode(203).point)
        FavoriteApi().addFavorite(4)
        EpisodeApi().getViewer(501, "", "", 0, 0, 0)

        main.binding.bottomNavigation.selectedItemId = R.id.bottomMenuBookcase
        val bookcase = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<BookcaseFragment>().firstOrNull() }

        val purchased = runUntilFound { bookcase.purchasedTopViewModel.currentPage.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(2), purchased.map { (it as TitleMagazine).titleId })
        val favorites = runUntilFound { bookcase.favoriteViewModel.favoriteTitles.takeIf { it.isNotEmpty() }?.toList() }
        assertEquals(listOf(4), favorites.map { it.titleId })
        val history = awaitValue(bookcase.titleViewedHistoryViewModel.historyLive) { (it as List<*>?).orEmpty().isNotEmpty() } as List<*>
        assertEquals(listOf(5), history.map { (it as ViewedTitleEntity).title.titleId })
    }
}
