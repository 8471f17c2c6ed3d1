/*
 * Hosts FavoriteMenuContent inside a Compose Dialog, passing the three row callbacks through and
 * moving pinText from first parameter to the content's last.
 */
package app.favorite.ui

import app.dialog.FavoriteMenuLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

// Shows the favorite menu dialog with pin, delete and cancel actions
@Composable
fun ShowFavoriteMenuDialog(
    pinText: String,
    onClickedPin: FavoriteMenuLambda,
    onClickedDelete: FavoriteMenuLambda,
    onClickedCancel: FavoriteMenuLambda,
    onDismissRequest: FavoriteMenuLambda,
    modifier: Modifier = Modifier
) {
    // Dialog calls this on a back press or a tap outside; tapping the cancel row only calls
    // onClickedCancel and does not call this itself.
    Dialog(onDismissRequest = remember(onDismissRequest) { { onDismissRequest.invoke() } }) {
        FavoriteMenuContent(onClickedPin, onClickedDelete, onClickedCancel, pinText)
    }
}
