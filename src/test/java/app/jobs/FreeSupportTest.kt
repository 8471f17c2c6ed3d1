package app.jobs

import android.os.Bundle
import app.comic.model.ApplicationState
import app.comic.model.ToggleState
import app.comment2.CommentFragment
import app.content2.EpisodeRepository
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import app.navigation.FragmentNavigator
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stub.api.ApiStubServer
import throttle.ClickThrottle

/**
 * J35, cheering an episode for free from its comment screen (app.comment2.CommentFragment's support
 * icon, TitleDetailLambda 6, ExecFreeSupportCoroutine, TitleDetailCallback): the server counts the
 * support once and the device keeps the episode as supported (EpisodeSupportStatus).
 */
@RunWith(RobolectricTestRunner::class)
class FreeSupportTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun supportsTheEpisodeOnceAndKeepsIt() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-support"))
        user.loginBonusDays += LocalDate.now()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = CommentFragment().apply {
            arguments = Bundle().apply {
                putInt("episode_id", 102); putInt("title_id", 1); putString("episode_title", "Episode 2")
                putInt("support_status", ApplicationState.APPLICABLE.ordinal); putInt("single_sale_enabled", ToggleState.ENABLED.code)
            }
        }
        FragmentNavigator.push(main, screen)
        awaitUntil { screen.isResumed && screen.binding.commentPostIcon.hasOnClickListeners() }

        // A tap counts a second after the last one (ClickThrottle holds it for the whole process).
        ClickThrottle.lastClickTime = 0
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        screen.binding.commentPostIcon.performClick()
        awaitUntil { 102 in user.freeSupports }
        // The answer is stored on the device after the server counted it.
        val stored = EpisodeRepository()
        var rows = settled(stored.loadTitle(102, main)).data.orEmpty()
        awaitUntil { rows.isNotEmpty() || settled(stored.loadTitle(102, main)).data.orEmpty().also { rows = it }.isNotEmpty() }
        assertEquals(listOf(Triple(102, 1, 2)), rows.map { Triple(it.episodeId, it.titleId, it.supportStatus) })
    }
}
