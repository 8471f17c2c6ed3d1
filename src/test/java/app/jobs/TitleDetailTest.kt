package app.jobs

import androidx.lifecycle.ViewModelProvider
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.ComicViewer
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.TitleViewModelFactory
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import mage.app.core.manager.EpisodeOpener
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

        // A free episode tapped on the page (EpisodeOpener) opens in the viewer as the title's, in no magazine.
        val first = episodes.first() as Episode
        ComicViewer.transitionEvents.value = null
        EpisodeOpener.openEpisode(first)
        awaitUntil { ComicViewer.transitionEvents.value?.episodeId == first.episodeId }
        assertNull(ComicViewer.transitionEvents.value!!.magazineId)
    }
}
