package app.viewmodel

import app.content2.awaitValue
import app.content2.startForApp
import app.content2.registerUser
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * A title's comic volumes as the volume screens load them (TitleDetailViewModel2, as
 * VolumeDetailFragment makes it): the title, then its volumes (GET /comic/detail/list), and the
 * points of the volumes that are still to buy.
 */
@RunWith(RobolectricTestRunner::class)
class TitleComicVolumesTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTitleListsItsVolumesAndThePointsOfThoseNotBought() {
        server.startForApp()
        server.state.users.getValue(registerUser()).boughtComics += 1001
        val viewModel = TitleDetailViewModel2(1, RuntimeEnvironment.getApplication() as MageApplication)
        viewModel.loadEpisodes()

        @Suppress("UNCHECKED_CAST")
        val volumes = awaitValue(viewModel.ticketLiveData) { (it as? List<*>)?.isNotEmpty() == true } as List<ComicDetail>
        assertEquals(listOf("Blade of Dawn vol.1", "Blade of Dawn vol.2", "Blade of Dawn vol.3"), volumes.map { it.comicName })
        // Volume 1 is bought; volume 2 costs 500 points (volume 3 is not out: it can only be reserved).
        assertEquals(500, viewModel.newComicPoint.value)
    }
}
