package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Composable lambda that renders a [TextInputFields.renderTextField] with
 * pre-configured parameters, allowing the caller to omit all arguments.
 */
class TextFieldContentLambda(
    private val textValue: String,
    private val onTextChanged: (String) -> Unit,
    private val textHint: String,
    private val inputType: KeyboardType,
    private val modifier: Modifier,
    private val imeFlags: ImeAction,
    private val passwordVisible: Boolean,
    private val onDone: (() -> Unit)?,
) {
    /** Invokes the text field with the pre-configured parameters */
    @Composable
    operator fun invoke() {
        // Fields are fixed when the object is built, so a changed textValue or callback needs a
        // new instance to show.
        TextInputFields.renderTextField(
            textValue = textValue,
            onTextChanged = onTextChanged,
            textHint = textHint,
            inputType = inputType,
            modifier = modifier,
            imeFlags = imeFlags,
            passwordVisible = passwordVisible,
            onDone = onDone,
        )
    }
}
