/*
 * These tests edit the profile on My Page and check the stub server's user record after each save.
 * In the first test, openProfile taps the profile entry and waits for a resumed ProfileFragment
 * whose nickname field shows the expected text. Matching that text proves the screen read back the
 * last save. save taps the save button, answers the confirmation dialog found by its request key,
 * and waits for the screen to leave. The second test saves with an unset country and checks that a
 * validation dialog appears and the stored value stays the same.
 */
package app.jobs

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialogFragment
import app.rules.dialogOf
import app.rules.tapText
import app.settings.ProfileFragment
import app.settings.ProfileIconFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stub.api.ApiStubServer

/**
 * My Page's profile entry (NavigationActions 1) opens the profile (ProfileFragment,
 * ProfileEditViewModel, ProfileClickListener, SaveProfileWithFlagCoroutine); the nickname is changed twice and
 * read back each time the profile opens again, and an icon picked on the icon list
 * (ProfileIconFragment, applied as the user goes back) is saved with the profile
 * (SaveProfileIconCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun changesTheNicknameTwiceAndTheIcon() {
        val (main, user) = server.startMain("uuid-profile")
        user.nickname = "Reader"
        user.displayCountry = 1
        main.tapTab(R.id.bottomMenuMyPage)

        fun openProfile(shown: String): ProfileFragment {
            tapText(main, main.getString(R.string.toolbar_title_profile))
            // Filtering on isResumed skips a profile screen that the manager still lists but that
            // is no longer active.
            val screen = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull { it.isResumed } }
            runUntil { screen.binding!!.profileNickNameValue.text.toString() == shown }
            return screen
        }
        fun save(screen: ProfileFragment) {
            tap(screen.binding!!.profileSaveButton)
            // The confirmation is found by its request key, answered and dismissed by hand, as a
            // user's tap would do.
            dialogOf(main, "request_key_profile_save_dialog").apply { sendResult(-1); dismiss() }
            // Waiting for removal keeps the next openProfile from finding this same instance.
            runUntil { !screen.isAdded }
        }

        val first = openProfile("Reader")
        first.binding!!.profileNickNameValue.setText("Reader Two")
        save(first)
        assertEquals("Reader Two", user.nickname)

        val second = openProfile("Reader Two")
        second.binding!!.profileNickNameValue.setText("Reader Three")
        tap(second.binding!!.iconChangeText)
        val icons = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<ProfileIconFragment>().firstOrNull { it.isResumed } }
        // The grid is taken only once all four icons are laid out. Child 2 is the third icon: its
        // text reads "Icon 3" and the saved iconId becomes 3.
        val grid = runUntilFound { (icons.binding.recyclerView as RecyclerView).takeIf { it.childCount == 4 } }
        tap(grid.getChildAt(2).findViewById<ImageView>(R.id.iconImage)!!)
        runUntil { (icons.binding.explainText as TextView).text == "Icon 3" }
        // Back closes the icon list and resumes the same screen, which must still hold the unsaved
        // "Reader Three".
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { second.isResumed && second.binding?.profileNickNameValue?.text.toString() == "Reader Three" }
        save(second)
        // listOf<Any?> lets the String nickname and the Int icon id be compared in one assertion.
        assertEquals(listOf<Any?>("Reader Three", 3), listOf(user.nickname, user.iconId))
        // The icon's save tells once, when it is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After three seconds of posted main-looper work, no save dialog is left open: the one
        // answered in save was the only one.
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().none { it.requestKey == "request_key_profile_save_dialog" && it.isAdded })
        // Reopening must show the last nickname, which proves both saves stuck.
        openProfile("Reader Three")
    }

    @Test
    fun aCountryNeverChosenStaysUnchosenAfterTheIconList() {
        val (main, user) = server.startMain("uuid-profile-country")
        user.nickname = "Reader"
        user.displayCountry = 2 // neither accepted nor denied
        main.tapTab(R.id.bottomMenuMyPage)
        tapText(main, main.getString(R.string.toolbar_title_profile))
        val screen = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull { it.isResumed } }
        runUntil { screen.binding!!.profileNickNameValue.text.toString() == "Reader" }
        tap(screen.binding!!.iconChangeText)
        // The icon list is opened and left without picking, so only the return path is exercised.
        runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<ProfileIconFragment>().firstOrNull { it.isResumed } }
        main.onBackPressedDispatcher.onBackPressed()
        // The same screen resumes with the nickname it was opened with.
        runUntil { screen.isResumed && screen.binding?.profileNickNameValue?.text.toString() == "Reader" }
        // The save asks for the country's choice and sends nothing.
        tap(screen.binding!!.profileSaveButton)
        // The dialog's messageResId argument names the national-flag message, which tells the user
        // a country choice is missing.
        dialogOf(main, "request_key_validation_error_dialog").apply { assertEquals(R.string.profile_dialog_message_national_flag, requireArguments().getInt("messageResId")); dismiss() }
        // A stored value still at 2 shows the save sent nothing.
        assertEquals(2, user.displayCountry)
        // Leaving the profile ends its shared form, as the other case starts without one.
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { screen.isRemoving || !screen.isAdded }
        // One more second of looper work lets the tasks posted on leaving run before teardown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
