package app.purchase

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Lambda
import app.state.LoadState

class ConsentFailureListener : UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    @JvmField val callback: Lambda<*>

    /**
     * variant is not stored; the constructor only keeps the callback, which must be a Lambda.
     */
    constructor(variant: Int, callback: Function0<*>) {
        this.callback = callback as Lambda<*>
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        // Called when the consent form fails to load
        ConsentManager.consentStatus.value = LoadState.FAILURE
        formError.message
        (callback as Function0<*>).invoke()
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // Called when the consent information fails to update
        ConsentManager.consentStatus.value = LoadState.FAILURE
        formError.message
        (callback as Function0<*>).invoke()
    }
}
