package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

@Composable
public fun EpisodeRowContent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
) {
    // The arguments are passed by position, so their order must match ReservationButton's
    // parameters.
    ReservationButton(
        text,
        onClick,
        modifier,
        fontSize,
    )
}
