package R0

import java.util.concurrent.Executor

/** Firebase datatransport's SafeLoggingExecutor under its shrunk name: runs each task on executor, logging what it throws. */
class q_2(private val executor: Executor, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        executor.execute {
            try {
                command.run()
            } catch (e: Exception) {
                android.util.Log.e("Executor", "Background execution failure.", e)
            }
        }
    }
}
