/*
 * Builds the body of the favorite action menu as a centered column of four full-width 72dp rows: a
 * bold title row, then rows whose taps call the pin, delete and cancel callbacks. Each tappable
 * row wraps its callback in a remembered no-argument lambda and passes it to
 * ClickableModifier.throttledClickable with the same 100L and false arguments, so the three rows
 * are set up identically. The menu keeps no state of its own, and any dismissal after a choice is
 * left to the callbacks.
 */
package app.favorite.ui

import app.dialog.FavoriteMenuLambda
import app.ui.modifier.ClickableModifier
import app.ui.components.StyledText
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R

// Title row followed by the pin, delete and cancel rows, separated by dividers
@Composable
fun FavoriteMenuContent(
    onClickedPin: FavoriteMenuLambda,
    onClickedDelete: FavoriteMenuLambda,
    onClickedCancel: FavoriteMenuLambda,
    pinText: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The title row has no click handler and only centers the heading in a fixed 72dp box.
        Box(modifier = Modifier.fillMaxWidth().height(72.dp)) {
            StyledText(
                text = stringResource(R.string.favorite_menu_dialog_title),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.defaultTextBlack),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        Divider(color = colorResource(R.color.listSeparator))

        // remember keyed on onClickedPin keeps the same wrapper lambda across recompositions and
        // rebuilds it only when a different callback instance is passed in; the delete and cancel
        // rows follow the same rule with their own callbacks.
        Box(
            modifier = ClickableModifier.throttledClickable(
                Modifier.fillMaxWidth().height(72.dp),
                100L, false, remember(onClickedPin) { { onClickedPin.invoke() } }
            )
        ) {
            // The pin label comes from the caller, unlike the other rows, which read string
            // resources, so the caller decides its wording.
            StyledText(
                text = pinText,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.link),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        Divider(color = colorResource(R.color.listSeparator))

        Box(
            modifier = ClickableModifier.throttledClickable(
                Modifier.fillMaxWidth().height(72.dp),
                100L, false, remember(onClickedDelete) { { onClickedDelete.invoke() } }
            )
        ) {
            StyledText(
                text = stringResource(R.string.favorite_menu_dialog_delete),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.link),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        Divider(color = colorResource(R.color.listSeparator))

        Box(
            modifier = ClickableModifier.throttledClickable(
                Modifier.fillMaxWidth().height(72.dp),
                100L, false, remember(onClickedCancel) { { onClickedCancel.invoke() } }
            )
        ) {
            // Cancel uses the less-focus text color, while the pin and delete labels use the link
            // color.
            StyledText(
                text = stringResource(R.string.common_dialog_cancel),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.textLessFocus),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
