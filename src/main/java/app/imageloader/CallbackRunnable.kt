/*
 * Adapts a no-argument callback to Runnable for posting on a Handler.
 */
package app.imageloader

internal class CallbackRunnable(private val onSuccess: () -> kotlin.Unit) : java.lang.Runnable {
    override fun run() {
        onSuccess()
    }
}
