package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import app.content2.PresetPassword
import app.content2.ResponseMapper2
import app.state.LoadState
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication

/** The password reset form: the registered email address and the new password, twice. */
class ResetPasswordViewModel : ViewModel() {
    val email: MutableState<String> = mutableStateOf("")
    val password: MutableState<String> = mutableStateOf("")
    val confirmPassword: MutableState<String> = mutableStateOf("")

    /**
     * Asks the server to reset the account's password to the form's new one (a mail confirms it);
     * the returned state follows the request, which the loading indicator also watches.
     */
    fun updatePassword(): LiveData<LoadState> {
        val result = MutableLiveData<Any?>()
        NetworkManager.request(PresetPassword(email.value, password.value, null), ResponseMapper2.PASSWORD_PRERESET, result)
        val state = LiveDataUtils.toMediator(result)
        MageApplication.getInstance().d.observerRegistry.observe(state)
        return state
    }
}
