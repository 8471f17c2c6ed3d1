/*
 * Builds the closing screen shown at the end of a trial reading. It is a centered column with a
 * bold prompt, a cover thumbnail, an optional notice balloon, a read-again button and a favorite
 * button. lastPageTrialContent reads the device orientation to size its vertical gaps, then
 * composes the two button helpers and passes the callbacks straight through. No state is kept
 * here, so the favorite label changes only when the caller recomposes with a new isFavorite.
 */
package app.viewer.lastpage

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import app.ui.components.NoticeBalloon
import app.ui.components.StyledText
import app.ui.components.ThumbnailImage
import app.ui.modifier.intervalClickable as singleClickable

/**
 * Draws a fixed 228x48dp row with an icon and a label, and picks all four resources from
 * isFavorite in one branch.
 */
@Composable
fun favoriteButton(
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit
) {
    // Resource ids: background color, icon, label, label color
    val (backgroundColorResId, iconResId, textResId, textColorResId) = if (isFavorite) {
        // The destructuring takes the elements by position, so each branch must keep the same
        // order. When isFavorite is true, the row gets the off background, the white icon, the
        // already-favorite label and the default button text color.
        arrayOf(
            R.color.viewerLastPageButtonOffBg,
            R.drawable.icon_favorite_white_16px,
            R.string.viewer_already_favorite,
            R.color.commonDefaultButtonText
        )
    } else {
        arrayOf(
            R.color.viewerLastPageButtonOnBg,
            R.drawable.icon_favorite_off_16px,
            R.string.viewer_last_page_trial_favorite_button,
            R.color.defaultTextBlack
        )
    }

    // Only clickable while the title is not yet a favorite
    val modifier = if (isFavorite) {
        Modifier
            .width(228.dp)
            .height(48.dp)
            .background(colorResource(id = backgroundColorResId), RoundedCornerShape(4.dp))
    } else {
        // The click handler is attached only in the branch where isFavorite is false. After the
        // caller flips isFavorite to true, the first branch is used and further taps do nothing.
        Modifier
            .width(228.dp)
            .height(48.dp)
            .singleClickable { onFavoriteClick() }
            .background(colorResource(id = backgroundColorResId), RoundedCornerShape(4.dp))
    }

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        StyledText(
            text = stringResource(id = textResId),
            color = colorResource(id = textColorResId),
            fontSize = 12.sp
        )
    }
}

/**
 * Matches the favorite button's 228x48dp size so the two stack evenly. Setting elevation to null
 * drops the button shadow, and the 16dp side padding leaves 196dp for the content.
 */
@Composable
fun readAgainButton(
    pageNumber: Int,
    totalPages: Int,
    onReadAgainClick: () -> Unit
) {
    Button(
        onClick = onReadAgainClick,
        modifier = Modifier
            .width(228.dp)
            .height(48.dp),
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.dialogPointButtonBg),
            contentColor = colorResource(id = R.color.commonDefaultButtonText)
        ),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
    ) {
        // PickerDialog takes totalPages first and pageNumber second, which is the reverse of this
        // function's parameter order. Swapping the two arguments here would mix them up.
        PickerDialog(totalPages, pageNumber)
    }
}


@Composable
fun lastPageTrialContent(
    imageUrl: String,
    pageNumber: Int,
    totalPages: Int,
    subtitle: String,
    isFavorite: Boolean,
    onReadAgainClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // In portrait the title and image gaps are 24dp and 16dp. Landscape uses 8dp for both, which
    // saves 24dp of height on the shorter screen.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val titleSpacing = if (isLandscape) 8.dp else 24.dp
    val imageSpacing = if (isLandscape) 8.dp else 16.dp

    // The column fills the whole area and centers its children on both axes, so the extra space is
    // split above and below the block.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText(
            text = stringResource(id = R.string.viewer_last_page_trial_text),
            color = colorResource(id = R.color.defaultTextBlack),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(titleSpacing))
        // The 120x180dp box gives the cover a 2:3 frame with a 1dp square border.
        ThumbnailImage(
            imageUrl,
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .border(1.dp, colorResource(id = R.color.commonThumbnailCoveringBorder), RectangleShape),
            null,
            null
        )
        Spacer(modifier = Modifier.height(imageSpacing))
        // isBlank treats a whitespace-only subtitle such as "  " as empty, so a 16dp spacer is
        // shown instead of the balloon. The balloon branch adds no gap below itself.
        if (!subtitle.isBlank()) {
            NoticeBalloon.showNoticeBalloon(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // pageNumber and totalPages are passed by name, and the click callback is passed by
        // position.
        readAgainButton(pageNumber = pageNumber, totalPages = totalPages, onReadAgainClick)
        // Keeps a 16dp gap between the read-again and favorite buttons.
        Spacer(modifier = Modifier.height(16.dp))
        favoriteButton(isFavorite = isFavorite, onFavoriteClick = onFavoriteClick)
    }
}
