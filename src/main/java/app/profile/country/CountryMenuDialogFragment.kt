/*
 * Hosts the country menu in a dialog fragment whose view is a ComposeView showing
 * CountryMenuDialog.
 */
package app.profile.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.dialog.BaseDialogFragment

class CountryMenuDialogFragment :
    BaseDialogFragment() {
    /**
     * These kinds select CountryMenuAction's branches: 0 posts 1, 2 posts 0, and 1 only dismisses.
     */
    val onClickedAccept: () -> Unit = CountryMenuAction(this, 0)
    val onClickedDeny: () -> Unit = CountryMenuAction(this, 2)
    val onClickedCancel: () -> Unit = CountryMenuAction(this, 1)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())
        .apply {
            setContent { CountryMenuDialog(onClickedAccept, onClickedDeny, onClickedCancel) }
        }
}
