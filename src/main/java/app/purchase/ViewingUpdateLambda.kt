package app.purchase

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block that ViewingStateRepository.launchUpdate starts: hands isViewing to the viewing
 * channel, where BookmarkNotifyCoroutine waits to decide whether the saved bookmark opens.
 */
internal class ViewingUpdateLambda(private val isViewing: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewingStateCoroutine(isViewing).run()
    }
}
