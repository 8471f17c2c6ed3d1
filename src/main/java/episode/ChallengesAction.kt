package episode

import com.calvotor.mage2.generated.api.UserApi

/**
 * The steps of a challenge fetch of [viewModel]: kind 2 fetches it (off the main thread, inside
 * ChallengesTask), kind 0 ends the fetch (on the main thread).
 */
class ChallengesAction(private val viewModel: ChallengesViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> viewModel.isLoading.value = false
            2 -> {
                viewModel.isLoading.postValue(true)
                // A refusal, or a server that could not be reached, leaves no challenge.
                val challenge = try {
                    UserApi().userChallenge().takeIf { it.status == "success" }?.challenge
                } catch (e: Exception) {
                    null
                }
                viewModel.challenge.postValue(challenge)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
