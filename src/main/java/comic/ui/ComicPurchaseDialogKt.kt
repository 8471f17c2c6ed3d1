/*
 * Renders a comic purchase dialog from a single ComicStatusResponse, with no state of its own
 * beyond what the response and callbacks supply. PurchaseDialog opens a Compose Dialog whose
 * content comes from DialogContentLambda, given the modifier, the status and three click
 * callbacks. The other composables each read the response independently: a cover-and-title header,
 * optional point-back and campaign lines, a purchase or buy-points button, and the balance with
 * any shortfall. PurchaseButtons and OwnPointsInfo each work out the price the same way,
 * discountPoint when positive and point otherwise, and compare it with accountPoint to pick their
 * branch.
 */
package comic.ui

import app.functions.DialogContentLambda
import app.ui.components.noticeBalloon
import app.ui.components.StyledText
import app.ui.components.TitleText
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicStatusResponse
import java.text.NumberFormat

/**
 * Only onDismissRequest goes to Dialog itself, which calls it when the dialog asks to close. The
 * modifier and the three click callbacks are passed on to DialogContentLambda unchanged.
 */
@Composable
fun PurchaseDialog(
    comicStatus: ComicStatusResponse,
    onClickedPurchaseComic: () -> Unit,
    onClickedPurchasePoint: () -> Unit,
    onClickedCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        content = { DialogContentLambda(modifier, comicStatus, onClickedPurchaseComic, onClickedPurchasePoint, onClickedCancel).invoke() }
    )
}

/**
 * Lays the cover and the text column side by side with 24dp padding on the top and sides. The
 * title wraps to at most three lines, while the author is cut to one line with an ellipsis.
 */
