/*
 * Acts on a fetched mini-game status. It either starts the mini-game or posts a not-playable
 * notice, and then clears the activity's hasStarted flag.
 */
package com.calvotor.mage2.ui.common.activities

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.MinigameStatusResponse

import app.purchase.NotificationBus

class MinigameStatusCallback(
    private val activity: MainActivity
) : (MinigameStatusResponse) -> Unit {

    override fun invoke(response: MinigameStatusResponse) {
        // Only the value 1 starts the game. Every other value, including 0, posts the
        // confirmation-titled notice through NotificationBus.
        when (response.isPlayable) {
            1 -> {
                activity.miniGameAd.startMiniGame(activity)
            }

            else -> {
                val resources = MageApplication.createAndGet().resources
                val title = resources.getString(R.string.common_dialog_title_confirm)
                val message = resources.getString(R.string.mini_game_not_playable_message)
                NotificationBus.postMessage(title, message)
            }
        }

        // This runs after both branches, so BackPressHandler starts handling back presses again
        // whatever the status was.
        activity.hasStarted = false
    }

}
