/*
 * Handles results from the settings screen's dialogs, with kind choosing the reaction; kinds 0 to
 * 2 act only when the bundle's result code is -1. Kind 0 observes state through a kind 5
 * SettingsActionCallback. Kind 1 either finishes account deletion locally or sends a resign
 * request whose result goes to kind 4. Kind 2 runs cache deletion whose result goes to kind 0.
 * Every other kind reloads the view model without reading the bundle.
 */
package app.settings

import app.navigation.ActivityLauncher
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.prefs2.PrefsManager
import app.purchase.FunctionObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.content2.ResignAccount
import app.content2.ResponseMapper2
import app.viewmodel.ResultObserverLambda
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import com.calvotor.mage2.app.MageApplication

class SettingsResultCallback(
    private val fragment: SettingsFragment,
    private val kind: Int
) : Function2<String, Bundle, Unit> {

    override fun invoke(key: String, result: Bundle) {
        when (kind) {
            0 -> {
                // Bundle.getInt returns 0 for a missing key, so an absent code leads to no action.
                if (result.getInt("ExtensionDialogBasedialogResult") == -1) {
                    val observer = SettingsActionCallback(fragment, 5)
                    fragment.observeState(fragment.getViewLifecycleOwner(), observer)
                }
            }
            1 -> {
                if (result.getInt("ExtensionDialogBasedialogResult") == -1) {
                    val userId = PrefsManager.getUserId()
                    // With a user id of 0 or less, no request is sent; the deleted flag is set
                    // before the completion activity starts and the current activity finishes.
                    if (userId <= 0) {
                        PrefsManager.isAccountDeleted = true
                        ActivityLauncher.start(fragment.requireContext(), AccountDeleteCompleteActivity::class.java)
                        fragment.requireActivity().finish()
                    } else {
                        val mutableLiveData = MutableLiveData<Resource<*>>()
                        val request = ResignAccount(1, null)
                        // Silent: a failure shows only the retry dialog (kind 4), not also the
                        // activity's error dialog.
                        NetworkManager.request(request, ResponseMapper2.RESIGN_RESPONSE, mutableLiveData, true)
                        val mediator = LiveDataUtils.toMediator(mutableLiveData)
                        MageApplication.getInstance().d.observerRegistry.observe(mediator)
                        // The result is observed on the view lifecycle owner, so the kind 4
                        // callback stops receiving values when the view is destroyed.
                        mutableLiveData.observe(
                            fragment.getViewLifecycleOwner(),
                            FunctionObserver(SettingsActionCallback(fragment, 4), 5)
                        )
                    }
                }
            }
            2 -> {
                // This dialog reports its code under a different bundle key than kinds 0 and 1
                // use.
                if (result.getInt("fragment_result_code") == -1) {
                    val mediatorLiveData = MediatorLiveData<Any?>()
                    // The mediator starts as LOADING with no data; any later values it receives
                    // arrive through source and ResultObserverLambda.
                    mediatorLiveData.setValue(Resource(LoadState.LOADING, null, null))
                    val mediator = LiveDataUtils.toMediator(mediatorLiveData)
                    MageApplication.getInstance().d.observerRegistry.observe(mediator)
                    // The repositories keep no cached records apart from the images, so that first
                    // step is done at once and the image cache is cleared next.
                    val source = MutableLiveData<Any?>(Resource(LoadState.SUCCESS, Unit, null))
                    val observer = ResultObserverLambda(mediatorLiveData, source, 2)
                    // A MediatorLiveData forwards from its sources only while it has an active
                    // observer, which the observe call below supplies; it!! throws if source ever
                    // holds null.
                    mediatorLiveData.addSource(source) { observer(it!!) }
                    val callback = SettingsActionCallback(fragment, 0)
                    // Kind 0 reacts only when the state reaches SUCCESS, then shows the complete
                    // dialog.
                    LiveDataExtensions.observe(mediatorLiveData, fragment, callback)
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                // Reached for any kind above 2, whatever the key or bundle contents.
                viewModel.loadData()
            }
        }
    }
}
