/*
 * Routes a view click to one of several widgets or screens, chosen by the integer kind given at
 * construction. The target is cast to the type that kind expects, so a target and kind must be
 * paired, or the cast throws ClassCastException. Most branches only forward to a callback held by
 * the target. The sort branch computes the next value, and the two settings branches validate
 * fields, then show either an OK-only error dialog or a yes/no confirmation through the fragment's
 * dialog host.
 */
package app.base

import android.view.View

import app.dialog.DialogFactory
import app.dialog.DialogType
import app.dialog.IncompatibleOsRegistrationDialog
import app.settings.SaveEmailAddressFragment
import app.settings.SavePasswordFragment
import app.titledetail2.TitleDetailClickHandler
import app.ui.scrolltabs.FloatingButtonController
import app.imageload.DateUtility
import app.webview.WebViewScreen

import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout
import com.calvotor.mage2.ui.common.views.DialogPointView
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout
import com.calvotor.mage2.ui.top.views.TopBonusEpisodeLayout
import com.calvotor.mage2.ui.viewer.common.views.TutorialView


class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is never read; every branch works only on the stored target.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val onClick = target as TitleDetailClickHandler
                onClick.invoke()
            }
            1 -> {
                val dialog = (target as IncompatibleOsRegistrationDialog).dialog
                // A null dialog reference makes this click do nothing.
                dialog?.dismiss()
            }
            8 -> {
                val screen = target as WebViewScreen
                screen.handleClick()
            }
            9 -> {
                val layout = target as CommonSortButtonLayout
                // With sortTypes [A, B, C] and current C, index 2 plus 1 mod 3 gives A. If the
                // current type is absent, indexOf returns -1, treated as 0, so B is chosen. An
                // empty list leaves everything unchanged, and a one-entry list reselects the same
                // type.
                if (layout.sortTypes.isNotEmpty()) {
                    // Cycle to the entry after the current one
                    val nextIndex = (layout.sortTypes.indexOf(layout.currentSortType).takeIf { it >= 0 } ?: 0)
                        .plus(1)
                        .rem(layout.sortTypes.size)
                    val next = layout.sortTypes[nextIndex]
                    // The field is set before notifying, so code reacting to the notification
                    // reads the new value.
                    layout.currentSortType = next
                    layout.notifySortTypeChanged(next)
                }
            }
            10 -> {
                val view = target as DialogPointView
                view.onClickAction?.invoke()
            }
            11 -> {
                val controller = target as FloatingButtonController
                // The listener is told about the item before the button is hidden; a null listener
                // still hides the button.
                controller.listener?.onFloatingButtonClick(controller.item)
                controller.button?.visibility = View.INVISIBLE
            }
            15 -> {
                val layout = target as TopBonusEpisodeLayout
                layout.onClickAction?.invoke()
            }
            16 -> {
                val saveEmailAddressFragment = target as SaveEmailAddressFragment
                // binding must be non-null here or !! throws; the second value is read from the
                // passwordValue field.
                val input_address = saveEmailAddressFragment.binding!!.emailAddressValue.text.toString()
                val input_address_confirm = saveEmailAddressFragment.binding!!.passwordValue.text.toString()
                // Checks run in order, so an empty address is reported even when the second field
                // is also empty; 0 means no error.
                val checkErrorMessageId = when {
                    input_address.isEmpty() -> R.string.error_message_email_address_by_invalidation
                    input_address_confirm.isEmpty() -> R.string.error_message_login_password_by_empty
                    else -> 0
                }
                if (checkErrorMessageId != 0) {
                    // The error dialog's request key is shared with the password branch, and if
                    // dialogHost() returns null no dialog appears.
                    DialogFactory.newResDialog(
                        R.string.common_dialog_title_save_email_address,
                        checkErrorMessageId,
                        false,
                        DialogType.DIALOG_OK,
                        null,
                        "request_key_validation_error_dialog",
                    ).let { dialog ->
                        saveEmailAddressFragment.dialogHost()?.showDialog(dialog)
                    }
                } else {
                    // Reached only when both fields are non-empty; nothing is saved here, only the
                    // confirmation is opened.
                    DialogFactory.newResDialog(
                        R.string.common_dialog_title_confirm,
                        R.string.save_email_address_dialog_message_confirm,
                        true,
                        DialogType.DIALOG_YES_NO,
                        null,
                        "request_key_save_email_address_confirm_dialog",
                    ).let { dialog ->
                        saveEmailAddressFragment.dialogHost()?.showDialog(dialog)
                    }
                }
            }
            17 -> {
                val savePwdFragment = target as SavePasswordFragment
                val password_now = savePwdFragment.binding!!.currentPasswordValue.text.toString()
                val password_new = savePwdFragment.binding!!.newPasswordValue.text.toString()
                val password_new_confirm = savePwdFragment.binding!!.recheckPasswordValue.text.toString()
                // Precedence is empty current password, then any message id from validatePassword
                // for the new password, then a mismatch with the recheck field. For example,
                // current "x", a new password that validatePassword returns null for, and a
                // differing recheck gives the recheck-difference message.
                val checkErrorMessageId = when {
                    password_now.isEmpty() -> R.string.error_message_login_password_by_empty
                    else -> DateUtility.validatePassword(password_new)
                        ?: if (password_new != password_new_confirm) {
                            R.string.error_message_recheck_password_by_difference
                        } else {
                            0
                        }
                }
                if (checkErrorMessageId != 0) {
                    DialogFactory.newResDialog(
                        R.string.common_dialog_title_save_password,
                        checkErrorMessageId,
                        false,
                        DialogType.DIALOG_OK,
                        null,
                        "request_key_validation_error_dialog",
                    ).let { dialog ->
                        savePwdFragment.dialogHost()?.showDialog(dialog)
                    }
                } else {
                    // Reached only when all three checks pass.
                    DialogFactory.newResDialog(
                        R.string.common_dialog_title_confirm,
                        R.string.save_password_dialog_message_confirm,
                        true,
                        DialogType.DIALOG_YES_NO,
                        null,
                        "request_key_save_password_confirm_dialog",
                    ).let { dialog ->
                        savePwdFragment.dialogHost()?.showDialog(dialog)
                    }
                }
            }
            18 -> {
                val view = target as TutorialView
                // hideTask is a Runnable run directly on this thread; null does nothing.
                view.hideTask?.run()
            }
            else -> {
                // Any kind not matched above, such as 2 or 12, lands here and must carry a
                // ShopBonusEpisodeLayout.
                val layout = target as ShopBonusEpisodeLayout
                layout.noahBannerClickListener?.invoke()
            }
        }

    }
}
