package app.jobs

import android.view.View
import androidx.core.os.bundleOf
import app.dialog.AccountConfirmResignDialog
import app.dialog.AccountResignDialog
import app.prefs2.PrefsManager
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
 * J43: the account resigned from the settings screen, past both confirmations showing the account's
 * points (SettingsFragment, SettingsClickListener, SettingsResultCallback, ResignAccount,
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
        val settings = main.open(SettingsFragment())

        tap(settings.requireView().requireViewById<View>(R.id.accountResignButton))
        val first = awaitDialog(main, AccountConfirmResignDialog::class.java)
        assertEquals("100", first.requireArguments().getString("pointTotal")!!.filter { it.isDigit() })
        main.supportFragmentManager.setFragmentResult("confirmDelete", bundleOf("ExtensionDialogBasedialogResult" to -1))
        awaitDialog(main, AccountResignDialog::class.java)
        main.supportFragmentManager.setFragmentResult("lastConfirmDelete", bundleOf("ExtensionDialogBasedialogResult" to -1))

        // The top page may have asked for the notification permission first (a request with no component).
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(AccountDeleteCompleteActivity::class.java.name, next.component!!.className)
        assertFalse(user.id in server.state.users)
        assertTrue(PrefsManager.isAccountDeleted)
    }
}
