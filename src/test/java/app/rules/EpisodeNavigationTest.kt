package app.rules

import androidx.activity.ComponentActivity
import app.ads.reward.RewardedAdWrapper
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.magazine.ComicViewModel
import app.purchase.ComicViewer
import app.purchase.EpisodeCategory
import app.purchase.ViewerConfirmArgument
import minigame.VideoEpisodeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * The viewer's previous and next episode (ViewerViewModel.goToPreviousEpisode / goToNextEpisode,
 * from the viewer's answer: prev_episode_id, next_episode_id): a free neighbour opens at once, a
 * paid one that is not bought asks for its purchase first (ComicViewer's confirm) and opens only
 * once it is bought.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeNavigationTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFreeNeighbourOpensAndAPaidOneAsksFirst() {
        server.startForApp()
        ComicViewer.transitionEvents.value = null
        ComicViewer.dialogEvents.value = null
        registerUser("uuid-nav")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        VideoEpisodeManager.instance = VideoEpisodeManager(RewardedAdWrapper(activity, "video_episode"))
        fun viewerOf(episodeId: Int) = ComicViewModel(RuntimeEnvironment.getApplication(), episodeId, null, null, false,
            EpisodeCategory.ANY, PlanType.BASIC, ForceMasterMode.NONE)

        val second = viewerOf(102)
        assertEquals(101, awaitValue(second.previousEpisode).episodeId)
        assertEquals(103, awaitValue(second.nextEpisode).episodeId)
        second.goToPreviousEpisode(activity)
        awaitUntil { ComicViewer.transitionEvents.value?.episodeId == 101 }

        // 103 costs points: its purchase is asked for, and nothing opens.
        ComicViewer.transitionEvents.value = null
        second.goToNextEpisode(activity)
        awaitUntil { (ComicViewer.dialogEvents.value as? ViewerConfirmArgument)?.episode?.episodeId == 103 }
        assertNull(ComicViewer.transitionEvents.value)
    }
}
