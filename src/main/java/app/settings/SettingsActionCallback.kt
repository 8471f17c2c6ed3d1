/*
 * Carries out the settings screen's reactions to LiveData values, with the reaction picked by the
 * kind given when the callback is built. Kinds 1 and 2 write into the fragment's binding. Kind 0
 * and kinds 5 and above show dialogs through the fragment. The resign path chains kinds: kind 4
 * receives the network result, and on ordinal 1 it starts LocalDataCleaner.clear and observes that
 * data with a new kind 3 callback. Kind 3 opens AccountDeleteCompleteActivity and finishes the
 * current activity.
 */
package app.settings

import app.navigation.ActivityLauncher
import android.util.Log
import android.view.View
import app.capi.LiveDataUtils
import app.dialog.AccountResignDialogFragment
import app.dialog.DialogFactory
import app.state.LoadState
import app.state.Resource
import app.update.AssetUpdateState
import app.util.helpers.AppUtils
import app.viewmodel.AccountAssets
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.AccountResignResponse
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import kotlin.math.roundToInt

/**
 * Dispatches one observer or listener callback by kind: 0 cache-delete result, 1 login state, 2
 * cache size, 3 leave after account deletion, 4 resign request result, 5 and others account-asset
 * confirm dialogs. Each kind casts value to its own type, so a mismatched kind and value throws
 * ClassCastException.
 */
class SettingsActionCallback(
    private val fragment: SettingsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Every state other than SUCCESS is ignored, so the complete dialog appears only
                // once the deletion reaches SUCCESS.
                val state = (value as Resource<*>).state
                if (state == LoadState.SUCCESS) {
                    DialogFactory.newResDialog(
                        R.string.settings_dialog_title_delete_cache,
                        R.string.settings_dialog_message_delete_cache_complete,
                        resultListenerKey = "request_key_delete_cache_complete_dialog"
                    ).also { dialog ->
                        fragment.dialogHost()?.showDialog(dialog)
                    }
                }
            }
            1 -> {
                val loggedIn = value as Boolean
                // binding!! throws once onDestroyView has cleared the binding, so this kind must
                // only be observed with the view lifecycle owner.
                val binding = fragment.binding!!
                // GONE, not INVISIBLE, so the logout row takes no space when no account is logged in.
                val visibility = if (loggedIn) View.VISIBLE else View.GONE
                binding.logoutButton.visibility = visibility
            }
            2 -> {
                // The value is read as any Number and widened to Long, so both Int and Long sizes
                // work.
                val bytes = (value as Number).toLong()
                val binding = fragment.binding!!
                val format = fragment.getResources().getString(R.string.settings_cache_size_android)
                // 1048576 is 1024 × 1024, so bytes become mebibytes, and roundToInt gives the
                // nearest whole number. For example, 5767168 bytes is 5.5 and shows as 6, and 0
                // bytes shows as 0.
                val mb = bytes.toFloat() / 1048576f
                val formatted = String.format(format, mb.roundToInt())
                binding.currentCacheSize.setText(formatted)
            }
            3 -> {
                // The next activity is started from the fragment's context before the hosting
                // activity finishes; requireContext and requireActivity throw if the fragment is
                // already detached.
                ActivityLauncher.start(fragment.requireContext(), AccountDeleteCompleteActivity::class.java)
                fragment.requireActivity().finish()
            }
            4 -> {
                val resource = value as Resource<AccountResignResponse>
                Log.println(Log.INFO, "System.out", ">>executeAccountResign::network: ${resource.state} ")
                // ordinal 1 clears the local data and leaves, ordinal 2 offers a retry dialog
                when (resource.state.ordinal) {
                    1 -> {
                        // The clear's LiveData is registered with the application's observer
                        // registry and also observed on the view lifecycle owner with a kind 3
                        // callback.
                        val data = LocalDataCleaner.clear(fragment.requireContext())
                        val mediator = LiveDataUtils.toMediator(data)
                        MageApplication.getInstance().d.observerRegistry.observe(mediator)
                        LiveDataUtils.observe(
                            data,
                            fragment.getViewLifecycleOwner(),
                            SettingsActionCallback(fragment, 3)
                        )
                    }
                    2 -> {
                        // A missing response body or a missing code yields 0, and a code of 0
                        // leaves the error code out of the message.
                        val errorCode = resource.data?.responseCode ?: 0
                        val fm = fragment.getParentFragmentManager()
                        val tag = "ConnectRetry_AccountResign"
                        var skip = false
                        // A second dialog is skipped only if a fragment with this tag is an
                        // AccountResignDialogFragment and its dialog is showing; any other tagged
                        // fragment, or a hidden dialog, does not block a new one.
                        val existing = fm.findFragmentByTag(tag)
                        if (existing != null) {
                            val dialog = (existing as? AccountResignDialogFragment)?.getDialog()
                            if (dialog != null && dialog.isShowing()) {
                                skip = true
                            }
                        }
                        if (!skip) {
                            var message = fragment.getString(R.string.error_message_retry_message)
                            if (errorCode != 0) {
                                val codeFmt = fragment.getString(R.string.error_message_error_code)
                                // For example, an errorCode of 500 appends the error code format,
                                // filled with 500, to the retry message.
                                message = message + String.format(codeFmt, errorCode)
                            }
                            val title = fragment.getString(R.string.error_message_retry_title)
                            // The dialog is shown under the same tag the check above searches for.
                            DialogFactory.newModeDialog("okDialogaccountResign", title, message)
                                .show(fragment.getParentFragmentManager(), tag)
                        }
                    }
                }
            }
            5 -> {
                // Missing asset texts become empty strings, so the confirm dialog always receives
                // four non-null strings.
                val assets = value as AccountAssets
                val pointTotal = assets.pointTotalText ?: ""
                val pointBreakdown = assets.pointAllBreakdownText ?: ""
                val purchased = assets.purchasedTitleNumText ?: ""
                val tickets = assets.ticketNumText ?: ""
                // Kind 5 passes 2 to newConfirmDialog, while the else branch passes 1.
                fragment.showDialog(AppUtils.newConfirmDialog(2, pointTotal, pointBreakdown, purchased, tickets))
            }
            else -> {
                val assets = value as AccountAssets
                val pointTotal = assets.pointTotalText ?: ""
                val pointBreakdown = assets.pointAllBreakdownText ?: ""
                val purchased = assets.purchasedTitleNumText ?: ""
                val tickets = assets.ticketNumText ?: ""
                fragment.showDialog(AppUtils.newConfirmDialog(1, pointTotal, pointBreakdown, purchased, tickets))
                // Only the else branch resets needValuableAssetUpdate, and it does so after its
                // dialog is shown.
                fragment.needValuableAssetUpdate = AssetUpdateState(false)
            }
        }
    }
}
