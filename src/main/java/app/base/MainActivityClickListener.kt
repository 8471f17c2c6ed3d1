/*
 * Handles clicks for MainActivity: kind 0 abandons a pending ad wait for whichever ad provider is
 * active, and any other kind opens MyPageFragment through FragmentNavigator.
 */
package app.base

import android.view.View

import app.navigation.FragmentNavigator
import app.settings.MyPageFragment
import app.state.LoadState
import app.storage.BadgeTypeMapper
import com.calvotor.mage2.ui.common.activities.MainActivity
import minigame.VideoEpisodeManager

class MainActivityClickListener(
    val activity: MainActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val mainActivity = activity
                // Cancel the pending ad request of the active provider
                when (BadgeTypeMapper.ordinal(mainActivity.adProvider)) {
                    1 -> {
                        val adLoader = mainActivity.miniGameController()
                        val adService = adLoader.adService
                        // The listener is cleared under the adService monitor, ordering it with
                        // other code locking the same object, before FAILURE is published and the
                        // pending flags reset.
                        synchronized(adService) { adService.listener = null }
                        adLoader.statusLiveData.setValue(LoadState.FAILURE)
                        adLoader.adShowPending = false
                        mainActivity.isWaitingForAd = false
                    }
                    2 -> {
                        val videoEpisodeManager = VideoEpisodeManager.instance
                            ?: throw Exception("Error Instance is not initialized.")
                        val adService = videoEpisodeManager.adService
                        synchronized(adService) { adService.listener = null }
                        videoEpisodeManager.resultLiveData.setValue(LoadState.FAILURE)
                        videoEpisodeManager.adShowPending = false
                        mainActivity.isWaitingForAd = false
                    }
                }
            }
            else -> {
                FragmentNavigator.navigate(activity, MyPageFragment(), false, false)
            }
        }
    }
}
