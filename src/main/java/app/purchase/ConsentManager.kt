/*
 * Runs Google's User Messaging Platform consent flow from a process-wide singleton, which tracks
 * the request state in consentStatus and whether the observed lifecycle is paused.
 * requestConsentUpdate sets LOADING, then asks the stored ConsentInformation for an update and
 * routes to the success or failure callback. requestConsentUpdateThenShow chains that request into
 * loading and showing the consent form. consentInformation must be assigned before any request.
 * Otherwise nothing is requested and the status stays LOADING.
 */
package app.purchase

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.content2.AutoObserverRegistry
import app.dialog.DialogFactory
import app.dialog.SimpleOkDialogFragment
import app.state.LoadState
import app.util.helpers.AppUtils
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.kodansha.kmanga.R

object ConsentManager : DefaultLifecycleObserver {

    val consentLoader = AppUtils.createUnsafeLazy {
        AutoObserverRegistry()
    }
    val consentStatus = MutableLiveData<LoadState>()

    var consentInformation: ConsentInformation? = null
    /**
     * Set by onPause and cleared by onResume. It is read only when a consent update succeeds.
     */
    var paused: Boolean = false

    fun requestConsentUpdate(activity: FragmentActivity, fm: FragmentManager, onConsentInitialized: () -> Unit, onConsentInitializationFailed: (FragmentManager) -> Unit) {
        consentStatus.value = LoadState.LOADING
        // The loader observes consentStatus again on every request.
        consentLoader.value.observe(consentStatus)

        consentInformation?.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(),
                {
                    consentStatus.value = LoadState.SUCCESS
                    // While paused no form can be shown, so the failure path takes over
                    if (paused) onConsentInitializationFailed(fm) else onConsentInitialized()
                }, {
                    consentStatus.value = LoadState.FAILURE
                    onConsentInitializationFailed(fm)
                })
    }

    /**
     * On success the form is loaded and shown. A form error calls onError with the activity's
     * current support fragment manager rather than fm.
     */
    fun requestConsentUpdateThenShow(
            activity: FragmentActivity,
            fm: FragmentManager,
            onConsentUpdated: () -> Unit,
            onError: (FragmentManager) -> Unit
    ) {
        requestConsentUpdate(activity,
                fm,
                { showConsentForm(activity, onConsentUpdated, { onError(activity.supportFragmentManager) }) },
                onError)
    }

    /**
     * Once the form is dismissed, onConsentInitialized runs whatever form error the dismiss
     * listener receives. onConsentInitializationFailed runs only when the form fails to load.
     */
    fun showConsentForm(activity: FragmentActivity, onConsentInitialized: () -> Unit,
                        onConsentInitializationFailed: () -> Unit) =
            UserMessagingPlatform.loadConsentForm(
                    activity,
                    { consentForm -> consentForm.show(activity) { onConsentInitialized() } },
                    { onConsentInitializationFailed() })

    /**
     * Builds an OK dialog tagged "okDialog" whose retry title and message come from string
     * resources.
     */
    fun buildRetryDialog(context: Context): SimpleOkDialogFragment = DialogFactory.newModeDialog("okDialog",
            context.getString(R.string.error_message_retry_title), context.getString(R.string.error_message_retry_message))

    override fun onPause(owner: LifecycleOwner) {
        paused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        paused = false
    }

}
