/*
 * Common dialog whose negative button carries the offline-save label; both buttons go to the
 * inherited onClickListener.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.AlertDialog

import com.kodansha.kmanga.R

/**
 * オフライン保存選択ダイアログ
 */
open class SelectOfflineDialog : CommonDialog() {
    override fun AlertDialog.Builder.setUpOkCancelButton() {
        this.setPositiveButton(android.R.string.ok, onClickListener)
        this.setNegativeButton(
            R.string.dialog_button_text_select_offline,
            onClickListener
        )
    }
}
