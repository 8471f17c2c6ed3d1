package app.content2

import app.state.LoadState
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * The reading history on the device: the viewer marks each episode it opens as viewed
 * (EpisodeRepository.markViewed), and the title's episode list reads the rows back
 * (loadViewedEpisodes), through the app's PersistentDatabase.
 */
@RunWith(RobolectricTestRunner::class)
class ViewedEpisodeHistoryTest {
    // The application's own first requests go to the stub server, not to the app's host.
    private val server = ApiStubServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server.startForApp()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun viewedEpisodesAreStoredAndReadBackOneRowEach() {
        val repository = EpisodeRepository()
        repository.markViewed(101, 7, 1_000L, context)
        repository.markViewed(102, 7, 2_000L, context)
        val rows = viewed(repository, listOf(101, 102)) { it.size == 2 }
        assertEquals(listOf(101 to 1_000L, 102 to 2_000L), rows.map { it.episodeId to it.lastReadTimeMills })

        // Opening an episode again updates its row: still one row, with the newer time.
        repository.markViewed(101, 7, 3_000L, context)
        val again = viewed(repository, listOf(101)) { it.any { r -> r.lastReadTimeMills == 3_000L } }
        assertEquals(listOf(Triple(101, 7, 3_000L)), again.map { Triple(it.episodeId, it.titleId, it.lastReadTimeMills) })
    }

    /** The stored rows of [ids], read until [landed] says that the writes on IO have landed. */
    private fun viewed(repository: EpisodeRepository, ids: List<Int>, landed: (List<ViewedEpisode>) -> Boolean): List<ViewedEpisode> {
        var rows = emptyList<ViewedEpisode>()
        awaitUntil {
            val result = awaitValue(repository.loadViewedEpisodes(context, ids))
            assertEquals(LoadState.SUCCESS, result.status)
            rows = result.data!!
            landed(rows)
        }
        return rows.sortedBy { it.episodeId }
    }
}
