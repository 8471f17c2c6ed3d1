/*
 * Serves as the base class and factory for the account deletion dialogs. createDialog chooses a
 * subclass from a mode string and stores the mode under "key_mode" in the arguments bundle. For
 * the two confirmation modes it also stores the point total, purchased title count and ticket
 * count as strings. Those subclasses read the values through the lazy properties and build their
 * AlertDialog with instantiateAccountResignDialogBuilder, which records the pressed button through
 * setDialogResult.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.kodansha.kmanga.R

open class AccountResignBaseDialog : ExtensionDialogBase() {

    /**
     * Each value is read from arguments on first access and then cached; missing arguments or a
     * missing key give an empty string, and a read made before arguments are set would keep that
     * empty string.
     */
    val pointTotal: String by lazy { arguments?.getString(POINT_TOTAL) ?: "" }
    val purchasedTitleNum: String by lazy { arguments?.getString(PURCHASED_TITLE_NUM) ?: "" }
    val ticketNum: String by lazy { arguments?.getString(TICKET_NUM) ?: "" }

    fun instantiateAccountResignDialogBuilder(
            rootView: View,
            @StringRes positiveResource: Int,
            @StringRes negativeResource: Int
    ): AlertDialog.Builder {
        // Applies the resign dialog theme; the completion dialog calls instantiateDialogBuilder
        // without it.
        val builder = instantiateDialogBuilder(context, R.style.AccountResignDialogTheme)
        builder.setView(rootView)
        // The positive button records BUTTON_POSITIVE and the negative button records
        // BUTTON_NEGATIVE, so the result tells delete apart from cancel.
        builder.setPositiveButton(getString(positiveResource)) { _, _ ->
            setDialogResult(DialogInterface.BUTTON_POSITIVE)
        }
        builder.setNegativeButton(getString(negativeResource)) { _, _ ->
            setDialogResult(DialogInterface.BUTTON_NEGATIVE)
        }
        return builder
    }

    companion object {
        /**
         * These are the mode values that createDialog recognises.
         */
        const val MODE_CONFIRM_DELETE = "confirmDelete"
        const val MODE_LAST_CONFIRM_DELETE = "lastConfirmDelete"
        const val MODE_COMPLETE_DELETE = "completeDelete"

        private const val POINT_TOTAL = "pointTotal"
        private const val PURCHASED_TITLE_NUM = "purchasedTitleNum"
        private const val TICKET_NUM = "ticketNum"

        /**
         * Any mode other than the two confirmation modes, including an unknown string, yields the
         * completion dialog with only key_mode set; e.g. createDialog(MODE_COMPLETE_DELETE)
         * ignores any counts passed in.
         */
        fun createDialog(
                mode: String,
                pointTotal: String = "", purchasedTitleNum: String = "", ticketNum: String = ""
        ): AccountResignBaseDialog = when (mode) {
            MODE_CONFIRM_DELETE -> {
                AccountResignConfirmDialog().apply {
                    arguments = Bundle().apply {
                        putString("key_mode", mode)
                        putString(POINT_TOTAL, pointTotal)
                        putString(PURCHASED_TITLE_NUM, purchasedTitleNum)
                        putString(TICKET_NUM, ticketNum)
                    }
                }
            }
            MODE_LAST_CONFIRM_DELETE -> {
                AccountResignDialog().apply {
                    arguments = Bundle().apply {
                        putString("key_mode", mode)
                        putString(POINT_TOTAL, pointTotal)
                        putString(PURCHASED_TITLE_NUM, purchasedTitleNum)
                        putString(TICKET_NUM, ticketNum)
                    }
                }
            }
            else -> {
                AccountResignCompleteDialog().apply {
                    arguments = Bundle().apply {
                        putString("key_mode", mode)
                    }
                }
            }
        }
    }
}
