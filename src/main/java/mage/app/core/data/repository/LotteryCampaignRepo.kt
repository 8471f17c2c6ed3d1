/*
 * Sends the lottery mini game's start and finish to the server. Each method returns its own
 * request LiveData, with an ApiResponseHandler shaping the response. The class keeps no state, so
 * nothing ties a finish to an earlier start.
 */
package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.ApiResponseHandler
import app.content2.LotteryMinigameFinishCoroutine
import app.content2.LotteryMinigameStartCoroutine
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse

/** The lottery campaign's mini game: its start, and its finish with the reward won. */
@Suppress("UNCHECKED_CAST")
class LotteryCampaignRepo {
    /**
     * Only the campaign id is sent; ApiResponseHandler.lotteryStart produces the data that is cast
     * to the start response.
     */
    fun startMinigame(campaignId: Int): LiveData<Resource<LotteryCampaignMinigameStartResponse>> =
        NetworkManager.request(LotteryMinigameStartCoroutine(campaignId, null), ApiResponseHandler.lotteryStart)
            as LiveData<Resource<LotteryCampaignMinigameStartResponse>>

    /**
     * The same campaign id goes in with the reward id, and lotteryFinish shapes the answer.
     * Nothing here checks that startMinigame ran first.
     */
    fun finishMinigame(campaignId: Int, rewardId: Int): LiveData<Resource<LotteryCampaignMinigameFinishResponse>> =
        NetworkManager.request(LotteryMinigameFinishCoroutine(campaignId, rewardId, null), ApiResponseHandler.lotteryFinish)
            as LiveData<Resource<LotteryCampaignMinigameFinishResponse>>
}
