package minigame

import com.calvotor.mage2.generated.api.VideoEpisodeApi
import kotlin.coroutines.Continuation

/**
 * Request call that starts the video that unlocks an episode; NetworkManager runs it with its
 * continuation.
 */
class EpisodeVideoRequest(private val episodeId: Int, completion: Continuation<*>?) : (Continuation<Any?>) -> Any? {
    override fun invoke(continuation: Continuation<Any?>): Any? = VideoEpisodeApi().videoEpisodeStart(episodeId)
}
