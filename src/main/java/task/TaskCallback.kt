package task

/**
 * Runs a load task's completion callback (success or failure) when the image cache reports it;
 * a task without that callback is skipped.
 */
class TaskCallback(val kind: Int) : ((() -> Unit)?) -> Unit {
    override fun invoke(callback: (() -> Unit)?) {
        callback?.invoke()
    }
}
