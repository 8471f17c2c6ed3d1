/*
 * Draws a 72dp circular button holding an icon and a formatted count, with a caption under it, for
 * one favorite or comment state. The outer column stacks the circle and the caption. The caller's
 * modifier sizes only that outer column, while the circle uses its own fixed modifier. Each
 * colour, icon and string comes from a separate when on the ordinal, and every when covers only
 * ordinals 0 to 4. Any other ordinal throws NoWhenBranchMatchedException, so the enum and these
 * tables must change together.
 */
package app.viewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.comic.model.FavoriteAction
import app.purchase.ApiLookups
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as clickableArea
import app.ui.theme.fontSizeOf
import com.kodansha.kmanga.R

// Colors, icon and label are picked by the position of the action in FavoriteAction.
@Composable
fun FavoriteButton(
    action: FavoriteAction,
    count: Int,
    onFavoriteButtonClick: (() -> Unit)?,
    modifier: Modifier,
) {
    // The handler is wrapped in a lambda remembered with the handler as key, so the click callback
    // stays the same across recompositions until a different handler is passed. A null handler
    // leaves the circle not clickable.
    val click = if (onFavoriteButtonClick != null) {
        Modifier.clickableArea(onClick = remember(onFavoriteButtonClick) { { onFavoriteButtonClick() } })
    } else {
        Modifier
    }
    // Ordinals 1 and 3 get the "on" background and 0, 2 and 4 the "off" one; for example, ordinal
    // 3 gives an on background behind a tinted balloon icon.
    val backgroundColor = when (action.ordinal) {
        0, 2, 4 -> R.color.viewerLastPageButtonOffBg
        1, 3 -> R.color.viewerLastPageButtonOnBg
        else -> throw NoWhenBranchMatchedException()
    }
    // The clip comes before the background, so the rectangular fill is drawn only inside the
    // circle.
    val buttonModifier = click
        .size(72.dp)
        .clip(CircleShape)
        .background(colorResource(backgroundColor), RectangleShape)
    // A null tint leaves the drawable's own colours for ordinals 0 to 2; ordinals 3 and 4 recolour
    // the balloon icon to match their background.
    val tintColor = when (action.ordinal) {
        0, 1, 2 -> null
        3 -> R.color.viewerLastPageButtonOnText
        4 -> R.color.commonDefaultButtonText
        else -> throw NoWhenBranchMatchedException()
    }
    val renderFavoriteImage = tintColor?.let { color ->
        ColorFilter.tint(colorResource(color))
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = buttonModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Ordinals 0 and 2 share the off icon and differ only in their caption below.
            val favoriteImage = when (action.ordinal) {
                0, 2 -> R.drawable.icon_viewer_favorite_off
                1 -> R.drawable.icon_favorite_orange_24px
                3, 4 -> R.drawable.icon_ballon_white_28px
                else -> throw NoWhenBranchMatchedException()
            }
            Image(
                painter = painterResource(id = favoriteImage),
                contentDescription = null,
                modifier = Modifier.padding(top = 16.dp),
                colorFilter = renderFavoriteImage
            )
            Spacer(Modifier.height(8.dp))
            // The count is shown inside the circle under the icon; episode and title callers pass
            // whatever number fits the state.
            val countText = ApiLookups.formatNumber(
                count)
            val countTextColor = when (action.ordinal) {
                0, 2, 4 -> R.color.commonDefaultButtonText
                1 -> R.color.viewerFavoriteButtonText
                3 -> R.color.viewerLastPageButtonOnText
                else -> throw NoWhenBranchMatchedException()
            }
            StyledText(
                text = countText,
                color = colorResource(countTextColor),
                fontSize = fontSizeOf(10),
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(6.dp))
        // Ordinal 0 pairs the already-favorite caption with the off background and icon, 1 and 2
        // share the plain favorite caption, and 3 and 4 show the comment caption.
        val favoriteText = when (action.ordinal) {
            0 -> R.string.viewer_already_favorite
            1, 2 -> R.string.viewer_favorite
            3, 4 -> R.string.viewer_text_comment
            else -> throw NoWhenBranchMatchedException()
        }
        StyledText(
            text = stringResource(favoriteText),
            color = colorResource(R.color.defaultTextBlack),
            fontSize = fontSizeOf(11)
        )
    }
}
