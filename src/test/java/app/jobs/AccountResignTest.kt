package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.dialog.AccountConfirmResignDialog
import app.dialog.AccountResignDialog
import app.prefs2.PrefsManager
import app.rules.scrollToText
import app.rules.tapText
import app.settings.SettingsFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * J43: the account resigned from My Page's settings, past both confirmations, the first showing the
 * account's points (SettingsFragment, SettingsClickListener, SettingsResultCallback, ResignAccount,
 * SettingsActionCallback, LocalDataCleaner), then AccountDeleteCompleteActivity.
 */
@RunWith(RobolectricTestRunner::class)
class AccountResignTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun confirmsTwiceThenResignsAndOpensTheCompletion() {
        val (main, user) = server.startMain("uuid-resign")
        main.tapTab(R.id.bottomMenuMyPage)
        // The menu is below the login section: the user scrolls to it.
        scrollToText(main, main.getString(R.string.my_page_top_menu_button_setting))
        tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
        val settings = runUntilFound { (main.currentFragment as? SettingsFragment)?.takeIf { it.isResumed } }
        tap(settings.requireView().requireViewById<View>(R.id.accountResignButton))

        val first = awaitDialog(main, AccountConfirmResignDialog::class.java)
        val points = runUntilFound { first.dialog?.findViewById<TextView>(R.id.pointDetail)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("100", points.filter { it.isDigit() })
        assertEquals("Delete your account? You will lose:", first.dialog!!.findViewById<TextView>(R.id.headline)!!.text.toString())
        tap((first.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        tap((awaitDialog(main, AccountResignDialog::class.java).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        // The top page may have asked for the notification permission first (a request with no component).
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(AccountDeleteCompleteActivity::class.java.name, next.component!!.className)
        assertFalse(user.id in server.state.users)
        assertTrue(PrefsManager.isAccountDeleted)
    }
}
