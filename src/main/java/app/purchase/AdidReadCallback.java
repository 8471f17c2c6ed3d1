/*
 * Bridges the Adjust SDK's ADID read callback into a suspended coroutine by resuming the held
 * continuation with the ADID string it receives.
 */
package app.purchase;

import com.adjust.sdk.OnAdidReadListener;

public final class AdidReadCallback implements OnAdidReadListener {

    public final kotlinx.coroutines.CancellableContinuation continuation;

    public AdidReadCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAdidRead(String str) {
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        // isActive is false once the continuation was cancelled or already resumed, so a late or
        // repeated callback is dropped.
        if (continuation.isActive()) {
            continuation.resumeWith(str);
        }
    }
}
