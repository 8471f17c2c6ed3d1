package app.purchase

import kotlinx.coroutines.CoroutineScope

internal class ViewingStateCoroutine(private val enabled: Boolean) {
    suspend fun run() {
        // Suspends while the channel has no room for the value.
        ViewingStateRepository.viewingChannel.send(enabled)
    }

    companion object {
        /** The same send as a coroutine body to launch. */
        @JvmStatic
        fun block(enabled: Boolean): suspend CoroutineScope.() -> Unit = { ViewingStateCoroutine(enabled).run() }
    }
}
