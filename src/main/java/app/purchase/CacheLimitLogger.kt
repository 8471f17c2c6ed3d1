/*
 * Records a play count on the VideoEpisodeManager singleton and starts its ad load only when the
 * count is above zero and below the daily limit. When there is no instance, nothing happens.
 */
package app.purchase

import android.util.Log
import minigame.VideoEpisodeManager

class CacheLimitLogger(dailyLimit: Int, playCount: Int) : Function0<Unit> {

    private val dailyLimit: Int = dailyLimit
    private val playCount: Int = playCount

    override fun invoke() {
        if (VideoEpisodeManager.instance != null) {
            val manager = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
            val limit = this.dailyLimit
            val count = this.playCount
            // Only the count is written to the manager. The limit is used for the check alone.
            manager.playedCount = count
            // With limit 3, a count of 2 loads, while a count of 3 or 0 only logs.
            if (count >= limit) {
                Log.println(4, "System.out", ">>caching none. today count limit ")
            } else if (count == 0) {
                Log.println(4, "System.out", ">>caching none. today count zero ")
            } else {
                manager.adService.load()
                Log.println(4, "System.out", ">>caching byAppBoot played_cnt=${manager.playedCount} ")
            }
        }
    }

}
