package app.base

import android.os.Looper

/**
 * The Firebase lambdas that the shrinker merged into ReferenceInvoker as its kinds 10 to 12: the
 * checks of its executors for a background thread, a blocking thread and any thread other than
 * the main one. They ignore receiver. Firebase runs its own; nothing in the app builds these kinds,
 * so they stand aside here and stay out of the build.
 */
class ReferenceInvokerLibraries(val kind: Int, private val receiver: Any) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            10 -> {
                val name = Thread.currentThread().name
                return name.startsWith("Firebase Background Thread #")
            }
            11 -> {
                val name = Thread.currentThread().name
                return name.startsWith("Firebase Blocking Thread #")
            }
            // True on any thread other than the main thread.
            12 -> return !Looper.getMainLooper().isCurrentThread
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
