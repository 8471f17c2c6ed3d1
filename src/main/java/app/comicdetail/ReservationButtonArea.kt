package app.comicdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comic.model.PossibilityState
import app.comic.model.PurchaseState

/**
 * The action row of the shown volume ([VolumeStatusRow]): trial, buy, read or reserve, by the
 * volume's [status]. The reserve controls are disabled while [shouldDisplayReservationText] (outside
 * the reservation hours).
 */
@Composable
fun ReservationButtonArea(
    onClickedTrialComic: VolumeActionLambda,
    onClickedLaunchComic: CarouselCallbackLambda,
    onClickReservationButton: VolumeActionLambda,
    point: Int,
    discountPoint: Int?,
    reservationPoint: Int?,
    status: PurchaseState,
    trialState: PossibilityState,
    shouldDisplayReservationText: Boolean,
) {
    // The row fills its bounds (fillMaxSize): as high as its 44dp controls and padding, so that the
    // bar at the page's bottom leaves the carousel and the volume's texts above it in sight.
    Box(modifier = Modifier.height(IntrinsicSize.Min)) { VolumeStatusRow(
        0,
        point,
        status,
        trialState,
        discountPoint,
        reservationPoint,
        onClickedTrialComic,
        onClickReservationButton,
        onClickedLaunchComic,
        shouldDisplayReservationText,
    ).Content() }
}
