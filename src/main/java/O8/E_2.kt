package O8

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/** kotlinx.coroutines' scope and launch builders under their shrunk names. */
object E_2 {

    /** CoroutineScope(context). */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** SupervisorJob(). */
    @JvmStatic
    fun e(): CompletableJob = SupervisorJob()

    /** executor.asCoroutineDispatcher(). */
    @JvmStatic
    fun n(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    /**
     * scope.launch(context) { block }, as the shrunk launch$default: bit 1 of mask leaves the
     * context out, the start argument is the default one.
     */
    @JvmStatic
    fun y(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        return scope.launch(ctx, block = body)
    }
}
