package app.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.PrefsManager
import app.rules.answer
import app.rules.swipeTextIntoSight
import app.rules.tapText
import app.settings.LogoutFragment
import app.settings.MyPageFragment
import app.settings.SettingsFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import stub.api.StubUser

/**
 * A device logged in to an account (it keeps its own user id, which the account's device
 * list marks as this device: UserSession.applyUserInfo, LogoutViewModel, LogoutDeviceAdapter)
 * logs the account's other device out from My Page's settings, then itself (UserRepo.logout,
 * LogoutUser), after which it is its own user again and the app starts anew.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun logsTheOtherDeviceOutThenThisOne() {
        val (main, device) = server.startMain("uuid-second-device")
        // As a login left it: the device acts as the account's user.
        val owner = StubUser(9001, "uuid-first-device").apply { email = "reader@example.jp"; loggedIn = true }
        server.state.users[owner.id] = owner
        server.state.links[device.id] = owner.id
        PrefsManager.isLoggedIn = true
        main.tapTab(R.id.bottomMenuMyPage)

        val rows = logoutRows(main)
        assertEquals(listOf(main.getString(R.string.logout_current_device), "Android"), (0..1).map {
            runUntilFound { rows.findViewHolderForAdapterPosition(it)?.itemView }.findViewById<TextView>(R.id.logoutDeviceName)!!.text.toString()
        })
        // The account's e-mail and password rows, then the devices' heading above their rows.
        val tops = listOf(R.id.loginEmailAddressValue, R.id.loginPasswordValue, R.id.loginDeviceTitle).map { rectOf((rows.parent as View).requireViewById<View>(it)).top } + rectOf(rows).top
        assertEquals(tops.sorted().distinct(), tops)
        logOut(main, rows, 1)
        runUntil { main.currentFragment is MyPageFragment }
        assertFalse(owner.loggedIn)
        assertEquals(owner.id, server.state.links[device.id])

        logOut(main, logoutRows(main), 0)
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(emptyMap<Int, Int>(), server.state.links)
        assertEquals(device.id, PrefsManager.userId)
    }

    /** My Page's setting, then its logout: the account's devices. */
    private fun logoutRows(main: MainActivity): RecyclerView {
        // The menu is below the fold: a finger drags My Page up to it.
        swipeTextIntoSight(main, main.getString(R.string.my_page_top_menu_button_setting))
        tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
        val settings = runUntilFound { main.currentFragment as? SettingsFragment }
        tap(runUntilFound { settings.binding?.logoutButton?.takeIf { it.isShown } as View? })
        val screen = runUntilFound { main.currentFragment as? LogoutFragment }
        return screen.binding!!.helper as RecyclerView
    }

    /** Logs out the device of the row [row], confirmed, and closes the success dialog. */
    private fun logOut(main: MainActivity, rows: RecyclerView, row: Int) {
        tap(runUntilFound { rows.findViewHolderForAdapterPosition(row)?.itemView }.findViewById<View>(R.id.logoutButton)!!)
        answer(main, "request_key_logout_confirm_dialog", -1)
        answer(main, "request_key_logout_success_dialog", -1)
    }
}
