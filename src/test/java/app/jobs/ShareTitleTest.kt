package app.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import app.enums.AnalyticsEvent
import com.calvotor.mage2.R
import io.karte.android.tracking.Tracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * Sharing a title from its page (TitleDetailAction 10, DispatchLambda 4: the server's
 * post text with the page's tab) and an episode from its comment screen: once a comment is
 * posted, the share lead (#commentShareLeadFrame, ShareLeadScreen) slides in; its tap opens the
 * share chooser (TitleDetailLambda 3, ShareDialogs.share, DispatchLambda 4) with the comment and
 * the episode's post text (/episode/share), which ends with the episode's link, and the app the
 * user picks there reaches ShareBroadcastReceiver through the chooser's IntentSender, as the OS
 * sends it, which logs that app (COMMENT_TOP_SHARE_CLICK, share_sns).
 */
@RunWith(RobolectricTestRunner::class)
class ShareTitleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theShareLeadOpensTheChooserWhosePickReachesTheReceiver() {
        val (main, _) = server.startMain("uuid-share")
        val page = main.openTitle()
        // The title page's share button (its bar's, the topmost in sight): the server's text, ending with the title's link, and the page's tab.
        tapNode({ page.requireView() }, "") { nodes -> nodes.filter { textOf(it).isEmpty() && it.size.width > 0 && !it.boundsInWindow.isEmpty }.minByOrNull { it.boundsInWindow.top } }
        val posted = runUntilFound { shadowOf(main).nextStartedActivity }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        val title = server.todaysTitle
        assertEquals("Reading ${title.name} ${server.state.base}/share/title?title_id=${title.id}&tab=1", posted)

        val comments = main.supportAndOpenComments(main.readEpisode(title.episodes[0].name))
        main.postComment(comments, "Must read")

        tapLabel(main, main.getString(R.string.comment_share_lead_text))
        val chooser = runUntilFound { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The comment, then the episode's post text, which ends with the episode's link.
        val episode = title.episodes[0]
        assertEquals("Must read Reading ${episode.name} ${server.state.base}/share/episode/${episode.id}", text)

        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity"))
        // The chooser reports the pick to the IntentSender that it was given (its extra's name differs by release).
        val sender = chooser.extras!!.keySet().map { chooser.extras!!.get(it) }.filterIsInstance<IntentSender>().single()
        sender.sendIntent(main, 0, picked, null, null)
        // The event as the tracker (KARTE's stand-in, set up by the start) got it.
        val shared = { Tracker.events.filter { it.name == AnalyticsEvent.COMMENT_TOP_SHARE_CLICK.eventName } }
        runUntil { shared().isNotEmpty() }
        assertEquals(listOf("1"), shared().map { it.values["share_sns"].toString() })
    }

    @Test
    fun theViewersShareButtonStillSharesTheTitleWhenTheEpisodesFinishFails() {
        val (main, _) = server.startMain("uuid-share-viewer")
        val title = server.todaysTitle
        main.openTitle()
        // The second episode: the first case's viewer of the first (its finish loaded) outlives it in this process.
        val pager = main.readEpisode(title.episodes[1].name)
        // The server fails the episode's end (/episode/viewer/finish) once; the viewer's share stays.
        synchronized(server.state) { server.state.failingPaths += "/episode/viewer/finish" }
        lastPageOf(pager)
        runUntil { "/episode/viewer/finish" in server.state.calls }
        // The page controls' share button (a tap on the page's middle shows them) shares the title.
        main.showPageControls(pager)
        tap(main.requireViewById(R.id.viewerPageControllerShareButton))
        // (The start's notification permission request was started before: the share's chooser is looked for.)
        val posted = runUntilFound { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("Reading ${title.name} ${server.state.base}/share/title?title_id=${title.id}", posted)
    }
}
