package app.jobs

import androidx.lifecycle.ViewModelProvider
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.TitleViewModelFactory
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A title's detail page as app.titledetail2.TitleDetailFragment loads it: the title's view model
 * (TitleDetailViewModel2.loadEpisodes: the title, then its episodes through TitleStateUpdater, and
 * its events through TitleEventListCall).
 */
@RunWith(RobolectricTestRunner::class)
class TitleDetailTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheTitleItsEpisodesAndItsEvents() {
        server.startForApp()
        registerUser("uuid-title")
        val title = server.state.catalogue.titles[2]
        val viewModel = ViewModelProvider(TitleDetailViewModel2.getViewModelStoreOwner(title.id), TitleViewModelFactory(title.id, MageApplication.instance))
            .get(TitleDetailViewModel2::class.java)
        viewModel.loadEpisodes()

        assertEquals(title.name, (awaitValue(viewModel.titleLiveData) as Title).titleName)
        val episodes = awaitValue(viewModel.episodeLiveData) { it is List<*> && it.isNotEmpty() } as List<*>
        assertEquals(title.episodes.map { it.id to it.point }, episodes.map { (it as Episode).episodeId to it.point })
        assertEquals(listOf("Goal Cup"), (awaitValue(viewModel.pointLiveData) as List<*>).map { (it as EventInfo).name })
    }
}
