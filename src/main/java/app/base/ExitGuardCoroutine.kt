/*
 * Holds the activity's isExitConfirmPending true for five seconds, then clears it; if cancelled
 * during the delay, the flag stays true.
 */
package app.base

import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.delay

class ExitGuardCoroutine(val activity: MainActivity) {

    suspend fun run() {
        // 終了の確認を促すステータスを変更
        activity.isExitConfirmPending = true
        // 5秒経ったらステータスを元に戻す
        delay(5000)
        activity.isExitConfirmPending = false
    }
}
