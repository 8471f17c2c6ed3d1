/*
 * Shows a Compose menu for one favorite title with pin or unpin, delete and cancel choices,
 * reading the title id, pin state, current pin count and pin limit from the fragment arguments on
 * first use. Pin, unpin and delete each dismiss the dialog and then post a fragment result under
 * their own request key, carrying only the title id. When pinning would reach the limit, no result
 * is posted; a text dialog is shown through the dialog host instead, and it carries all four
 * argument values as user data. Cancel and outside dismissal only close the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.bookshelf.ui.DialogHost
import app.favorite.ui.ShowFavoriteMenuDialog
import app.util.helpers.AppUtils
import com.kodansha.kmanga.R
import app.theme.AppScaffold

class FavoriteMenuDialog : BaseDialogFragment() {
    /**
     * Each argument falls back to 0 or false when the arguments bundle or key is absent, so a
     * dialog created without arguments sees pinMaxNum 0.
     */
    private val titleId by AppUtils.createUnsafeLazy { arguments?.getInt("titleId") ?: 0 }
    private val isSelectedPin by AppUtils.createUnsafeLazy { arguments?.getBoolean("isSelectedPin") ?: false }
    private val selectedPinCount by AppUtils.createUnsafeLazy { arguments?.getInt("selectedPinCount") ?: 0 }
    private val pinMaxNum by AppUtils.createUnsafeLazy { arguments?.getInt("pinMaxNum") ?: 0 }

    /**
     * The branch order matters: an already pinned title is always unpinned, even when the count is
     * at the limit. Example: count 5, max 5, not pinned gives the limit dialog; count 4, max 5
     * posts the pinning result. With missing arguments, 0 >= 0 always picks the limit dialog.
     */
    private val pinToggleAction: () -> Unit = {
        if (isSelectedPin) {
            dismiss()
            setFragmentResult(
                KEY_REMOVE_PIN_ACTION,
                bundleOf("titleId" to titleId)
            )
        } else if (selectedPinCount >= pinMaxNum) {
            // Repeats every argument so whoever handles the limit dialog's result can tell which
            // title and state it came from.
            val bundle = bundleOf(
                "titleId" to titleId,
                "isSelectedPin" to isSelectedPin,
                "selectedPinCount" to selectedPinCount,
                "pinMaxNum" to pinMaxNum
            )

            dismiss()
            // The limit dialog goes through the host because this dialog has just been dismissed;
            // if the host reference is empty or not a DialogHost, the safe call shows nothing.
            val dialog = DialogFactory.newTextDialog(
                titleText = getString(R.string.favorite_pin_upper_limit_dialog_title),
                messageText = getString(R.string.favorite_pin_upper_limit_dialog_text, pinMaxNum),
                resultListenerKey = KEY_FAVORITE_PIN_UPPER_LIMIT_DIALOG,
                userData = bundle
            )
            (dialogHostReference().get() as DialogHost?)?.showDialog(dialog)
        } else {
            dismiss()
            setFragmentResult(
                KEY_PINNING_ACTION,
                bundleOf("titleId" to titleId)
            )
        }
    }

    private val deleteAction: () -> Unit = {
        dismiss()
        setFragmentResult(
            KEY_DELETE_ACTION,
            bundleOf("titleId" to titleId)
        )
    }

    /**
     * Wired to the cancel button below; despite its name it posts no result.
     */
    private val pinningAction: () -> Unit = {
        dismiss()
    }

    private val closeAction: () -> Unit = {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both labels are formatted with the current count and the limit, so the text reflects how
        // many pins are used.
        val pinActionName = if (isSelectedPin) {
            getString(
                R.string.favorite_menu_dialog_remove_pin_android,
                selectedPinCount,
                pinMaxNum
            )
        } else {
            getString(
                R.string.favorite_menu_dialog_pinning_android,
                selectedPinCount,
                pinMaxNum
            )
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, matching the
            // fragment view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold(
                    null, false, false, false, false, false,
                    content = {
                        ShowFavoriteMenuDialog(
                            pinText = pinActionName,
                            onClickedPin = pinToggleAction,
                            onClickedDelete = deleteAction,
                            onClickedCancel = pinningAction,
                            onDismissRequest = closeAction
                        )
                    }
                )
            }
        }
    }

    /**
     * Each result bundle posted under these keys contains only "titleId"; the limit key is handed
     * to the text dialog instead of being posted here.
     */
    companion object {
        private const val KEY_PINNING_ACTION = "request_key_favorite_menu_dialog_pinning"
        private const val KEY_REMOVE_PIN_ACTION = "request_key_favorite_menu_dialog_remove_pin"
        private const val KEY_DELETE_ACTION = "request_key_favorite_menu_dialog_delete"
        private const val KEY_FAVORITE_PIN_UPPER_LIMIT_DIALOG =
            "request_key_favorite_pin_upper_limit_dialog"
    }
}
