/*
 * Wraps ReservationDialogContent in a Compose Dialog. The same onDismissRequest serves both the
 * dialog's own dismissal (back press or outside tap) and the content's cancel row, and
 * onClickReserveButton is passed straight through.
 */
package reservation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.window.Dialog
import com.calvotor.mage2.model.entity.ComicReservationDialogData

@Composable
fun ComicReservationCompactDialog(
    comicReservationDialogData: ComicReservationDialogData,
    onClickReserveButton: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    Dialog(
        onDismissRequest = onDismissRequest,
        content = {
            ReservationDialogContent(
                onDismissRequest = onDismissRequest,
                onClickReserveButton = onClickReserveButton,
                data = comicReservationDialogData
            )
        }
    )
}
