package app.api

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.capi.LiveDataUtils
import app.comic.model.ChargeInfo
import app.content2.RequestType
import app.content2.UserSession
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.app.MageApplication

/** Startup loads of the stored user's info through the application's session. */
class UserInfoApi(private val session: UserSession) {

    /**
     * Loads what type asks for into target: LOADING, then SUCCESS with whether the user is
     * signed in (the user info's login status), or FAILURE with the error text.
     */
    fun load(target: MutableLiveData<Any?>, type: RequestType) {
        target.value = Resource(LoadState.LOADING, null, null)
        when (type) {
            RequestType.USER_INFO -> LiveDataUtils.observeResult(session.loadUserInfo()) { resource ->
                target.value = Resource(resource.status, (resource.data as? ChargeInfo)?.isFree, resource.message)
            }
        }
    }

    companion object {
        /** The application's session is used whatever context is given (none at startup). */
        @JvmStatic
        fun create(context: Context?): UserInfoApi = UserInfoApi(MageApplication.mageApplication.notifier.userSession)
    }
}
