package reservation.dialog

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.functions.DialogContentLambda
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * Picks the dialog by whether the account's points cover the reservation price: the large one
 * shows ReservationLargeDialogContent, the compact one ReservationDialogContent with the shortfall.
 */
@Composable
fun ComicReservationDialog(
    comicReservationDialogData: ComicReservationDialogData,
    onClickReserveButton: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A balance equal to the price counts as enough, so accountPoint == point opens the large
    // dialog.
    if (comicReservationDialogData.accountPoint >= comicReservationDialogData.point) {
        ComicReservationLargeDialog(
            comicReservationDialogData = comicReservationDialogData,
            onClickReserveButton, onDismissRequest, modifier
        )
    } else {
        ComicReservationCompactDialog(
            comicReservationDialogData,
            onClickReserveButton,
            onDismissRequest
        )
    }
}

@Composable
fun ComicReservationLargeDialog(
    comicReservationDialogData: ComicReservationDialogData,
    onClickReserveButton: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    val scroll = rememberScrollState(0)

    // Tapping outside the dialog and tapping the cancel row both end in onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(),
        // The points cover the price: the content with the reservation's notes and no shortfall.
        content = { DialogContentLambda(modifier, scroll, onDismissRequest, 0, comicReservationDialogData) { onClickReserveButton(comicReservationDialogData.point) }() }
    )
}
