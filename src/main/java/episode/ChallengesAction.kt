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
                val response = UserApi().userChallenge()
                viewModel.challenge.postValue(if (response.status == "success") response.challenge else null)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
