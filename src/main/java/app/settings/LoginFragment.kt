/*
 * Shows the Compose login screen and runs the login in two steps. A login click first fetches the
 * current account's points, tickets and paid-title count and hands them to LoginCautionCheck,
 * which either asks for confirmation or logs in. A "yes" to that caution dialog logs in with the
 * form's current values. A successful login shows a confirmation dialog, and any result from it
 * restarts the app at SplashActivity. Each dialog reaches its listener only through its
 * request-key string.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.kodansha.kmanga.R
import app.capi.LiveDataUtils
import app.content2.ApiResponseHandler
import app.content2.LoginUser
import app.purchase.FunctionObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.content2.PointFetchCoroutine
import app.content2.ResponseMapper2
import app.dialog.DialogFactory
import app.login.LoginScreen
import app.navigation.FragmentNavigator
import app.account.SaveAccountFragment
import app.theme.AppScaffold
import app.update.AssetUpdateState
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.ui.common.activities.SplashActivity
import android.content.Intent
import app.viewmodel.SearchViewModel
import app.webview.BaseFragment

class LoginFragment : BaseFragment() {
    override fun getPageType(): Int = 3
    override val isNavigationVisible: Boolean = false
    lateinit var primitives: AssetUpdateState
    /**
     * Scoped to this fragment. searchQuery and pendingQuery are used as the email and password and
     * cast to String, which throws if either value is null.
     */
    private val viewModel: SearchViewModel by viewModels(ownerProducer = { this })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so the screen is rebuilt with
            // each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold {
                    LoginScreen(
                        viewModel,
                        onLoginClick = { checkAssetsAndLogin() },
                        onResetPasswordClick = { dialogHost()?.let { FragmentNavigator.navigate(it, ResetPasswordFragment()) } },
                        onRegisterClick = { dialogHost()?.let { FragmentNavigator.navigate(it, SaveAccountFragment()) } }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator?.setToolbarTitle(resources.getString(R.string.toolbar_title_login))
        // A fresh, enabled state is made each time the view is created; LoginCautionCheck disables
        // it when it shows the caution dialog.
        primitives = AssetUpdateState().also { it.isEnabled = true }
        // Any result from the success dialog restarts the app; that dialog is created with
        // cancelable = false.
        setFragmentResultListener("request_key_login_success_dialog") { _, _ -> restartApp() }
        setFragmentResultListener("request_key_login_caution_dialog") { _, result ->
            // Only "yes" (-1) goes on to log in with what the form holds now.
            if (result.getInt("fragment_result_code") == -1) {
                loginWithEmail(this, viewModel.searchQuery.value as String, viewModel.pendingQuery.value as String)
            }
        }
    }

    /**
     * Loads the current account's points, tickets and bought titles, then lets LoginCautionCheck
     * warn about them before the login (they stay with the account being left).
     */
    private fun checkAssetsAndLogin() {
        val check = LoginCautionCheck(this, viewModel.searchQuery.value as String, viewModel.pendingQuery.value as String)
        // One point request is made per click. Its result both feeds bookRepository and reaches
        // the observer below.
        val result = NetworkManager.request<Any?>(PointFetchCoroutine(1, null), ResponseMapper2.GET_POINT)
        viewModel.bookRepository.observe(LiveDataUtils.toMediatorLiveData(result))
        // Tied to viewLifecycleOwner, so a response after the view is gone is not delivered.
        // Non-success states and a null body are ignored, leaving the user on the form.
        LiveDataUtils.observeResult(result, viewLifecycleOwner) { resource ->
            val response = (resource as Resource<*>).data as GetPointResponse?
            if (resource.state == LoadState.SUCCESS && response != null) {
                // A missing paidTitleNum counts as 0, so then only points and tickets can trigger
                // the caution.
                check(response.paidTitleNum ?: 0, response.point, response.ticket)
            }
        }
    }

    /** The logged-in account's data loads from the start, as at the first launch. */
    private fun restartApp() {
        val context = requireContext()
        startActivity(Intent(context, SplashActivity::class.java))
        activity?.finish()
    }

    companion object {
        /**
         * Kept in the companion so LoginCautionCheck can call it with the fragment; being inside
         * the class, it may read the private viewModel.
         */
        fun loginWithEmail(fragment: LoginFragment, emailAddress: String, password: String) {
            val viewModel = fragment.viewModel
            val loginLiveData = MutableLiveData<Any>()
            // The login result is posted into loginLiveData, which both the repository and the
            // observer below read.
            NetworkManager.request(LoginUser(emailAddress, password, null), ApiResponseHandler.userLogin, loginLiveData)
            viewModel.bookRepository.observe(LiveDataUtils.toMediatorLiveData(loginLiveData))
            LiveDataUtils.toMediatorLiveData(loginLiveData)
                .observe(fragment.viewLifecycleOwner) { state ->
                    if (state == LoadState.SUCCESS) {
                        val dialog = DialogFactory.newResDialog(
                            R.string.common_dialog_title_confirm,
                            R.string.login_dialog_message_success,
                            cancelable = false,
                            resultListenerKey = "request_key_login_success_dialog"
                        )
                        // request_key_login_success_dialog routes this dialog's result to
                        // restartApp through the listener set in onViewCreated. Nothing shows when
                        // dialogHost() is null.
                        fragment.dialogHost()?.showDialog(dialog)
                    }
                }
        }
    }
}
