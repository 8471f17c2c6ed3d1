package app.comicdetail

import androidx.compose.runtime.Composable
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
    VolumeStatusRow(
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
    ).Content()
}
