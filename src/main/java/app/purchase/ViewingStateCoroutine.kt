package app.purchase

internal class ViewingStateCoroutine(private val enabled: Boolean) {
    suspend fun run() {
        // Suspends while the channel has no room for the value.
        ViewingStateRepository.viewingChannel.send(enabled)
    }
}
