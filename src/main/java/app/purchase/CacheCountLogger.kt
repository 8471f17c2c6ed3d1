/*
 * Copies a daily limit and play count into the main activity's mini-game controller, then starts
 * an ad load only when the count is above zero and below the limit.
 */
package app.purchase

import android.util.Log

class CacheCountLogger(owner: AppStartupManager, dailyLimit: Int, playCount: Int) : Function0<Unit> {

    private val owner: AppStartupManager = owner
    private val dailyLimit: Int = dailyLimit
    private val playCount: Int = playCount

    override fun invoke() {
        // Without a main activity, nothing is stored and nothing is loaded.
        val activity = this.owner.mainActivity ?: return
        val controller = activity.miniGameController
        controller.dailyLimit = this.dailyLimit
        val limit = this.dailyLimit
        val count = this.playCount
        controller.playedCount = count
        // With limit 5, a count of 5 or more stops here, a count of 0 stops at the next check, and
        // a count of 3 reaches the load.
        if (count >= limit) {
            Log.println(4, "System.out", ">>caching none. today count limit ")
            return
        }
        if (count == 0) {
            Log.println(4, "System.out", ">>caching none. today count zero ")
            return
        }
        controller.adService.load()
        Log.println(4, "System.out", ">>caching byAppBoot played_cnt=${controller.playedCount} ")
    }

}
