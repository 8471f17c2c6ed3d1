package app.jobs

import android.view.View
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Cheering an episode for free: from a title page, the episode read to its end, the viewer's
 * support page's button (ViewerViewModel.loadSupportStatus, SupportPopupHub, ExecFreeSupportCoroutine)
 * sends the support, which the server counts once; the episode's comment screen then offers the
 * post button in place of the support icon (TitleDetailCallback 1, the stored EpisodeSupportStatus),
 * so no second support is offered.
 */
@RunWith(RobolectricTestRunner::class)
class FreeSupportTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun supportsTheEpisodeOnceAndOffersItNoMore() {
        val (main, user) = server.startMain("uuid-support")
        val episode = server.todaysTitle.episodes[0]
        main.openTitle()
        val comments = main.supportAndOpenComments(main.readEpisode(episode.name))
        runUntil { episode.id in user.freeSupports }

        // The post area starts with both shown; the stored support then leaves the post button alone.
        runUntil { comments.view?.let { it.findViewById<View>(R.id.commentPostButton)!!.isShown && !it.findViewById<View>(R.id.commentPostIcon)!!.isShown } == true }
        assertEquals(listOf(episode.id), user.freeSupports.toList())
    }
}
