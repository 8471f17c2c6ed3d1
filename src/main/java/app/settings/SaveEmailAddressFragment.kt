/*
 * Lets the user pre-save a new account e-mail address through a view-binding layout and a view
 * model made by its own factory. The button hands off to ClickDispatcher; when the confirmation
 * dialog returns -1, the typed address and password are sent through NetworkManager into a fresh
 * MutableLiveData, whose mediator goes both to the view model's requestTracker and to an observer
 * bound to the view lifecycle. A success dialog result moves to MyPageFragment.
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
import app.content2.PresaveAccountEmailCoroutine
import app.content2.ResponseMapper2
import app.purchase.FunctionObserver
import app.purchase.SwitchLambda
import app.state.NetworkManager
import app.viewmodel.SaveEmailAddressViewModel
import app.viewmodel.SaveEmailAddressViewModelFactory
import app.webview.BaseFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentSaveEmailAddressBinding

/**
 * Fragment for saving the account e-mail address.
 */
public class SaveEmailAddressFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view hierarchy is not
     * kept reachable from the fragment between views.
     */
    var binding: FragmentSaveEmailAddressBinding? = null
    /**
     * Assigned in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SaveEmailAddressViewModel
    private val toolbarType: Int = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentSaveEmailAddressBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Registering a result listener again under the same key replaces the previous one, so
        // each new view leaves a single listener per key.
        super.onViewCreated(view, savedInstanceState)

        // Set toolbar title
        dialogHost()?.setTitle(getString(R.string.toolbar_title_save_email_address))

        // Initialize view model
        viewModel = ViewModelProvider(this, SaveEmailAddressViewModelFactory())
            .get(SaveEmailAddressViewModel::class.java)

        // Set up click listener
        binding!!.preSaveEmailAddressButton.setOnClickListener(ClickDispatcher(this, 16))

        // Confirmation dialog result
        setFragmentResultListener(
            "request_key_save_email_address_confirm_dialog",
            { _, bundle ->
                if (bundle.getInt("fragment_result_code") == -1) {
                    // Send the new e-mail address once confirmed
                    val newEmailAddress = binding!!.emailAddressValue.text.toString()
                    // Both fields are read when the confirmation arrives, not when the button was
                    // tapped.
                    val password = binding!!.passwordValue.text.toString()
                    val model = viewModel
                    // A new LiveData per confirmation, so each request's response reaches only the
                    // observers attached just below.
                    val result = MutableLiveData<Any>()
                    NetworkManager.request(
                        PresaveAccountEmailCoroutine(newEmailAddress, password, null),
                        ResponseMapper2.EMAIL_PRESAVE,
                        result,
                    )
                    // The view model's requestTracker is handed a mediator over this request's
                    // result.
                    model.requestTracker.observe(LiveDataUtils.mediatorOf(result))
                    // Bound to viewLifecycleOwner, so the handler stops receiving updates once the
                    // view is destroyed.
                    LiveDataUtils.mediatorOf(result)
                        .observe(viewLifecycleOwner, FunctionObserver(SwitchLambda(this, 11), 3))
                }
            },
        )

        // Track success dialog
        setFragmentResultListener(
            "request_key_save_email_address_success_dialog",
            { _, _ ->
                // Navigate away
                dialogHost()?.let { it.navigate(MyPageFragment()) }
            },
        )
    }

    override fun toolbarType(): Int = toolbarType

    override fun isNavigationBarVisible(): Boolean = false
}
