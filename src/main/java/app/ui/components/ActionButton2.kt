/*
 * Collects the app's buttons under one object whose invoke operator makes ActionButton2(...) read
 * like a plain composable call. SimpleButton calls ConfigurableButton with outlined off.
 * ConfigurableButton either draws an OutlinedButton itself or hands off to invoke, so every filled
 * button shares the same colours and shape.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R

/**
 * The app's filled action button (white bold text on the primary colour, 4dp corners), and its
 * simple and outlined variants. A disabled button takes [androidColor] as its background.
 */
object ActionButton2 {

    @Composable
    operator fun invoke(
        text: String? = null,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isEnable: Boolean = true,
        fontSize: TextUnit = 14.sp,
        androidColor: Int = R.color.commonDefaultDisableButtonBg,
        buttonText: String? = null,
    ) {
        // Both flags must be true. For example, enabled = true with isEnable = false still gives a
        // disabled button drawn on the androidColor background.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && isEnable,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.colorPrimary),
                contentColor = Color.White,
                disabledBackgroundColor = colorResource(androidColor),
                disabledContentColor = Color.White,
            ),
        ) {
            // text wins over buttonText. With text = null and buttonText = "Buy" the label is
            // "Buy"; with both null it is empty.
            Text(text ?: buttonText.orEmpty(), fontSize = fontSize, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * The arguments are positional, in the order modifier, enabled, textSize, outlined. Reordering
     * ConfigurableButton's parameters would misroute them, and the button is always enabled.
     */
    @Composable
    fun SimpleButton(
        text: String,
        onClickAction: () -> Any,
        modifier: Modifier = Modifier,
        textSize: TextUnit = 14.sp,
    ) = ConfigurableButton(text, onClickAction, modifier, true, textSize, false)

    /** [outlined] draws the primary colour as border and text on white instead of as fill. */
    @Composable
    fun ConfigurableButton(
        text: String,
        onClickAction: () -> Any,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textSize: TextUnit = 14.sp,
        outlined: Boolean = false,
    ) {
        if (outlined) {
            val primary = colorResource(R.color.colorPrimary)
            // androidColor plays no part on this path; disabled colours come from
            // outlinedButtonColors' defaults.
            OutlinedButton(
                onClick = { onClickAction() },
                modifier = modifier,
                enabled = enabled,
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, primary),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = primary),
            ) {
                Text(text, fontSize = textSize, fontWeight = FontWeight.Bold)
            }
        } else {
            // The lambda drops onClickAction's Any result to fit () -> Unit. androidColor is not
            // passed, so a disabled filled button keeps the default disabled background.
            invoke(text = text, onClick = { onClickAction() }, modifier = modifier, enabled = enabled, fontSize = textSize)
        }
    }
}
