package app.jobs

import app.comic.model.ViewedTitleEntity
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import bookcase.BookcaseFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.api.FavoriteApi
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.model.TitleMagazine
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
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
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun opensTheShelvesOfTheUsersTitles() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-bookcase"))
        user.loginBonusDays += LocalDate.now()
        val catalogue = server.state.catalogue
        EpisodeApi().execEpisodePaid(203, catalogue.episode(203).point)
        FavoriteApi().addFavorite(4)
        EpisodeApi().getViewer(501, "", "", 0, 0, 0)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
