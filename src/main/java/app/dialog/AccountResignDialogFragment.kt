/*
 * Base class for account-resign dialogs. It reads four string arguments lazily and builds an
 * AlertDialog around a layout the caller supplies, with a caller-labelled positive button and a
 * fixed cancel button, each reporting a code through sendResult. A static helper lets an
 * ellipsized TextView give up its natural width so that the rest of its LinearLayout row keeps its
 * space.
 */
package app.dialog

import android.app.AlertDialog
import android.text.Layout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kodansha.kmanga.R

open class AccountResignDialogFragment : ResultDialog() {

    /**
     * Each argument is read once, on first access; a missing bundle or key yields an empty string,
     * so none of these four is ever null.
     */
    val ticketNum: String
            by lazy {
                arguments?.getString("ticketNum") ?: ""
            }

    val purchasedTitleNum: String
            by lazy {
                arguments?.getString("purchasedTitleNum") ?: ""
            }

    val pointAll: String
            by lazy {
                arguments?.getString("pointAll") ?: ""
            }

    val pointTotal: String
            by lazy {
                arguments?.getString("pointTotal") ?: ""
            }

    /**
     * The caller passes its own inflated root and the label resource for the positive button. The
     * builder is returned without calling create(), which is left to the caller.
     */
    fun buildResignDialog(
        rootView: ConstraintLayout,
        positiveButtonResId: Int,
    ): AlertDialog.Builder {
        val context = getContext()
        return instantiateDialogBuilder(context, R.style.AccountResignDialogTheme)
            .apply {
                setView(rootView)
                val posText = getString(positiveButtonResId)
                // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                setPositiveButton(posText) { _, _ ->
                    sendResult(-1)
                }
                val negText = getString(R.string.account_resign_dialog_action_cancel)
                setNegativeButton(negText) { _, _ ->
                    sendResult(-2)
                }
            }
    }

    companion object {

        /** Gives an ellipsized TextView a weight of 1 and zero width within its LinearLayout row. */
        @JvmStatic
        fun applyEllipsisWidth(titleText: TextView) {
            // layout stays null until the TextView has been laid out, so a call made before layout
            // returns without changes; LayoutListener calls this from a global-layout pass.
            val layout: Layout? = titleText.layout
            val lines = layout?.lineCount ?: return
            if (layout.getEllipsisCount(lines - 1) <= 0) return

            // The parent must be a LinearLayout, or this cast throws ClassCastException.
            val params = titleText.layoutParams as LinearLayout.LayoutParams
            params.weight = 1f
            params.width = 0
            titleText.layoutParams = params
        }
    }
}
