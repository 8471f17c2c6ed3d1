/*
 * Draws a single-line text field of fixed 40dp height with a rounded border, a background fill and
 * a hint decoration. invoke maps a value, label and keyboard-type call onto renderTextField and
 * masks the text only for password keyboards. renderTextField chains the caller's modifier through
 * size, clip, border and background, then centres a BasicTextField inside a Box. Only the Done
 * keyboard action is wired, and it forwards to the optional onDone.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R

/** Utility functions for text input field UI components */
object TextInputFields {

    /**
     * The same field called by its value, label and keyboard: a password keyboard masks the text.
     * isError is taken for the callers' form and does not change the field.
     */
    @Composable
    operator fun invoke(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        keyboardType: KeyboardType,
        modifier: Modifier = Modifier,
        imeAction: ImeAction = ImeAction.Done,
        isError: Boolean = false,
        onDone: (() -> Unit)? = null,
    ) = renderTextField(value, onValueChange, label, keyboardType, modifier, imeAction, keyboardType != KeyboardType.Password, onDone)

    /** Renders a styled text input field with custom styling */
    @Composable
    fun renderTextField(
        textValue: String,
        onTextChanged: (String) -> Unit,
        textHint: String,
        inputType: KeyboardType,
        modifier: Modifier = Modifier,
        imeFlags: ImeAction = ImeAction.Done,
        passwordVisible: Boolean = true,
        onDone: (() -> Unit)? = null,
    ) {
        // The same colour styles the typed text and is passed to ListItemContent with the style.
        val strokeContent = colorResource(R.color.defaultTextBlack)
        val textStyle = TextStyle(
            color = strokeContent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        // The caller's modifier comes first, so its padding or offsets apply outside the
        // 40dp-high, full-width field.
        val fieldModifier = modifier.fillMaxWidth(1.0f).height(40.dp)
        val cornerRadius = 4.dp
        // Clipping precedes border and background, so the RectangleShape fill below is trimmed to
        // the 4dp rounded corners.
        val clipModifier = fieldModifier.clip(RoundedCornerShape(cornerRadius))
        val strokeColor = colorResource(R.color.profileSelectButtonBorder)
        // Border wraps background in the chain and draws its stroke after its content, so the
        // stroke stays visible on top of the fill.
        val borderModifier = clipModifier.border(1.dp, strokeColor, RoundedCornerShape(4.dp))
        val backgroundColor = colorResource(R.color.commonTextFieldBg)
        val fieldModifier2 = borderModifier.background(backgroundColor, RectangleShape)
        // For example, invoke with KeyboardType.Password passes false here, so the text is masked;
        // any other keyboard type passes true and shows it plainly.
        val visualTransform = if (passwordVisible) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        }
        Box(modifier = fieldModifier2) {
            // The horizontal padding insets the text by 16dp, and CenterStart centres the single
            // line vertically within the 40dp box.
            val textFieldRow = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterStart)
            // With the default ImeAction.Done, the keyboard shows a Done key that triggers the
            // handler below; other actions such as Next never reach onDone.
            val options = KeyboardOptions(keyboardType = inputType, imeAction = imeFlags)
            // The decoration lambda hands the inner field `it` to ListItemContent along with the
            // value and hint. BasicTextField shows editable text only where that decoration places
            // it. A null onDone makes the Done key do nothing.
            BasicTextField(
                value = textValue,
                onValueChange = onTextChanged,
                modifier = textFieldRow,
                textStyle = textStyle,
                singleLine = true,
                visualTransformation = visualTransform,
                keyboardOptions = options,
                keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
                cursorBrush = SolidColor(colorResource(R.color.colorPrimary)),
            ) { ListItemContent(textValue, textHint, textStyle, 0).Content(it) }
        }
    }
}
