/*
 * Shows the confirm layout inside a modal dialog. Dismissing the dialog by a back press or an
 * outside tap runs onClickedCancel.
 */
package app.dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.functions2.ConfirmLayoutListener

@Composable
fun showDeleteConfirmDialog(onClickedDelete: () -> Unit, onClickedCancel: () -> Unit, modifier: Modifier = Modifier) {
    // Dismissal and the cancel button share one callback, so both leave the same state.
    Dialog(onDismissRequest = { onClickedCancel() }) {
        ConfirmLayoutListener(modifier = modifier, onClickedDelete = onClickedDelete, onClickedCancel = onClickedCancel)
    }
}
