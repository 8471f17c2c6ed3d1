/*
 * Starts and finishes a lottery campaign minigame through the lottery campaign repository. Each
 * call issues one repository request and registers its LiveData with the loading repository. It
 * then returns that same LiveData, from which the caller reads the result. Nothing is cached, so
 * repeating a call sends a new request.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.LotteryCampaignRepo
import app.state.Resource

class LotteryCampaignViewModel : ViewModel() {
    private val lotteryCampaignRepository: LotteryCampaignRepo = MageApplication.getInstance().repository.lotteryCampaignRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repository.loadingRepository

    /**
     * ミニゲーム終了イベント.
     */
    fun execLotteryCampaignMinigameFinish(campaignId: Int, rewardId: Int): LiveData<Resource<LotteryCampaignMinigameFinishResponse>>{
        // The reward id is passed through unchanged. This class does not check it against anything
        // returned by the start call.
        val liveData = lotteryCampaignRepository.finishMinigame(campaignId, rewardId)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    /**
     * ミニゲーム開始イベント.
     */
    fun execLotteryCampaignMinigameStart(campaignId: Int): LiveData<Resource<LotteryCampaignMinigameStartResponse>> {
        val liveData = lotteryCampaignRepository.startMinigame(campaignId)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(liveData))
        return liveData
    }
}
