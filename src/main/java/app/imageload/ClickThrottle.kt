package app.imageload

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Thinned-out taps and refresh requests, and their subscriptions tied to a lifecycle. */
object ClickThrottle {
    /** The first event of each [windowMillis] window (1 s, as the comment list's scroll events) passes; the rest drop. */
    fun <T : Any> throttle(events: Observable<T>, windowMillis: Long = 1000L): Observable<T> =
        events.throttleFirst(windowMillis, TimeUnit.MILLISECONDS)

    /** Disposes [disposable] when [owner] is destroyed. */
    fun disposeOnDestroy(disposable: Disposable, owner: LifecycleOwner) {
        owner.lifecycle.addObserver(DisposeOnDestroyObserver(owner, disposable))
    }
}
