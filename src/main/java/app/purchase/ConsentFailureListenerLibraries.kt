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
        // Under the SnapshotKt.b lock, SnapshotKt.g is reassigned to itself without this
        // callback.
        synchronized(SnapshotKt.b) {
            SnapshotKt.g = (SnapshotKt.g as Iterable<*>) - callback
        }
    }
}
