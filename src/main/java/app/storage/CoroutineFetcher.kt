/*
 * Calls the store on each invocation, first suspending until a semaphore permit is free, so the
 * permit count caps how many store calls run at once.
 */
package app.storage

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import p.Dispatcher

/**
 * Runs [store] interruptibly while holding a permit of [semaphore].
 */
internal class CoroutineFetcher(
    private val store: CacheStore,
    private val dispatcher: Dispatcher,
    private val semaphore: Semaphore,
) {
    suspend operator fun invoke(): FabHolder = semaphore.withPermit {
        runInterruptible { store() }
    }
}
