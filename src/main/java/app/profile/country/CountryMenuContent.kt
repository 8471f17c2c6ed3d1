/*
 * Draws the country menu card: a bold centered title row, then three full-width tappable rows for
 * accept, deny and cancel, with a divider after each row. The Column fills the width, sizes to its
 * content and paints a background with 4dp rounded corners. The caller's modifier comes first in
 * that chain. Each row only forwards a tap to its callback through the clickableAction extension,
 * so dismissal and results are left to whoever supplies the callbacks.
 */
package app.profile.country

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.clickableAction as clickAction
import com.kodansha.kmanga.R

/**
 * Holds no remembered state, so each recomposition redraws purely from the callbacks and modifier
 * passed in.
 */
@Composable
fun CountryMenuContent(
    modifier: Modifier,
    onClickedAccept: () -> Unit,
    onClickedDeny: () -> Unit,
    onClickedCancel: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = colorResource(id = R.color.commonDefaultBg),
                    shape = RoundedCornerShape(4.dp),
                ),
    ) {
        // The 64dp title row has no click handler; only the three rows below it respond to taps.
        Box(
            modifier = Modifier.fillMaxWidth().height(64.dp),
        ) {
            Text(
                text = stringResource(id = R.string.profile_setting_title_country),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        Divider()
        // The accept and deny rows are both 48dp tall and use the primary color. maxLines = 1
        // stops a long localized label from wrapping inside the fixed height.
        Box(
            modifier =
                Modifier.fillMaxWidth().height(48.dp).clickAction { onClickedAccept() },
        ) {
            Text(
                text = stringResource(id = R.string.profile_country_dialog_accept),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        Divider()
        Box(
            modifier =
                Modifier.fillMaxWidth().height(48.dp).clickAction { onClickedDeny() },
        ) {
            Text(
                text = stringResource(id = R.string.profile_country_dialog_deny),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        Divider()
        // The cancel row is slightly taller at 52dp and uses a muted text color, which sets it
        // apart from the two choices above.
        Box(
            modifier =
                Modifier.fillMaxWidth().height(52.dp).clickAction { onClickedCancel() },
        ) {
            Text(
                text = stringResource(id = R.string.common_dialog_cancel),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.textLessFocus),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        // This last divider also closes the card below the cancel row.
        Divider()
    }
}
