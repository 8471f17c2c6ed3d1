/*
 * Maps an integer kind to a coroutine dispatcher built from an Executor that the container
 * resolves, with four shared instances for kinds 0 to 3.
 */
package app.concurrent.executor

import D2.e
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import q2.b_2
import q2.c_2
import r2.d_2
import r2.p_2

class ExecutorQualifier(val kind: Int) : d_2 {
    companion object {
        @JvmField
        val blockingExecutor = ExecutorQualifier(0)

        @JvmField
        val lightweightExecutor = ExecutorQualifier(1)

        @JvmField
        val backgroundExecutor = ExecutorQualifier(2)

        @JvmField
        val defaultExecutor = ExecutorQualifier(3)
    }

    /**
     * Kinds 0, 1 and 2 select q2.a_2, c_2 and b_2 as the lookup key type. Any other kind, not only
     * 3, falls through to q2.d_2.
     */
    override fun c(container: e): Any = when (kind) {
        0 -> container.j(p_2(q2.a_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        1 -> container.j(p_2(c_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> container.j(p_2(b_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.j(p_2(q2.d_2::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
}
