package app.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.ServiceSuspendDialogFragment
import app.jobs.awaitDialog
import app.jobs.startMain
import app.jobs.tapTab
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The server suspends the account (error 2019 to every call); the screen that the user opens next,
 * the Bookcase tab, is refused: with no maintenance notice, ResultHandlerLambda 0 runs
 * ErrorCode2019Job, whose suspension notice (ServiceSuspendDialogFragment, not dismissable) tells
 * the server's own reason.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSuspendedTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSuspensionNoticeTellsTheServersReason() {
        val (main, user) = server.startMain("uuid-suspended")

        user.suspension = "Suspended for 7 days: spam in comments"
        main.tapTab(R.id.bottomMenuBookcase)
        val notice = awaitDialog(main, ServiceSuspendDialogFragment::class.java)
        assertFalse(notice.isCancelable)
        val texts = textsOf(notice.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), user.suspension in texts)
        assertTrue(texts.toString(), main.getString(R.string.common_ban_dialog_title_text) in texts)
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
