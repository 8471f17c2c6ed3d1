package app.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.MessageDialogFragment
import app.dialog.ServiceSuspendDialogFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The server bans the user (error 2018 to every call); the next screen that the user opens,
 * the Ranking tab, is refused, and its failure (NetworkManager.errorLiveData, ActivityCallback 1,
 * with no maintenance notice, ResultHandlerLambda 0) shows the suspension notice that cannot be
 * dismissed (ErrorCode2018Job, ServiceSuspendDialogFragment), and no common error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceSuspendTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun bannedAccountGetsTheSuspensionNotice() {
        val (main, user) = server.startMain("uuid-ban")

        user.banned = true
        main.tapTab(R.id.bottomMenuRanking)
        val notice = awaitDialog(main, ServiceSuspendDialogFragment::class.java)
        assertFalse(notice.isCancelable)
        val texts = textsOf(notice.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), main.getString(R.string.common_ban_desc_text) in texts)
        // The tab's own request is refused the same way: no common error follows.
        runUntil { "/ranking/all" in server.state.calls }
        val end = System.currentTimeMillis() + 1000
        runUntil { System.currentTimeMillis() > end }
        assertEquals(emptyList<MessageDialogFragment>(), main.dialogQueue.queue.filterIsInstance<MessageDialogFragment>())
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
