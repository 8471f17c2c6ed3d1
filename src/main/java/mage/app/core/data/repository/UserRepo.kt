package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.content2.ApiResponseHandler
import app.content2.LoginUser
import app.content2.LogoutUser
import app.content2.ResponseMapper
import app.content2.SavePushNotification
import app.content2.UserSession
import app.comic.model.ChargeInfo
import app.prefs2.PrefsManager
import app.state.NetworkManager
import app.state.Resource
import mage.app.core.data.entity.LoginState
import mage.app.core.data.entity.UserData

/** The session's user as the main screens' view models read it. */
class UserRepo(val session: UserSession) {
    /**
     * Asks the server for the user info and answers the login state that it stored (computed while
     * observed); no state while loading or after a failure.
     */
    fun userLiveData(): LiveData<Resource<LoginState>> = session.loadUserInfo().map { resource ->
        Resource(resource.status, resource.data?.let { LoginState(PrefsManager.isLoggedIn) }, resource.message)
    }

    /** Asks the server for the user info: the login state and the push notice setting that it holds. */
    fun getUserData(): LiveData<Resource<UserData>> = session.loadUserInfo().map { resource ->
        val info = resource.data as ChargeInfo?
        Resource(resource.status, info?.let { UserData(it.isFree, it.isSubscribed) }, resource.message)
    }

    /** Turns the server's push notices on or off for this user. */
    @Suppress("UNCHECKED_CAST")
    fun setPushNotification(enabled: Boolean): LiveData<Resource<Unit>> =
        NetworkManager.request(SavePushNotification(enabled, null), ResponseMapper.pushNotificationSave) as LiveData<Resource<Unit>>

    fun getUserId(): Int = session.userId

    fun getOriginalUuid(): String = session.originalUuid

    /** Logs in with the account's address and password; a success marks the device as logged in. */
    @Suppress("UNCHECKED_CAST")
    fun login(emailAddress: String, password: String): LiveData<Resource<Unit>> =
        NetworkManager.request(LoginUser(emailAddress, password, null), ApiResponseHandler.userLogin) as LiveData<Resource<Unit>>

    /** Logs the user [targetUserId] out of the account; for this device's user, it is logged out. */
    @Suppress("UNCHECKED_CAST")
    fun logout(targetUserId: Int): LiveData<Resource<Unit>> =
        NetworkManager.request(LogoutUser(targetUserId, null), ApiResponseHandler.userLogout) as LiveData<Resource<Unit>>
}
