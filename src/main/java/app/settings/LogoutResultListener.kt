/*
 * Reacts to the logout dialogs' results for LogoutFragment. Kind 0 takes a confirmed device
 * choice, sends the logout request and watches its load state. Any other kind handles the success
 * dialog: it reloads the current user's account or navigates to MyPage.
 */
package app.settings

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.capi.LiveDataUtils
import app.content2.ApiResponseHandler
import app.content2.LogoutUser
import app.navigation.FragmentNavigator
import app.state.LoadState
import app.state.NetworkManager
import kotlin.jvm.internal.Ref

class LogoutResultListener(
    private val fragment: LogoutFragment,
    private val kind: Int
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        if (kind == 0) {
            // Only a result code of -1 goes on. A missing key reads as 0 and also stops here.
            if (result.getInt("fragment_result_code") != -1) {
                return
            }
            val userData = result.getBundle("userData") ?: return
            val userId = userData.getInt("user_id")
            val viewModel = fragment.viewModel
            // This is true when the id being logged out equals the view model's userId, and the
            // flag is handed to LoadingStateObserver.
            val shouldLogout = userId == viewModel.userId
            // Log the chosen device out and watch the result
            val logoutData = MutableLiveData<Any?>()
            NetworkManager.request(LogoutUser(userId, null), ApiResponseHandler.userLogout, logoutData)
            viewModel.observerRegistry.observe(LiveDataUtils.toMediator(logoutData))
            val resultData = LiveDataUtils.toMediator(logoutData)
            // The observer receives the holder of its own reference, which is filled before the
            // observer is registered, so it can reach itself once it is called.
            val observer = Ref.ObjectRef<Observer<LoadState>?>()
            observer.element = LoadingStateObserver(resultData, observer, fragment, shouldLogout)
            resultData.observe(fragment.viewLifecycleOwner, observer.element!!)
        } else {
            val userData = result.getBundle("userData")
            if (userData != null && userData.getBoolean("bundle_key_current_user")) {
                val viewModel = fragment.viewModel
                val accountRepository = viewModel.contentViewModel
                // The repository and the paged loader are both reset before loadAccount runs.
                accountRepository.reset()
                viewModel.pagedLoader.reset()
                accountRepository.loadAccount()
                val accountResult = accountRepository.accountResult
                viewModel.observerRegistry.observe(LiveDataUtils.toMediator(accountResult))
                // The application's account result outlives this screen: the reload is taken once,
                // while the screen is shown (a later screen's load is not this logout's).
                LiveDataUtils.observeResult(accountResult, fragment.viewLifecycleOwner, ShopFragmentCallback(fragment, 4))
            } else {
                // Without a host activity, nothing happens.
                val host = fragment.dialogHost() ?: return
                FragmentNavigator.navigate(host, MyPageFragment())
            }
        }
    }
}
