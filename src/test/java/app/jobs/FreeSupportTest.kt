package app.jobs

import android.os.Bundle
import app.comic.model.ApplicationState
import app.comic.model.ToggleState
import app.comment2.CommentFragment
import app.content2.EpisodeRepository
import app.content2.settled
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J35, cheering an episode for free from its comment screen (app.comment2.CommentFragment's support
 * icon, TitleDetailLambda 6, ExecFreeSupportCoroutine, TitleDetailCallback): the server counts the
 * support once and the device keeps the episode as supported (EpisodeSupportStatus).
 */
@RunWith(RobolectricTestRunner::class)
class FreeSupportTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun supportsTheEpisodeOnceAndKeepsIt() {
        val (main, user) = server.startMain("uuid-support")
        val screen = main.open(CommentFragment().apply {
            arguments = Bundle().apply {
                putInt("episode_id", 102); putInt("title_id", 1); putString("episode_title", "Episode 2")
                putInt("support_status", ApplicationState.APPLICABLE.ordinal); putInt("single_sale_enabled", ToggleState.ENABLED.code)
            }
        })
        runUntil { screen.binding.commentPostIcon.hasOnClickListeners() }

        tap(screen.binding.commentPostIcon)
        runUntil { 102 in user.freeSupports }
        // The answer is stored on the device after the server counted it.
        val stored = EpisodeRepository()
        var rows = settled(stored.loadTitle(102, main)).data.orEmpty()
        runUntil { rows.isNotEmpty() || settled(stored.loadTitle(102, main)).data.orEmpty().also { rows = it }.isNotEmpty() }
        assertEquals(listOf(Triple(102, 1, 2)), rows.map { Triple(it.episodeId, it.titleId, it.supportStatus) })
    }
}
