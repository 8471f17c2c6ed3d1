package app.comments

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText

class TitleTextLambda(
    private val picker: PickerDialog
) {
    @Composable
    operator fun invoke() {
        // Shows the picker's title string resource on a single line, spaced like the theme's k
        // style.
        StyledText(
            text = stringResource(id = picker.titleResId),
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.k.letterSpacing,
            maxLines = 1
        )
    }
}
