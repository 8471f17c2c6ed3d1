/*
 * Marks consent as loaded when the form closes, then runs the stored callback.
 */
package app.purchase

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlin.jvm.internal.Lambda
import app.state.LoadState

class ConsentDismissListener(callback: Function0<*>) : ConsentForm.OnConsentFormDismissedListener {
    @JvmField val callback: Lambda<*> = callback as Lambda<*>

    /**
     * formError is not checked, so a dismissal that carries an error still sets SUCCESS before the
     * callback runs.
     */
    override fun onConsentFormDismissed(formError: FormError?) {
        // Called when the consent form is dismissed
        ConsentManager.consentStatus.value = LoadState.SUCCESS
        (callback as Function0<*>).invoke()
    }
}
