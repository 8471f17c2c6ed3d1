/*
 * Ends an Rx subscription together with its lifecycle owner: it ignores every event until
 * ON_DESTROY, then disposes the subscription and removes itself.
 */
package app.imageload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/** Disposes [disposable] when [owner]'s lifecycle is destroyed, then stops observing it. */
class DisposeOnDestroyObserver(
    private val owner: LifecycleOwner,
    private val disposable: Disposable,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Stop and restart events pass unhandled, so the subscription survives them.
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose()
            owner.lifecycle.removeObserver(this)
        }
    }
}
