/*
 * Handles a dialog result by clearing the mini-game network-error flag and passing the item id,
 * count and message to the mini-game ad. The ad's success handler is called only when success is
 * true.
 */
package com.calvotor.mage2.ui.common.activities

import com.calvotor.mage2.app.MageApplication

class DialogResultHandler(
    private val activity: MainActivity
) : (Boolean, Int?, Int?, String?) -> Unit {

    override fun invoke(success: Boolean, itemId: Int?, itemNum: Int?, message: String?) {
        MageApplication.createAndGet().core.miniGameViewModelCoreExecutor.setNetworkError(false)
        activity.miniGameAd.handleResult(itemId, itemNum, message)
        if (success) {
            activity.miniGameAd.handleSuccess()
        }
    }
}
