package app.purchase

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import kotlin.jvm.internal.Lambda

/**
 * Compose's snapshot apply-observer handle that the shrinker merged into ConsentFailureListener:
 * Compose runs its own, and nothing in the app builds this role, so it stands aside here and stays
 * out of the build.
 */
class ConsentFailureListenerLibraries : ObserverHandle {
    @JvmField val callback: Lambda<*>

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
}
