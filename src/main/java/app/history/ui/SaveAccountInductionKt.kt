/*
 * Shows the empty message for a history tab. For the PURCHASE tab, unless hidden, it also shows a
 * centered text whose first segment is a link. SaveAccountLinkText builds an annotated string
 * where only the top segment carries the "login" annotation and the link color. It then hands taps
 * to LoginLinkClickHandler, which calls the callback only for offsets inside that segment.
 */
package app.history.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.UseHistoryTab
import com.kodansha.kmanga.R
import app.ui.components.StyledText

@Composable
fun SaveAccountLinkText(
    onSaveAccountLinkClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The string is rebuilt on every recomposition. AnnotatedString compares by content, so the
    // remember below keeps the same handler as long as the text and the callback stay equal.
    val annotatedString = buildAnnotatedString {
        pushStringAnnotation("login", "login")
        withStyle(SpanStyle(color = colorResource(id = R.color.commonLinkText))) {
            append(stringResource(id = R.string.use_history_save_account_induction_split_top))
        }
        // pop closes the "login" annotation pushed above, so the middle and bottom segments carry
        // no annotation and taps on them are ignored.
        pop()
        append(stringResource(id = R.string.use_history_save_account_induction_split_middle))
        append(stringResource(id = R.string.use_history_save_account_induction_split_bottom))
    }
    ClickableText(
        text = annotatedString,
        style = TextStyle(
            color = colorResource(id = R.color.defaultTextBlack),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        onClick = remember(annotatedString, onSaveAccountLinkClicked) { LoginLinkClickHandler(
            annotatedString = annotatedString,
            onLinkClick = onSaveAccountLinkClicked
        ) }
    )
}

@Composable
fun SaveAccountInduction(
    type: UseHistoryTab,
    modifier: Modifier = Modifier,
    hideSaveButton: Boolean = false,
    onSaveAccountLinkClicked: () -> Unit = {}
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        StyledText(text = stringResource(id = type.emptyResId),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            color = colorResource(id = R.color.textLessFocus)
        )
        // The link appears only for the purchase tab when hideSaveButton is false. Every other tab
        // type shows just its message from type.emptyResId.
        if (!hideSaveButton && type == UseHistoryTab.PURCHASE) {
            Spacer(modifier = Modifier.height(48.dp))
            SaveAccountLinkText(onSaveAccountLinkClicked = onSaveAccountLinkClicked)
        }
    }
}
