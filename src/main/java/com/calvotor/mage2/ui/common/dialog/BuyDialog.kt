/*
 * Sends a purchase choice back to whoever opened the dialog, as a BuyResult code plus an Intent
 * that holds the confirm id.
 */
package com.calvotor.mage2.ui.common.dialog

import android.content.Intent

class BuyDialog : DialogBase() {

    fun notifyResultToTarget(confirmId: Long, result: BuyResult) {
        val data = Intent().apply {
            putExtra(KEY_CONFIRM_ID, confirmId)
        }
        // A set target fragment takes precedence; otherwise the activity callback gets the result,
        // and nothing is sent if that reference yields null.
        when (val target = targetFragment) {
            null -> activityInteractionRef.get()?.onDialogResult(
                targetRequestCode,
                result.code,
                data
            )
            else -> target.onActivityResult(targetRequestCode, result.code, data)
        }
    }

    enum class BuyResult(val code: Int) {
        CANCEL(0),
        POINT(1),
        TICKET(2),
        MINI_GAME(3),
        NOAH(4),
        BULK_BUY(5),
        EPISODE_COMMENT(6),
        WATCH_VIDEO_TO_READ_EPISODE(7)
    }

    companion object {
        const val KEY_CONFIRM_ID = "confirm_id"
    }
}
