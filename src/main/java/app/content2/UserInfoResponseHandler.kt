/*
 * Applies a GetUserInfoResponse to the session through UserSession.applyUserInfo. Kind 0 first
 * stores the logged-in flag derived from the login status.
 */
package app.content2

import com.calvotor.mage2.generated.model.GetUserInfoResponse
import app.prefs2.PrefsManager

internal class UserInfoResponseHandler(
    private val owner: UserSession,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val resp = value as GetUserInfoResponse
                val status1 = resp.loginStatus
                // Only login status 2 is stored as logged in
                val b = status1 == 2

                // Any other status, such as 1, stores false before applyUserInfo runs.
                PrefsManager.isLoggedIn = b
                return UserSession.applyUserInfo(owner, resp)
            }
            else -> {
                val resp = value as GetUserInfoResponse
                return UserSession.applyUserInfo(owner, resp)
            }
        }
    }
}
