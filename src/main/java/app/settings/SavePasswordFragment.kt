/*
 * Lets the user replace the account password by entering the current and the new one in a
 * view-binding layout. The save button goes to ClickDispatcher; only a confirmation result code of
 * -1 reads both fields and sends them through NetworkManager, with the response landing in a new
 * MutableLiveData. A mediator of that data is passed to the view model's requestTracker and
 * observed for the view's lifetime, and the success dialog's result leads to MyPageFragment.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.base.ClickDispatcher
import app.capi.LiveDataUtils
import app.content2.PresaveAccountPasswordCoroutine
import app.content2.ResponseMapper2
import app.purchase.FunctionObserver
import app.purchase.SwitchLambda
import app.state.NetworkManager
import app.viewmodel.SetNewPasswordViewModel
import app.viewmodel.SetNewPasswordViewModelFactory
import app.webview.BaseFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentSavePasswordBinding

public class SavePasswordFragment : BaseFragment() {

    /**
     * Holds the layout only between onCreateView and onDestroyView; null outside that span.
     */
    var binding: FragmentSavePasswordBinding? = null
    /**
     * Created in onViewCreated after the click listener is attached, from
     * SetNewPasswordViewModelFactory.
     */
    private lateinit var viewModel: SetNewPasswordViewModel
    private val toolbarType: Int = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is returned unattached; the fragment manager places it in the container.
        return FragmentSavePasswordBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old views while the fragment itself may stay on the
        // back stack.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set toolbar title
        dialogHost()?.setTitle(getString(R.string.toolbar_title_save_password))

        // Set click listener
        binding!!.savePasswordButton.setOnClickListener(ClickDispatcher(this, 17))

        // Initialize view model
        viewModel = ViewModelProvider(this, SetNewPasswordViewModelFactory())
            .get(SetNewPasswordViewModel::class.java)

        // Confirmation dialog result
        setFragmentResultListener(
            "request_key_save_password_confirm_dialog",
            { _, bundle ->
                if (bundle.getInt("fragment_result_code") == -1) {
                    // Send the new password once confirmed
                    val currentPassword = binding!!.currentPasswordValue.text.toString()
                    // A result code other than -1, including 0 when the key is absent, skips the
                    // request entirely.
                    val newPassword = binding!!.newPasswordValue.text.toString()
                    val model = viewModel
                    // Fresh per confirmation, so responses of earlier attempts do not reach this
                    // request's observer.
                    val result = MutableLiveData<Any>()
                    NetworkManager.request(
                        PresaveAccountPasswordCoroutine(currentPassword, newPassword, null),
                        ResponseMapper2.PASSWORD_PRESAVE,
                        result,
                    )
                    // requestTracker receives a mediator over the same result that the observer
                    // below watches.
                    model.requestTracker.observe(LiveDataUtils.mediatorOf(result))
                    LiveDataUtils.mediatorOf(result)
                        .observe(viewLifecycleOwner, FunctionObserver(SwitchLambda(this, 12), 4))
                }
            },
        )

        // Track success dialog
        setFragmentResultListener(
            "request_key_save_password_success_dialog",
            { _, _ ->
                // Navigate away
                dialogHost()?.let { it.navigate(MyPageFragment()) }
            },
        )
    }

    override fun toolbarType(): Int = toolbarType

    override fun isNavigationBarVisible(): Boolean = false
}
