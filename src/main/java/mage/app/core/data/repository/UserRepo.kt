package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.content2.UserSession
import app.prefs2.PrefsManager
import app.state.Resource
import mage.app.core.data.entity.LoginState

/** The session's user as the main screens' view models read it. */
class UserRepo(private val session: UserSession) {
    /**
     * Asks the server for the user info and answers the login state that it stored (computed while
     * observed); no state while loading or after a failure.
     */
    fun userLiveData(): LiveData<Resource<LoginState>> = session.loadUserInfo().map { resource ->
        Resource(resource.status, resource.data?.let { LoginState(PrefsManager.isLoggedIn) }, resource.message)
    }
}
