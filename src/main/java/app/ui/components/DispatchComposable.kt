package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.notice.NoticeDetailComposables

/**
 * A single restart lambda serves two composables. kind picks which one is called and fixes the
 * runtime type of arg.
 */
class DispatchComposable : Function2<Composer, Int, Unit> {
    private val modifier: Modifier
    private val changed: Int
    private val color: Long
    private val kind: Int
    private val arg: Any

    /**
     * This constructor sets kind 0, with the action in arg. Its parameter order is modifier then
     * color, the reverse of the text constructor.
     */
    constructor(
        action: Function0<Unit>,
        modifier: Modifier,
        color: Long,
        changed: Int
    ) : this(0, color, modifier, changed, action)

    constructor(
        text: String,
        color: Long,
        modifier: Modifier,
        changed: Int
    ) : this(1, color, modifier, changed, text)

    private constructor(
        kindMarker: Int,
        color: Long,
        modifier: Modifier,
        changedFlags: Int,
        arg: Any
    ) {
        this.changed = changedFlags
        this.color = color
        this.modifier = modifier
        this.arg = arg
        this.kind = kindMarker
    }

    override fun invoke(composer: Composer, updateFlags: Int) {
        // Every kind other than 0 takes the text path, so arg must be a String there or the cast
        // throws.
        when (this.kind) {
            0 -> {
                val updatedChanged = updateChangedFlags(this.changed or 1)
                val colorValue = this.color
                val modifierValue = this.modifier
                val actionLambda = this.arg as Function0<Unit>
                ActionButton2(actionLambda, modifierValue, colorValue, composer, updatedChanged)
            }
            else -> {
                val updatedChanged = updateChangedFlags(this.changed or 1)
                val colorValue = this.color
                val modifierValue = this.modifier
                val textValue = this.arg as String
                NoticeDetailComposables.showHtmlText(
                    textValue,
                    colorValue,
                    modifierValue,
                    composer,
                    updatedChanged
                )
            }
        }
    }
}
