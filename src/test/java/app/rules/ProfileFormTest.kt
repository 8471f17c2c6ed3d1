package app.rules

import androidx.core.os.bundleOf
import app.jobs.open
import app.jobs.runUntil
import app.jobs.startMain
import app.jobs.tap
import app.settings.ProfileFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The profile form (ProfileFragment, NicknameTextWatcher, ProfileClickListener, ProfileEventHandler):
 * the account's nickname and country show; once there is a nickname it may not be emptied (the
 * save button greys out and a save is refused with the nickname message, nothing sent); a valid
 * form saves the nickname and a denied country.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFormTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aNicknameOnceGivenIsRequiredAndTheCountryChoiceIsSaved() {
        val (main, user) = server.startMain("uuid-profile-form")
        user.nickname = "Reader"
        user.displayCountry = 1
        val screen = main.open(ProfileFragment())
        val form = screen.binding!!
        runUntil { form.profileNickNameValue.text.toString() == "Reader" }
        assertEquals(main.getString(R.string.profile_country_dialog_accept), form.profileCountryValue.text.toString())
        val enabled = main.getColor(R.color.colorPrimary)
        assertEquals(enabled, form.profileSaveButton.backgroundTintList!!.defaultColor)

        form.profileNickNameValue.setText("")
        assertEquals(main.getColor(R.color.commonDefaultDisableButtonBg), form.profileSaveButton.backgroundTintList!!.defaultColor)
        tap(form.profileSaveButton)
        val refusal = dialogOf(main, "request_key_validation_error_dialog")
        assertEquals(R.string.profile_dialog_message_nickname, refusal.requireArguments().getInt("messageResId"))
        refusal.dismiss()
        assertEquals("Reader", user.nickname)

        form.profileNickNameValue.setText("Reader Two")
        assertEquals(enabled, form.profileSaveButton.backgroundTintList!!.defaultColor)
        // As the country menu answers "deny".
        screen.parentFragmentManager.setFragmentResult("request_key_profile_country_menu_dialog", bundleOf("request_key_profile_country_accept_value" to 0))
        runUntil { form.profileCountryValue.text.toString() == main.getString(R.string.profile_country_dialog_deny) }
        tap(form.profileSaveButton)
        dialogOf(main, "request_key_profile_save_dialog")
        assertEquals(listOf<Any?>("Reader Two", 0), listOf(user.nickname, user.displayCountry))
    }
}
