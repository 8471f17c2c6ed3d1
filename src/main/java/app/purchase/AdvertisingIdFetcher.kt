/*
 * Suspends the calling coroutine and hands its continuation to AdidReadCallback, which
 * Adjust.getAdid calls back.
 */
package app.purchase

import com.adjust.sdk.Adjust
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

val fetchAdvertisingId: suspend CoroutineScope.() -> String? = {
    suspendCancellableCoroutine {
        Adjust.getAdid(AdidReadCallback(it))
    }
}
