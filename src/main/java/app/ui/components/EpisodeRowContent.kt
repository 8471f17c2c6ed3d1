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
    // Redraws the reservation dialog's reserve button with the same arguments.
    ReservationButtonContent(
        onClick = onClick,
        label = text,
        fontSize = fontSize,
        modifier = modifier,
    )
}
