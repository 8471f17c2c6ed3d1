package app.base

import app.content2.LiveDataUpdateLambda
import minigame.MiniGameController
import ui.webview.WebViewFragment

/**
 * The answer to a reported mini game finish ([MiniGameController.playMiniGame]). Kind 0, the main
 * screen's report of the stored game, tells the reward; kind 1, the game page's retried report,
 * reloads the page as its first report does.
 */
class MiniGameErrorCallback(private val owner: Any, private val kind: Int) : (MiniGameController, Any) -> Unit {
    override fun invoke(controller: MiniGameController, response: Any) {
        if (kind == 1) {
            (owner as WebViewFragment).binding?.webView?.reload()
        } else {
            LiveDataUpdateLambda(controller) { _, rewardType, point, expiry ->
                MiniGameController.showRewardMessage(expiry.orEmpty(), rewardType, point)
            }(response)
        }
    }
}
