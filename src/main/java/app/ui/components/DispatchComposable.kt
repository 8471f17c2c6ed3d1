/*
 * Holds the inputs for one of two composables and draws it in Content. The action constructor sets
 * kind 0 and shows ActionButton2; the text constructor sets kind 1 and renders the string through
 * showHtmlText. Both store the TextUnit and Modifier the same way, so only arg changes type.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.notice.showHtmlText

/**
 * One class redraws two composables. kind picks which one is called and fixes the
 * runtime type of arg.
 */
class DispatchComposable {
    private val modifier: Modifier
    private val color: TextUnit
    private val kind: Int
    private val arg: Any

    constructor(
        action: Function0<Unit>,
        modifier: Modifier,
        color: TextUnit
    ) : this(0, color, modifier, action)

    constructor(
        text: String,
        color: TextUnit,
        modifier: Modifier
    ) : this(1, color, modifier, text)

    /**
     * Both public constructors pass through here with the kind marker first, so arg and kind
     * always match.
     */
    private constructor(
        kindMarker: Int,
        color: TextUnit,
        modifier: Modifier,
        arg: Any
    ) {
        this.color = color
        this.modifier = modifier
        this.arg = arg
        this.kind = kindMarker
    }

    @Composable
    fun Content() {
        when (this.kind) {
            0 -> {
                val colorValue = this.color
                val modifierValue = this.modifier
                // This unchecked cast holds because only the action constructor stores kind 0.
                val actionLambda = this.arg as Function0<Unit>
                ActionButton2(onClick = actionLambda, modifier = modifierValue, fontSize = colorValue)
            }
            else -> {
                // The TextUnit named color becomes the HTML text's second argument here, just as
                // it is the button's font size above.
                val colorValue = this.color
                val modifierValue = this.modifier
                val textValue = this.arg as String
                showHtmlText(
                    textValue,
                    colorValue,
                    modifierValue
                )
            }
        }
    }
}
