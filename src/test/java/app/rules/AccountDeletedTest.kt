package app.rules

import android.app.Activity
import androidx.core.os.bundleOf
import app.jobs.open
import app.jobs.runUntil
import app.jobs.startMain
import app.prefs2.PrefsManager
import app.settings.SettingsFragment
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The rules beside an account's resign itself (SettingsResultCallback, BaseActivity.onCreate): a device
 * with no server user resigns locally, with no request; once the account is deleted, every later
 * start (the first page with its terms seen, MainActivity) opens only AccountDeleteCompleteActivity.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeletedTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aDeletedAccountStartsOnlyTheCompletion() {
        val (main, user) = server.startMain("uuid-deleted")
        main.open(SettingsFragment())
        started()
        // A device that holds no user yet (set after the start's last steps, which store the user).
        PrefsManager.userId = 0
        main.supportFragmentManager.setFragmentResult("lastConfirmDelete", bundleOf("ExtensionDialogBasedialogResult" to -1))
        runUntil { main.isFinishing }
        assertEquals(listOf(AccountDeleteCompleteActivity::class.java.name), started())
        assertTrue(PrefsManager.isAccountDeleted)
        assertTrue(user.id in server.state.users)

        PrefsManager.isFirstTermsAndPolicyViewed = true
        for (start in listOf(FirstPageActivity::class.java, MainActivity::class.java)) {
            val activity: Activity = Robolectric.buildActivity(start).setup().get()
            assertEquals(start.simpleName, listOf(AccountDeleteCompleteActivity::class.java.name), started())
            assertTrue(activity.isFinishing)
        }
    }

    /** The activities started since the last call, by class name. */
    private fun started(): List<String> {
        runUntil { true }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }.toList()
    }
}
