/*
 * Applies a mini-game result through MiniGameController, either from the main activity (kind 0) or
 * from a fragment (any other kind). Both paths call setForeground(false) on the connection monitor
 * and pass the point values to updatePoints. finishGame is called only when result is true. The
 * fragment path first hides its host's progress indicator, which is skipped when there is no host.
 */
package app.base

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import minigame.MiniGameController
import app.webview.BaseFragment

class ResultHandler(val target: Any, val kind: Int) : (Boolean, Int?, Int?, String?) -> Unit {
    override fun invoke(result: Boolean, ptsc: Int?, ptsm: Int?, ptsdt: String?) {
        when (kind) {
            0 -> {
                val application = MageApplication.getInstance()
                val networkManager = application.networkManager
                networkManager.connectionMonitor.setForeground(false)
                val activity = target as MainActivity
                activity.miniGameController()
                // updatePoints takes ptsdt first, then ptsc and ptsm, unlike the order of invoke's
                // parameters.
                MiniGameController.updatePoints(ptsdt, ptsc, ptsm)
                if (result) {
                    activity.miniGameController()
                    MiniGameController.finishGame()
                }
            }
            else -> {
                val fragment = target as BaseFragment
                val hostActivity = fragment.hostActivity()
                hostActivity?.hideProgress()
                val application = MageApplication.getInstance()
                val networkManager = application.networkManager
                networkManager.connectionMonitor.setForeground(false)
                fragment.miniGameController()
                MiniGameController.updatePoints(ptsdt, ptsc, ptsm)
                if (result) {
                    fragment.miniGameController()
                    MiniGameController.finishGame()
                }
            }
        }
    }
}