@Composable
fun ComicHeader(response: ComicStatusResponse) {
    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 87x130dp box, together with ContentScale.Fit, keeps the cover's aspect ratio.
        // An image with a different shape is centred inside the box with empty margins.
        Box(
            modifier = Modifier.width(87.dp).height(130.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the cover as decorative for accessibility services.
            // The border is drawn around the image's own bounds, not around the box.
            AsyncImage(
                model = response.coverImageUrl,
                contentDescription = null,
                modifier = Modifier.border(
                    1.dp,
                    colorResource(R.color.commonThumbnailCoveringBorder),
                    RectangleShape
                ),
                contentScale = ContentScale.Fit
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleText(
                text = response.comicName,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("purchase_comic_dialog_comic_name_tag"),
                maxLines = 3
            )
            Spacer(modifier = Modifier.height(4.dp))
            StyledText(
                text = response.authorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("purchase_comic_dialog_author_name_tag"),
                color = colorResource(R.color.dialogComicPurchaseSubText),
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * A null pointBack is treated as 0 and a null campaignText as empty. Each part is shown only if it
 * has content: pointBack above 0, or campaign text that is not blank.
 */
@Composable
fun PointBackAndCampaign(response: ComicStatusResponse) {
    val pointBack = response.pointBack ?: 0
    val campaign = response.campaignText ?: ""
    val hasPointBack = pointBack > 0
    val hasCampaign = campaign.isNotBlank()

    if (hasPointBack) {
        Spacer(modifier = Modifier.height(12.dp))
        StyledText(
            text = stringResource(
                R.string.purchase_comic_dialog_point_back,
                NumberFormat.getNumberInstance().format(pointBack)
            ),
            modifier = Modifier.testTag("purchase_comic_dialog_point_back_text_tag"),
            color = colorResource(R.color.dialogComicPointBackText),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
    if (hasCampaign) {
        // The balloon has no vertical spacer of its own. When point-back is shown too, the 12dp
        // spacer after it separates the two.
        noticeBalloon(campaign, Modifier.padding(horizontal = 24.dp), maxLines = 1, ellipsize = true)
    }
    // Nothing was shown above, so keep some space instead
    if (!hasPointBack && !hasCampaign) {
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Chooses exactly one button. When the balance covers the price, it shows the purchase button that
 * calls onClickedPurchaseComic; otherwise it shows the buy-points button that calls
 * onClickedPurchasePoint.
 */
@Composable
fun PurchaseButtons(
    response: ComicStatusResponse,
    onClickedPurchaseComic: () -> Unit,
    onClickedPurchasePoint: () -> Unit
) {
    val accountPoint = response.accountPoint
    val point = response.point
    val discountPoint = response.discountPoint ?: 0
    // A null or zero discountPoint falls back to the regular price. For example, point 100 with
    // discountPoint 80 gives a price of 80, while point 100 with a null discountPoint gives 100.
    val pointToPurchase = if (discountPoint > 0) {
        discountPoint
    } else {
        point
    }
    // An equal balance counts as enough. accountPoint 80 against a price of 80 shows the purchase
    // button.
    val havePoint = accountPoint >= pointToPurchase
    if (havePoint) {
        Button(
            onClick = onClickedPurchaseComic,
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .heightIn(min = 48.dp)
                .testTag("purchase_comic_dialog_purchase_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                colorResource(R.color.dialogComicPurchasePointUseButtonBg),
                colorResource(R.color.dialogComicPurchasePointButtonText)
            ),
            content = {
                Column(verticalArrangement = Arrangement.Top) {
                    // A discounted price is shown together with the regular price
                    val purchaseableCommonStyledText = when {
                        // With point 100 and discountPoint 80, the inserted text is "80 ( 100 )".
                        // The values are converted with plain string templates, so no locale
                        // grouping is applied here.
                        discountPoint > 0 -> {
                            val prefix = "$discountPoint"
                            buildString {
                                append(prefix)
                                append(" ( ")
                                append(point)
                                append(" )")
                            }
                        }
                        else -> {
                            "$pointToPurchase"
                        }
                    }
                    StyledText(
                        text = stringResource(R.string.purchase_comic_dialog_purchase_use_point, purchaseableCommonStyledText),
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp
                    )
                }
            })
    } else {
        Button(
            onClick = onClickedPurchasePoint,
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .height(48.dp)
                .testTag("purchase_comic_dialog_insufficient_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                colorResource(R.color.dialogComicPurchasePointButtonBg),
                colorResource(R.color.dialogComicPurchasePointButtonText)
            ),
            content = {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.purchase_comic_dialog_insufficient_button),
                    fontWeight = FontWeight.Bold
                )
            }
        )
    }
}

/**
 * The price rule and the havePoint test repeat those in PurchaseButtons. Both must change
 * together, or the button and the shortfall line could disagree about whether the user can afford
 * the comic.
 */
@Composable
fun OwnPointsInfo(response: ComicStatusResponse) {
    val accountPoint = response.accountPoint
    val point = response.point
    val discountPoint = response.discountPoint ?: 0
    val pointToPurchase = if (discountPoint > 0) {
        discountPoint
    } else {
        point
    }
    val havePoint = accountPoint >= pointToPurchase
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The balance is shown in every case, formatted with locale grouping like the point-back
        // value.
        StyledText(
            text = stringResource(
                R.string.purchase_dialog_episode_own_points,
                NumberFormat.getNumberInstance().format(accountPoint)
            ),
            modifier = Modifier.testTag("purchase_comic_dialog_own_point_tag"),
            color = colorResource(R.color.dialogComicPurchaseSubText),
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        // This branch runs only when accountPoint is below the price, so the difference is always
        // positive. For example, a price of 80 and a balance of 50 shows a shortfall of 30.
        if (!havePoint) {
            Spacer(modifier = Modifier.height(4.dp))
            StyledText(
                text = stringResource(
                    R.string.purchase_dialog_episode_shortfall_point_amount,
                    NumberFormat.getNumberInstance().format(pointToPurchase - accountPoint)
                ),
                modifier = Modifier.testTag("purchase_comic_dialog_shortfall_point_tag"),
                color = colorResource(R.color.dialogPurchaseEpisodeShortfallItemAmountText),
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
        // Gives the balance block 12dp of space below, matching the 12dp above it.
        Spacer(modifier = Modifier.height(12.dp))
    }

}
