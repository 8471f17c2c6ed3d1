package reservation.dialog

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * Picks the dialog by whether the account's points cover the reservation price. Both variants
 * render the same ReservationDialogContent.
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
        content = {
            ReservationDialogContent(
                onDismissRequest = onDismissRequest,
                onClickReserveButton = onClickReserveButton,
                comicReservationDialogData
            )
        }
    )
}
