package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SpacedContentLambda(
    val spacing: Float,
    val modifier: Modifier,
    val content: ComposableLambdaImpl,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming updateFlags is ignored. The captured flags get bit 0 set and pass through
     * updateChangedFlags before DpSlot runs.
     */
    override fun invoke(composer: Composer, updateFlags: Int) {
        DpSlot(
            spacing = this.spacing,
            modifier = this.modifier,
            content = this.content,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1)
        )
    }
}
