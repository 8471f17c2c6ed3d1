/*
 * Draws the badges above a volume's actions: an optional notice banner and an optional badge with
 * a shine icon, placed side by side or stacked. ReservationBlock decides which badges are visible
 * and how to arrange them, and VolumeSection places them. Both badges set
 * viewModel.isBadgeColumnLayout to true when their text wraps past one line. ReservationBlock
 * reads that flag to choose a Column over a Row, and only CarouselCallbackLambda's volume switch
 * sets it back to false.
 */
package app.comicdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import app.ui.theme.fontSizeOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.viewmodel.TitleDetailViewModel2
import com.kodansha.kmanga.R
import app.ui.components.StyledText
import app.util3.ComposeUtil

/**
 * Despite the parameter names, isFree controls only the notice banner and isNotLogin only the
 * shine badge; ReservationBlock passes its two visibility flags into them.
 */
@Composable
fun VolumeSection(
    viewModel: TitleDetailViewModel2,
    noticeTicket: String,
    convert: String,
    isFree: Boolean,
    isNotLogin: Boolean,
    modifier: Modifier = Modifier,
) {
    if (isFree) {
        NoticeBanner(viewModel, noticeTicket)
    }
    if (isNotLogin) {
        // The 8 dp gap is added only when both badges are shown.
        if (isFree) {
            Spacer(modifier = Modifier.size(8.dp))
        }
        ShineBadge(viewModel, convert)
    }
}

@Composable
fun ShineBadge(viewModel: TitleDetailViewModel2, text: String) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .background(
                color = colorResource(id = R.color.commonUnderLayerBg),
                shape = RoundedCornerShape(4.dp)
            )
            .heightIn(min = 20.dp)
    ) {
        // The icon box fills the row's height and pins the icon to the top, so a wrapped text
        // keeps the icon beside its first line.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .wrapContentWidth(),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_shine_black_10px),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp, top = 7.dp)
                        .size(10.dp)
                )
            }
            Spacer(modifier = Modifier.width(2.dp))

            // Start padding is 0 dp because the 2 dp spacer already separates the text from the
            // icon.
            StyledText(
                modifier = Modifier.padding(start = 0.dp, top = 4.dp, bottom = 4.dp, end = 4.dp),
                text = text,
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = fontSizeOf(12),
                // a wrapped badge text switches the badges to a stacked layout
                onTextLayout = { if (it.lineCount > 1) viewModel.isBadgeColumnLayout.value = true },
            )

        }
    }
}

@Composable
fun ReservationBlock(
    viewModel: TitleDetailViewModel2,
    isState: Int,
    resText: String,
    displayText: String,
    modifier: Modifier = Modifier,
) {
    // Once either badge has wrapped, both badges are stacked vertically.
    val showNotice = viewModel.isBadgeColumnLayout.value
    // The notice banner is hidden for isState 3 or 5 or a blank resText; for example, isState 4
    // with a non-blank resText shows it.
    val showResBadge = !(isState == 3 || isState == 5 || resText.isBlank())
    val showConvert = displayText.isNotBlank()


    if (showNotice) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VolumeSection(viewModel, resText, displayText, showResBadge, showConvert)
        }

    } else {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {


            VolumeSection(
                viewModel,
                resText,
                displayText,
                showResBadge,
                showConvert
            )
        }
    }

    // The 12 dp bottom gap appears only when at least one badge is visible, so an empty block adds
    // no height.
    if (showResBadge || showConvert) {
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
fun NoticeBanner(viewModel: TitleDetailViewModel2, text: String) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .background(
                color = colorResource(id = R.color.noticeBackground),
                shape = RoundedCornerShape(4.dp)
            )
            .heightIn(min = 20.dp)
    ) {
        StyledText(
            modifier = Modifier.padding(4.dp),
            text = text,
            color = colorResource(id = R.color.commonTextFieldBg),
            fontSize = fontSizeOf(12),
            fontWeight = FontWeight.Bold,
            // a wrapped badge text switches the badges to a stacked layout
            onTextLayout = { if (it.lineCount > 1) viewModel.isBadgeColumnLayout.value = true },
        )
    }
}
