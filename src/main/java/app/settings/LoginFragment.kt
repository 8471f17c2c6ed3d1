package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambdaImpl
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
import app.state.NetworkManager
import app.viewmodel.SearchViewModel
import app.webview.BaseFragment

class LoginFragment : BaseFragment() {
    override fun getPageType(): Int = 3
    override val isNavigationVisible: Boolean = false
    lateinit var primitives: BaseConfirmDialog
    private val viewModel: SearchViewModel by viewModels(ownerProducer = ThumbnailLoadRunnable(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree lifecycle is destroyed, so it follows
            // this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(ComposableLambdaImpl(-1784936810, ThreadChangeListener(this@LoginFragment, 2), true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator?.setToolbarTitle(resources.getString(R.string.toolbar_title_login))
        // A new instance is created with every view, starting enabled. LoginCautionCheck disables
        // it while its dialog is up.
        primitives = BaseConfirmDialog().also { it.isEnabled = true }
        // These keys must equal the requestKey strings passed to the dialogs, for example
        // "request_key_login_caution_dialog" in LoginCautionCheck.
        setFragmentResultListener("request_key_login_success_dialog", ThreadChangeListener(this, 3))
        setFragmentResultListener("request_key_login_caution_dialog", ThreadChangeListener(this, 4))
    }

    companion object {
        /**
         * The result is observed with viewLifecycleOwner, which throws IllegalStateException when
         * there is no view. Call this only between onCreateView and onDestroyView.
         */
        fun loginWithEmail(fragment: LoginFragment, emailAddress: String, password: String) {
            val viewModel = fragment.viewModel
            val loginLiveData = MutableLiveData<Any>()
            NetworkManager.request(LoginUser(emailAddress, password, null), ApiResponseHandler.userLogin, loginLiveData)
            viewModel.requestTracker.add(LiveDataUtils.toMediatorLiveData(loginLiveData))
            LiveDataUtils.toMediatorLiveData(loginLiveData)
                .observe(fragment.viewLifecycleOwner, FunctionObserver(LoginResultCallback(fragment, 1), 1))
        }
    }
}
