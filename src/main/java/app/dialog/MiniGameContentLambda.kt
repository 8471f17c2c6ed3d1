/*
 * Draws the body of the mini-game dialog. A background-colored box holds a banner image with a
 * centered column over it: a message, one treasure image, two more treasures side by side, and a
 * footer image. Below the box sits a close button aligned to the end edge. Every treasure and the
 * close button get a ClickActionLambda. Treasures 1 to 3 send RESULT_OK to the owning fragment,
 * and the close button's variant 4 falls through to the dismiss branch.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

class MiniGameContentLambda(
    private val owner: MiniGameDialogFragment,
    variant: Int
) {
    @Composable
    operator fun invoke() {
        // UIの配置用Column
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A Box stacks its children, so the banner image and the text column are drawn over
            // each other, both centered in the box.
            Box(
                Modifier.background(colorResource(R.color.commonDefaultBg), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The banner takes 16dp in three of its four padding values and 4dp in the last.
                Image(
                    painterResource(2131231511),
                    null,
                    Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp).fillMaxWidth(1.0f),
                    contentScale = ContentScale.Crop
                )
                // テキスト表示
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The letter spacing is taken from the theme's button typography rather than
                    // its body text style.
                    StyledText(
                        stringResource(R.string.mini_game_unopened_message),
                        color = colorResource(R.color.dialogMiniGameMessageText),
                        fontWeight = FontWeight.Bold,
                        letterSpacing = MaterialTheme.typography.button.letterSpacing,
                        textAlign = TextAlign.Center
                    )
                    // The top treasure uses variant 1; it triggers the same sendResult(RESULT_OK)
                    // call as variants 2 and 3.
                    TreasureButton(1, Modifier.padding(8.dp))
                    // ボタン表示位置用Row
                    Row {
                        // The two buttons mirror each other around the spacer.
                        TreasureButton(2, Modifier.padding(start = 8.dp))
                        // The spacer has no content, so 16dp of padding on every side makes it
                        // 32dp wide and 32dp tall between the two lower treasures.
                        Spacer(Modifier.padding(16.dp))
                        TreasureButton(3, Modifier.padding(end = 8.dp))
                    }
                    // With Fit and wrapContentSize, the footer image keeps its own size and is
                    // scaled down only if it does not fit.
                    Image(
                        painterResource(2131231513),
                        null,
                        Modifier.padding(top = 16.dp).wrapContentSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // Variant 4 matches none of 0 to 3 in ClickActionLambda, so it reaches the else branch
            // and dismisses the dialog.
            val onClose = remember(owner) { ClickActionLambda(owner, 4) }
            // align(End) works in the outer Column, so the button sits at the end edge below the
            // box. buttonColors takes the background color first and the content color second.
            Button(
                onClose,
                Modifier.align(Alignment.End).padding(end = 16.dp, bottom = 4.dp),
                colors = ButtonDefaults.buttonColors(
                    colorResource(R.color.commonDefaultBg),
                    colorResource(R.color.miniGameYetDialogButtonText)
                )
            ) {
                // The label takes its color from the content color set in the button colors.
                Text(stringResource(R.string.common_dialog_close))
            }
        }
    }

    /** One treasure button; the remembered action is rebuilt only when the owner changes. */
    @Composable
    private fun TreasureButton(variant: Int, padding: Modifier) {
        // remember is keyed by position in the composition, so each of the three call sites keeps
        // its own action instance.
        val action = remember(owner) { ClickActionLambda(owner, variant) }
        // The click comes from clickableWithoutRipple, which passes a null indication to
        // clickable, so a tap shows no ripple.
        Image(
            painterResource(2131231512),
            null,
            MiniGameDialogFragment.clickableWithoutRipple(owner, padding.wrapContentSize(), action),
            contentScale = ContentScale.Fit
        )
    }
}
