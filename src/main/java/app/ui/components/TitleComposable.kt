package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class TitleComposable(
    val text: String,
    val modifier: Modifier,
    val textColor: Color
) {
    /**
     * Draws TitleText again with the captured text, modifier and colour.
     */
    @Composable
    fun Content() {
        TitleText(
            text = this.text,
            modifier = this.modifier,
            color = this.textColor
        )
    }
}
