package episode

import kotlinx.coroutines.CoroutineScope

/** The coroutine block that runs [action]; [completion] is the lowered block's unused continuation slot. */
class ChallengesTask(private val action: () -> Any?, completion: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = action()
}
