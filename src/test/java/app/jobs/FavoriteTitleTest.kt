package app.jobs

import app.comic.model.FavoriteState
import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import app.purchase.FavoriteScoreStatus
import app.purchase.TicketStatusLoader
import com.calvotor.mage2.viewmodels.FavoriteViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * A title made a favourite with the title screen's button (TicketStatusLoader.loadStatus: AddFavorite,
 * RemoveFavorite), and the favourites screen's list (FavoriteViewModel, FavoriteRepo, FavoriteListCall).
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteTitleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun addsAFavoriteListsItThenRemovesIt() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-fav"))
        val title = server.state.catalogue.titles[2]
        val context = RuntimeEnvironment.getApplication()

        assertEquals(FavoriteScoreStatus(FavoriteState.FAVORITE, 901), settled(TicketStatusLoader.loadStatus(FavoriteState.NONE, 900, title.id, context)))
        assertEquals(listOf(title.id), user.favorites)

        val list = settled(FavoriteViewModel().getFavoriteListLoadingLiveData()).data!!
        assertEquals(listOf(title.id), list.favoriteTitleList.map { it.titleId })
        assertEquals(listOf(title.name), list.titleList.map { it.titleName })

        assertEquals(FavoriteScoreStatus(FavoriteState.NONE, 900), settled(TicketStatusLoader.loadStatus(FavoriteState.FAVORITE, 901, title.id, context)))
        assertEquals(emptyList<Int>(), user.favorites)
    }
}
