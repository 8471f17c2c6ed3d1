package app.jobs

import app.comic.model.Gender
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.state.LoadState
import com.calvotor.mage2.viewmodels.ProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/** J44: the profile edited and its icon changed (ProfileViewModel, AccountRepo, ProfileApi.saveProfile, SaveProfileIconCoroutine). */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun savesTheProfileAndAnIconThenShowsThem() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-profile"))
        val viewModel = ProfileViewModel(RuntimeEnvironment.getApplication())
        // The profile screen's view, which observes the icon save.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }

        assertEquals(LoadState.SUCCESS, settled(viewModel.saveProfile(Gender.FEMALE, 1990, "Reader")).status)
        assertEquals(listOf<Any?>("Reader", 1990, Gender.FEMALE.code), listOf(user.nickname, user.birthyear, user.gender))

        val icons = awaitValue(viewModel.getProfileIconList()) { it != null }!!
        viewModel.temporaryProfileIcon = icons.iconList!!.last()
        var done = false
        viewModel.applyProfileIconIfExistTemporary(owner) { done = true }
        awaitUntil { done }
        assertEquals(icons.iconList!!.last().iconId, user.iconId)

        viewModel.updateProfile()
        val profile = awaitValue(viewModel.profileData) { it != null }!!
        assertEquals(Triple(Gender.FEMALE, viewModel.selectableBirthYearList[1990 - 1900], "Reader"), profile)
    }
}
