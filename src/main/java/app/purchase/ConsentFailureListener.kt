package app.purchase

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Lambda
import app.state.LoadState

class ConsentFailureListener : UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ObserverHandle {
    @JvmField val callback: Lambda<*>

    /**
     * variant is not stored; both constructors only keep the callback, which must be a Lambda.
     */
    constructor(variant: Int, callback: Function0<*>) {
        this.callback = callback as Lambda<*>
    }

    constructor(callback: Function2<*, *, *>) {
        this.callback = callback as Lambda<*>
    }

    override fun dispose() {
        val callback = this.callback
        // Under the SnapshotKt.b lock, SnapshotKt.g is reassigned to the result of w0 applied to
        // it and this callback.
        synchronized(SnapshotKt.b) {
            SnapshotKt.g = g7.u.w0(SnapshotKt.g as Iterable<*>, callback)
        }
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
