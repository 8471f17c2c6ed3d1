package app.base

import app.dialog.BaseDialogFragment
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.shownTexts
import app.jobs.startMain
import app.jobs.openLogin
import app.jobs.tapTab
import app.jobs.windowRoots
import app.rules.answer
import app.rules.dialogOf
import app.rules.tapText
import app.rules.typeFields
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import stub.api.StubUser

/**
 * A server error shows its dialog once (NetworkManager.errorLiveData, observed by each activity as
 * an event): a second device's login with a wrong password (My Page, Login, the caution), twice in
 * a row, shows one error dialog each time; the right password's success dialog is then the only one, and the activity that
 * the login's restart opens is not shown the earlier failure again. My Page shows its login section
 * (Log in, Create an account) to the user not logged in, and no more once logged in.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogOnceTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRefusedLoginShowsOneErrorDialog() {
        val (main, _) = server.startMain("uuid-second-device")
        // The account, saved on the first device.
        val owner = StubUser(9001, "uuid-first-device").also { server.state.users[it.id] = it }
        owner.email = "reader@example.jp"
        owner.password = "Secret-pass1"
        owner.loginBonusDays += java.time.LocalDate.now()
        main.openLogin()

        // Two failures in a row on the login screen: each shows one dialog.
        repeat(2) {
            typeFields(main, "reader@example.jp", "Wrong-pass$it")
            tapText(main, main.getString(R.string.login_button))
            answer(main, "request_key_login_caution_dialog", -1)
            dialogOf(main, "request_key_network_error_dialog", R.string.error_message_user_login_failed)
            pause()
            assertEquals(listOf("request_key_network_error_dialog"), shown(main))
            assertEquals(1, dialogWindows())
            answer(main, "request_key_network_error_dialog", -1)
            pause()
            assertEquals(listOf<String>(), shown(main))
            assertEquals(0, dialogWindows())
        }

        typeFields(main, "reader@example.jp", "Secret-pass1")
        tapText(main, main.getString(R.string.login_button))
        answer(main, "request_key_login_caution_dialog", -1)
        dialogOf(main, "request_key_login_success_dialog")
        assertEquals(listOf("request_key_login_success_dialog"), shown(main))
        answer(main, "request_key_login_success_dialog", -1)
        val restart = runUntilFound { shadowOf(main).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Its start shows the first screen once the account and the consent service have answered.
        runUntil { next.currentFragment?.isResumed == true }
        pause()
        assertEquals(listOf<String>(), next.dialogQueue.queue.mapNotNull { it.requestKey }.filter { it == "request_key_network_error_dialog" })
        // Logged in, My Page shows no login section (PointTicketLazyColumn: the user info's login flag).
        next.tapTab(R.id.bottomMenuMyPage)
        val login = next.getString(R.string.my_page_top_menu_button_login)
        val profile = next.getString(R.string.toolbar_title_profile)
        runUntil { shownTexts(next).let { profile in it && login !in it } }
    }

    /** Runs the looper for two seconds: time for a late or repeated dialog. */
    private fun pause() {
        val end = System.currentTimeMillis() + 2000
        runUntil { System.currentTimeMillis() > end }
    }

    /** The dialog windows on the screen, whichever activity of the process shows them (each needs its OK). */
    private fun dialogWindows(): Int =
        windowRoots().count { it.isShown && (it.layoutParams as android.view.WindowManager.LayoutParams).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION }

    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>()
        .filter { it.dialog?.isShowing == true }.map { it.requestKey }
}
