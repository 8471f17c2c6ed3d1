package app.jobs

import app.dialog.IncompatibleOsNoticeDialog
import app.purchase.DialogQueue
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The version check of the start (StartupCallback 18, VersionCheckCoroutine) on an OS that the
 * server no longer serves (error 1096): the start's error handler (AppStartupResultHandler 2) keeps
 * the server's notice and tells the activity (ActivityCallback 4), which queues the notice dialog.
 */
@RunWith(RobolectricTestRunner::class)
class IncompatibleOsTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
        DialogQueue.queue.clear()
    }

    @Test
    fun oldOsGetsTheNotice() {
        server.state.minOsVersion = 99
        val (main, _) = server.startMain("uuid-old-os")
        val notice = awaitDialog(main, IncompatibleOsNoticeDialog::class.java)
        assertEquals(server.state.osNotice, notice.requireArguments().getString("notice_message"))
        assertEquals(main.getString(R.string.incompatible_os_notice_text_android), notice.binding!!.noticeText.text.toString())
    }
}
