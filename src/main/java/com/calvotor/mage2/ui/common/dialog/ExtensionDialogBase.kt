/*
 * Adds a mode string, read from the arguments, and sends the result to the parent FragmentManager
 * keyed by that mode.
 */
package com.calvotor.mage2.ui.common.dialog

/**
 * ## ExtensionDialogBase
 *
 * DialogBase の拡張クラス。
 * ダイアログの結果は mode をキーにして FragmentManager#setFragmentResult で通知する。
 */
open class ExtensionDialogBase : DialogBase() {

    companion object {
        private const val prefix = "ExtensionDialogBase"
        const val KEY_MODE = "key_mode"
        /**
         * No separator is used, giving "ExtensionDialogBasedialogResult".
         */
        const val KEY_DIALOG_RESULT = prefix + "dialogResult"
    }

    /**
     * Empty when missing; listeners must register under the same string.
     */
    val mode by lazy { arguments?.getString(KEY_MODE) ?: "" }

    /**
     * arguments に結果を格納し、mode をキーに親の FragmentManager へ通知する
     */
    fun setDialogResult(result: Int) {
        // Without arguments nothing is sent, and the arguments bundle itself carries the result.
        arguments?.let {
            it.putInt(KEY_DIALOG_RESULT, result)
            parentFragmentManager.setFragmentResult(mode, it)
        }
    }
}
