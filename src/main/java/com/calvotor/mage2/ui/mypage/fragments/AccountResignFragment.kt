/*
 * Runs the account resignation flow once the screen appears and then switches the app to a
 * logged-out state. About 500 ms after the view is created, executeAccountResign either shows the
 * completion dialog at once or calls the resign API through AccountResignViewModel. A failed call
 * opens a retry dialog, and its "okDialog" result runs the request again. A successful call is
 * followed by local data cleanup and then the "completeDelete" dialog, whose result triggers
 * onAccountResignCompleted. Dialogs are shown on parentFragmentManager and report back through
 * fragment result listeners registered in onViewCreated.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.shared.core.data.preferences.AppPreferences
import app.state.LoadState
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementSender
import app.shared.core.session.SessionController
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentAccountResignBinding
import com.calvotor.mage2.generated.model.AccountResignResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.dialog.AccountResignBaseDialog
import com.calvotor.mage2.ui.common.dialog.SimpleOkDialog
import com.calvotor.mage2.viewmodels.AccountResignViewModel
import io.karte.android.KarteApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountResignFragment : Fragment() {

    private var _binding: FragmentAccountResignBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: AccountResignViewModel

    companion object {
        const val CONNECT_RETRY_ACCOUNT_RESIGN: String = "ConnectRetry_AccountResign"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountResignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(AccountResignViewModel::class.java)

        // Both listeners must be registered before the first attempt runs, so that results from
        // either dialog are delivered to this fragment.
        setFragmentResultListener("completeDelete") { _, _ ->
            onAccountResignCompleted()
        }

        setFragmentResultListener("okDialog") { _, _ ->
            executeAccountResign()
        }

        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled if the fragment is
        // destroyed during the delay.
        lifecycleScope.launch {
            delay(500)
            executeAccountResign()
        }
    }

    /**
     * 退会するAPIを実行する。
     */
    private fun executeAccountResign() {
        // When the pending counter is zero or negative, no request is sent and the user goes
        // straight to the completion dialog.
        if (AppPreferences.resignPending.get() <= 0) {
            // The tag check keeps repeated calls from stacking a second completion dialog.
            if (parentFragmentManager.isSameTagDialogShowing("completeDelete")) return
            AccountResignBaseDialog.createDialog("completeDelete").show(
                parentFragmentManager,
                "completeDelete"
            )
            return
        }
        val lifecycleOwner = viewLifecycleOwner
        // Each call creates and observes a fresh LiveData tied to the view lifecycle, so its
        // observer goes away when the view is destroyed.
        viewModel.requestAccountResign().observe(lifecycleOwner) {
            Log.println(Log.INFO, "System.out", ">>executeAccountResign::network: " + it.status + " ")
            when (it.status) {
                LoadState.SUCCESS -> {
                    // The completion dialog appears only after local cleanup reports a result, so
                    // the two steps run in that order.
                    LiveDataExtensions.observeResult(viewModel.executeLocalDataCleanup(), lifecycleOwner) {
                        binding.loading.visibility = View.GONE
                        AccountResignBaseDialog.createDialog("completeDelete").show(
                            parentFragmentManager,
                            "completeDelete"
                        )
                    }
                }
                LoadState.FAILURE -> {
                    // Null data or a null response code becomes 0, and showConnectRetryDialog then
                    // leaves the error code out of the message.
                    showConnectRetryDialog((it.data as AccountResignResponse?)?.responseCode ?: 0)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 退会完了ボタン押下時の処理。
     */
    private fun onAccountResignCompleted() {
        // The event is sent before the activity finishes because requireActivity needs this
        // fragment to still be attached.
        MeasurementSender.tracker.send(
            requireActivity(),
            MeasurementEvent.ACCOUNT_DELETED_CLICK_OK,
            null
        )


        KarteApp.renewVisitorId()

        // A new MainActivity is started and the current activity is finished.
        startActivity(
            Intent(
                requireContext(),
                MainActivity::class.java
            )
        )
        activity?.finish()

        // After the activity switch, the session is marked LOGGED_OUT, the cache is cleared, and
        // update(-1, null) is applied to the session.
        MageApplication.getInstance().appComponent.also { component ->
            component.session.state = SessionController.State.LOGGED_OUT
            component.cache.clear()
            component.session.update(-1, null)
        }
    }

    /*
     * 通信失敗時
     * */
    private fun showConnectRetryDialog(errorCode: Int) {
        // Returns early while a retry dialog is already showing, so repeated failures do not stack
        // dialogs.
        if (parentFragmentManager.isSameTagDialogShowing(CONNECT_RETRY_ACCOUNT_RESIGN)) return
        var message = getString(R.string.error_message_retry_message)
        // With errorCode 503, the formatted code text is appended to the retry message. With 0,
        // the message is shown on its own.
        if (errorCode != 0) message += String.format(
            getString(R.string.error_message_error_code), errorCode
        )
        SimpleOkDialog.newInstance(
            "okDialog",
            getString(R.string.error_message_retry_title), message
        ).show(parentFragmentManager, CONNECT_RETRY_ACCOUNT_RESIGN)
    }

    /**
     * 同じタグのダイアログが表示中かどうか。
     */
    private fun FragmentManager.isSameTagDialogShowing(tag: String): Boolean {
        // Returns true only if the tagged fragment is a DialogFragment whose dialog is
        // currently showing.
        val fragment = findFragmentByTag(tag)
        if (fragment != null) {
            // A fragment with this tag that is not a DialogFragment casts to null, so the function
            // falls through to false.
            val dialogFragment: DialogFragment? = fragment as? DialogFragment
            val dialog: Dialog? = dialogFragment?.dialog
            if (dialog != null && dialog.isShowing) return true
        }
        return false
    }

}
