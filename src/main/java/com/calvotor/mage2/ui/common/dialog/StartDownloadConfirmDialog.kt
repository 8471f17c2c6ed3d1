/*
 * Keeps CommonDialog's behaviour and relabels only the two buttons, which both report to the
 * inherited onClickListener.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.AlertDialog
import com.kodansha.kmanga.R

/**
 * ダウンロードボタンで用いる確認ダイアログ
 * OK/キャンセルボタンのテキストだけを変更する
 */
open class StartDownloadConfirmDialog : CommonDialog() {
    override fun AlertDialog.Builder.setUpOkCancelButton() {
        setPositiveButton(R.string.offline_download_dialog_button_download, onClickListener)
        setNegativeButton(R.string.common_dialog_cancel, onClickListener)
    }
}
