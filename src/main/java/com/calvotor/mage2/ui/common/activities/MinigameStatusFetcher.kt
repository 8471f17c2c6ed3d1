/*
 * Requests the mini-game status from MinigameApi, keyed by the current friend code held in the app
 * core.
 */
package com.calvotor.mage2.ui.common.activities

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.MinigameApi

class MinigameStatusFetcher {

    suspend operator fun invoke() =
        MinigameApi().minigameStatus(
            MageApplication.createAndGet().core.friendInfoCore.friendCode
        )

}
