package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.os.Looper
import android.widget.TextView
import app.dialog.AccountConfirmResignDialog
import app.dialog.AccountResignDialog
import app.dialog.SimpleOkDialogFragment
import app.prefs2.PrefsManager
import app.rules.scrollToText
import app.rules.tapText
import app.settings.SettingsFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import stub.api.StubUser

/**
 * The account resigned from My Page's settings, past both confirmations, the first showing the
 * account's points (SettingsFragment, SettingsClickListener, SettingsResultCallback, ResignAccount,
 * SettingsActionCallback, LocalDataCleaner), then AccountDeleteCompleteActivity; a failed deletion
 * is sent again by the retry dialog's OK.
 */
@RunWith(RobolectricTestRunner::class)
class AccountResignTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    /** From My Page, the settings' account deletion: its first confirmation, once it shows the account's points. */
    private fun openDeletion(main: MainActivity): AccountConfirmResignDialog {
        main.tapTab(R.id.bottomMenuMyPage)
        // The menu is below the login section: the user scrolls to it.
        scrollToText(main, main.getString(R.string.my_page_top_menu_button_setting))
        tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
        val settings = runUntilFound { (main.currentFragment as? SettingsFragment)?.takeIf { it.isResumed } }
        tap(settings.requireView().requireViewById<View>(R.id.accountResignButton))
        val first = awaitDialog(main, AccountConfirmResignDialog::class.java)
        runUntil { first.dialog?.findViewById<TextView>(R.id.pointDetail)?.text?.isNotEmpty() == true }
        return first
    }

    /** OK in both confirmations, which sends the deletion. */
    private fun confirm(main: MainActivity, first: AccountConfirmResignDialog) {
        tap((first.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        tap((awaitDialog(main, AccountResignDialog::class.java).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** The completion screen, once started; the account is gone from the server and the device. */
    private fun assertDeleted(main: MainActivity, user: StubUser) {
        // The top page may have asked for the notification permission first (a request with no component).
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(AccountDeleteCompleteActivity::class.java.name, next.component!!.className)
        assertFalse(user.id in server.state.users)
        assertTrue(PrefsManager.isAccountDeleted)
    }

    @Test
    fun confirmsTwiceThenResignsAndOpensTheCompletion() {
        val (main, user) = server.startMain("uuid-resign")
        val first = openDeletion(main)
        assertEquals("100", first.dialog!!.findViewById<TextView>(R.id.pointDetail)!!.text.filter { it.isDigit() }.toString())
        assertEquals("Delete your account? You will lose:", first.dialog!!.findViewById<TextView>(R.id.headline)!!.text.toString())
        confirm(main, first)
        assertDeleted(main, user)
    }

    /** A failed deletion (the server answers 500) shows the retry dialog alone, whose OK sends the deletion again (SettingsResultCallback 1). */
    @Test
    fun aFailedDeletionIsSentAgainByTheRetryDialogsOk() {
        val (main, user) = server.startMain("uuid-resign-retry")
        synchronized(server.state) { server.state.failingPaths += "/account/resign" }
        confirm(main, openDeletion(main))
        val retry = shownDialog(main, SimpleOkDialogFragment::class.java)
        assertTrue(main.getString(R.string.error_message_retry_title) in shownViews(retry.dialog!!.window!!.decorView).map { (it as? TextView)?.text.toString() })
        assertTrue(user.id in server.state.users)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(retry), shownDialogs(main))

        tapOnScreen((retry.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertDeleted(main, user)
        assertEquals(2, server.state.calls.count { it == "/account/resign" })
    }
}
