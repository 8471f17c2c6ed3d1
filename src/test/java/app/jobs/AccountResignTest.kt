package app.jobs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.content2.registerUser
import app.content2.startForApp
import app.navigation.FragmentNavigator
import app.prefs2.PrefsManager
import app.settings.SettingsFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun confirmsTwiceThenResignsAndOpensTheCompletion() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.startForApp()
        val id = registerUser("uuid-resign")
        server.state.users.getValue(id).loginBonusDays += LocalDate.now() // no login bonus dialog ahead
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = SettingsFragment()
        FragmentNavigator.navigate(main, settings)
        runUntilFound { settings.view?.takeIf { settings.isResumed } }

        settings.requireView().findViewById<android.view.View>(R.id.accountResignButton)!!.performClick()
        val first = runUntilFound { dialog(main, "confirmDelete") }
        assertEquals("100", first.requireArguments().getString("pointTotal")!!.filter { it.isDigit() })
        main.supportFragmentManager.setFragmentResult("confirmDelete", bundleOf("ExtensionDialogBasedialogResult" to -1))
        runUntilFound { dialog(main, "lastConfirmDelete") }
        main.supportFragmentManager.setFragmentResult("lastConfirmDelete", bundleOf("ExtensionDialogBasedialogResult" to -1))

        // The top page may have asked for the notification permission first (a request with no component).
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(AccountDeleteCompleteActivity::class.java.name, next.component!!.className)
        assertFalse(id in server.state.users)
        assertTrue(PrefsManager.isAccountDeleted)
    }

    private fun dialog(main: MainActivity, key: String): Fragment? =
        (main.dialogQueue.queue + main.supportFragmentManager.fragments).firstOrNull { it.arguments?.getString("requestKey") == key }
}
