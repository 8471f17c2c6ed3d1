package app.magazine

import android.app.Activity
import app.ads.reward.RewardedAdWrapper
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.content2.EpisodeRepository
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.startForApp
import app.content2.registerUser
import app.purchase.EpisodeCategory
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import minigame.VideoEpisodeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * J10/J11, reading an episode: the viewer's view model (ComicViewModel, as BaseViewerFragment
 * makes it) loads GET /episode/viewer, shows its pages, and stores the episode as viewed on the
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeViewerTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theViewerShowsTheEpisodesPagesAndStoresTheRead() {
        server.startForApp()
        val userId = registerUser()
        // The viewer's answer hands today's reward video count to the video episode manager,
        // which nothing in the app creates yet; the test makes it as the main activity would.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoEpisodeManager.instance = VideoEpisodeManager(RewardedAdWrapper(activity, "video_episode"))

        val viewModel = ComicViewModel(RuntimeEnvironment.getApplication(), 102, null, null, false,
            EpisodeCategory.ANY, PlanType.BASIC, ForceMasterMode.NONE)
        val pages = awaitValue(viewModel.pages)
        assertEquals((1..4).map { "${server.state.base}/img/episode/102/page/$it.png" }, pages.map { it.imageUrl })
        assertEquals(setOf(102), server.state.users.getValue(userId).viewedEpisodes)

        // The read is kept on the device: one row for the episode, under its title.
        val repository = EpisodeRepository()
        val context = RuntimeEnvironment.getApplication()
        var rows = emptyList<ViewedEpisode>()
        awaitUntil { awaitValue(repository.loadViewedEpisodes(context, listOf(102))).data.orEmpty().also { rows = it }.isNotEmpty() }
        assertEquals(listOf(102 to 1), rows.map { it.episodeId to it.titleId })
    }
}
