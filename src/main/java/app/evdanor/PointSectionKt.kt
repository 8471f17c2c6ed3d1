/*
 * Lays out the point-purchase block as a centred column: a row with the user's own points, a
 * status-dependent point-back message, a full-width purchase button, an optional point-back banner
 * and a fixed note at the bottom. PointSection decides which pieces appear from type and
 * pointBack, and hands paidPoint, buyState and onPurchaseClicked straight to PointBackButton. In
 * PointBackButton, buyState is the single switch for both the button's background colour and
 * whether clicks reach onPurchaseClicked. Five file-level test tags, each obtained through
 * TestTagDelegate, mark the children that tests look up.
 */
package app.evdanor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.model.PointStatus
import app.ui.components.BodyText
import app.ui.components.noticeBalloon
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable
import app.testtag.TestTagDelegate
import com.kodansha.kmanga.R
import java.text.NumberFormat

/**
 * Each tag is attached to exactly one child with testTag; the button's tag is not set inside
 * PointBackButton but travels in on the modifier PointSection passes to it.
 */
private val ownPointValueTestTag by TestTagDelegate
private val pointBackTextTestTag by TestTagDelegate
private val paidPointButtonTestTag by TestTagDelegate
private val noteTextTestTag by TestTagDelegate
private val pointBackDetailTestTag by TestTagDelegate

/**
 * ownPoint and paidPoint are drawn as given, so callers must format them; only pointBack is
 * formatted here, and the banner appears only when it is at least 1.
 */
@Composable
fun PointSection(
    ownPoint: String,
    type: PointStatus,
    pointBackText: String,
    paidPoint: String,
    pointBack: Int,
    buyState: Boolean,
    onPurchaseClicked: PurchaseClickAction,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier styles only this column; each child below starts from a fresh
    // Modifier.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .background(
                color = colorResource(id = R.color.commonDefaultBg),
                shape = RectangleShape
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The row has no width modifier, so it wraps its content and the column's
        // CenterHorizontally centres it.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            StyledText(
                text = stringResource(id = R.string.my_page_top_own_point),
                color = colorResource(id = R.color.textLessFocus),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The value is shown unchanged at 16 sp beside the 14 sp label, separated by the 4 dp
            // spacer.
            StyledText(
                text = ownPoint,
                modifier = Modifier.testTag(ownPointValueTestTag),
                color = colorResource(id = R.color.commonPointText),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }

        // Only NOT_EXIST shows the text inline, with 8 dp above and below.
        // NOT_REACHED shows it in a noticeBalloon after 12 dp. Every other status
        // shows no text, only the 12 dp gap.
        when (type) {
            PointStatus.NOT_EXIST -> {
                Spacer(modifier = Modifier.height(8.dp))
                StyledText(
                    text = pointBackText,
                    modifier = Modifier
                        .testTag(pointBackTextTestTag),
                    color = colorResource(id = R.color.evdaNorPointBackDetail),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            PointStatus.NOT_REACHED -> {
                Spacer(modifier = Modifier.height(12.dp))
                noticeBalloon(pointBackText)
            }

            PointStatus.POINT_BACK -> {
                Spacer(modifier = Modifier.height(12.dp))
            }

            else -> {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // This modifier is applied to PointBackButton's Surface, so fillMaxWidth spans the
        // column's width inside its 16 dp horizontal padding and the test tag marks the whole
        // button.
        PointBackButton(
            paidPoint = paidPoint,
            onPurchaseClicked = onPurchaseClicked,
            buyState = buyState,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(paidPointButtonTestTag),
        )

        // Zero or negative pointBack skips the banner and its 8 dp spacer entirely; for pointBack
        // = 1500 the default-locale number format gives, for example, "1,500" in an English
        // locale, which fills the string resource's format argument.
        if (pointBack < 1) {
            // NOP
        } else {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(id = R.color.commonPointBackBg),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(vertical = 8.dp),
            ) {
                BodyText(
                    text = stringResource(
                        id = R.string.bulk_buy_dialog_point_back_android,
                        NumberFormat.getNumberInstance().format(pointBack)
                    ),
                    R.color.dialogEpisodeBuySubText,
                    modifier = Modifier.testTag(pointBackDetailTestTag)
                )
            }
        }

        // The note is always shown, 8 dp below the banner when it is present, otherwise below the
        // button.
        Spacer(modifier = Modifier.height(8.dp))
        StyledText(
            text = stringResource(id = R.string.bulk_buy_free_episode_not_selectable),
            modifier = Modifier.testTag(noteTextTestTag),
            color = colorResource(id = R.color.textLessFocus),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * modifier has no default here, so every caller must supply one; the one from PointSection carries
 * the width and the test tag.
 */
@Composable
fun PointBackButton(
    paidPoint: String,
    onPurchaseClicked: PurchaseClickAction,
    modifier: Modifier,
    buyState: Boolean,
) {
    val enabled = buyState
    // The Surface's 4 dp rounded shape clips the rectangular background of the row below, and zero
    // elevation leaves the button without a shadow.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        // Height stays between 44 and 100 dp, and the clickable area is the whole row, icon and
        // text included.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .background(
                    color = colorResource(
                        id = if (enabled) R.color.evdaNorPurchaseEnabledBg else R.color.evdaNorPurchaseDisabledBg
                    ),
                    shape = RectangleShape
                )
                .heightIn(min = 44.dp, max = 100.dp)
                // Clicks are ignored for 500 ms after a previous click.
                .intervalClickable(500L, enabled) { onPurchaseClicked() }
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and only the paidPoint text is read.
            Image(
                painter = painterResource(id = R.drawable.icon_point_white),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(8.dp))
            StyledText(
                text = paidPoint,
                color = colorResource(id = R.color.commonDefaultButtonText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
