/*
 * Puts the country menu content inside a Compose Dialog window and passes the three callbacks and
 * the modifier through unchanged.
 */
package app.profile.country

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

@Composable
fun CountryMenuDialog(
    onClickedAccept: () -> Unit,
    onClickedDeny: () -> Unit,
    onClickedCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Back presses or taps outside call onDismissRequest, which runs the cancel callback, so they
    // act like the cancel row.
    Dialog(
        onDismissRequest = onClickedCancel::invoke,
        content = {
            CountryMenuContent(
                modifier = modifier,
                onClickedAccept = onClickedAccept,
                onClickedDeny = onClickedDeny,
                onClickedCancel = onClickedCancel,
            )
        },
    )
}
