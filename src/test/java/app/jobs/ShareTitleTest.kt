package app.jobs

import android.content.Intent
import app.billing.ShareDialogs
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * J36, sharing an episode's title: a screen's share request (the episode's title share from
 * GET /episode/share, ShareDialogs.share with the chooser's receiver) opens MainActivity's share
 * sheet (DispatchLambda 4) with the post text and the title tab it links to.
 */
@RunWith(RobolectricTestRunner::class)
class ShareTitleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun shareOpensTheChooserWithThePostText() {
        val (main, _) = server.startMain("uuid-share")
        val share = EpisodeApi().episodeShare(102).titleShareRet!!

        ShareDialogs.share(MageApplication.getInstance().notifier.shareRequest, share, true, 2)
        runUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "${share.twitterPostText}&tab=2", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
