package app.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.content2.FetchUserInfo
import app.dialog.ServiceSuspendDialogFragment
import app.state.NetworkManager
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A request that the server refuses because the account is banned (error 2018) tells the activity
 * (NetworkManager.errorLiveData, ActivityCallback 1): with no maintenance notice
 * (ErrorRepository), ResultHandlerLambda 0 shows the suspension notice that cannot be dismissed
 * (SuspendDialogJobs, ServiceSuspendDialogFragment).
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
        NetworkManager.request(FetchUserInfo(user.id.toString(), null), { info: Any -> info })
        val notice = awaitDialog(main, ServiceSuspendDialogFragment::class.java)
        assertFalse(notice.isCancelable)
        val texts = textsOf(notice.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), main.getString(R.string.common_ban_desc_text) in texts)
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
