package app.jobs

import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import com.calvotor.mage2.viewmodels.FavoriteViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J26, the favourites screen's recommended titles (FavoriteRecommendFragment's FavoriteViewModel,
 * RecommendTitleRepository, RecommendTitleListCall): the titles that are not yet favourites, best
 * scored first.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendTitleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun recommendsTheTitlesThatAreNotFavourites() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-recommend"))
        user.favorites += listOf(1, 3)

        val list = settled(FavoriteViewModel().getRecommendListLoadingLiveData()).data!!
        assertEquals(listOf(2, 5, 4, 6, 7), list.titleIdList.toList())
        assertEquals(listOf("Spring Letters", "Moon Kingdom", "Cat Cafe Days", "Harbor Lights", "Sunday Quest"), list.titleList.map { it.titleName })
    }
}
