/*
 * Checks that ApiResponseHandler keeps the login state in PrefsManager: a failed login answer
 * leaves loggedIn false, a successful one sets it, and a successful logout clears it.
 */
package app.content2

import android.content.Context
import app.prefs2.PrefsManager
import com.calvotor.mage2.generated.model.UserLoginResponse
import com.calvotor.mage2.generated.model.UserLogoutResponse
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginStateTest {
    @Test
    fun loginAndLogoutAnswersAreKeptInTheSettings() {
        // As MageApplication.initSettings does.
        PrefsManager.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        // A fresh Settings file starts logged out, so the next assertion shows that the failed
        // answer changed nothing.
        assertFalse(PrefsManager.loggedIn)

        ApiResponseHandler.userLogin(UserLoginResponse("error", 1, "failure"))
        assertFalse(PrefsManager.loggedIn)

        ApiResponseHandler.userLogin(UserLoginResponse("", 0, "success"))
        assertTrue(PrefsManager.loggedIn)

        ApiResponseHandler.userLogout(UserLogoutResponse("", 0, "success"))
        assertFalse(PrefsManager.loggedIn)
    }
}
