package app.jobs

import android.content.Intent
import app.billing.ShareDialogs
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun shareOpensTheChooserWithThePostText() {
        server.startForApp()
        server.state.users.getValue(registerUser("uuid-share")).loginBonusDays += LocalDate.now()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val share = EpisodeApi().episodeShare(102).titleShareRet!!

        ShareDialogs.share(MageApplication.getInstance().notifier.shareRequest, share, true, 2)
        awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "${share.twitterPostText}&tab=2", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
