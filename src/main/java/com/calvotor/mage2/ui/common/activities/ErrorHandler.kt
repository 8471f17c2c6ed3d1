/*
 * Passes each received exception to the error member of the activity's mini-game ad.
 */
package com.calvotor.mage2.ui.common.activities

class ErrorHandler(
    private val activity: MainActivity
) : (Exception) -> Unit {

    override fun invoke(e: Exception) {
        activity.miniGameAd.error.i(e)
    }

}
