package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TitleComposable(
    val text: String,
    val modifier: Modifier,
    val textColor: Long,
    val changed: Int,
    val extraFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * updateFlags is unused. Only changed gets bit 0 set before the call, and extraFlags passes
     * through unchanged.
     */
    override fun invoke(composer: Composer, updateFlags: Int) {
        TitleText(
            text = this.text,
            modifier = this.modifier,
            textColor = this.textColor,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1),
            extraFlags = this.extraFlags
        )
    }
}
