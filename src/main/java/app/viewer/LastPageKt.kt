/*
 * Draws a fixed-width card that, when tapped, passes its ContentSection back to the caller through
 * onClick. Only ContentSection.EPISODE gets the compact form. Any other section adds a bold header
 * string and a divider above the shared row of arrow icon, title and thumbnail. Colours, the
 * header string and the arrow drawable come from app resources. The title and thumbnail URL are
 * shown as given.
 */
package app.viewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.model.ContentSection
import app.ui.components.StyledText
import app.ui.components.ThumbnailImage
import app.ui.modifier.intervalClickable as throttledClickable
import com.kodansha.kmanga.R

@Composable
fun LastPageNavigation(
    section: ContentSection,
    thumbnailUrl: String,
    title: String,
    onClick: (section: ContentSection) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Equality with EPISODE alone picks the layout, so every other ContentSection value, including
    // any added later, falls into the header variant.
    val isNewEpisode = section == ContentSection.EPISODE
    // The whole block is one button; the non-episode variant is taller to fit its header
    val buttonModifier = if (isNewEpisode) {
        // Height follows the content here, so the card is as tall as the row below, which is at
        // least 62dp.
        Modifier
            .width(228.dp)
            .wrapContentHeight()
            .background(
                color = colorResource(R.color.commonDefaultButtonBg),
                shape = RoundedCornerShape(4.dp)
            )
            .throttledClickable { onClick(section) }
    } else {
        // The 90dp floor leaves room for the header text, spacer and divider on top of the 62dp
        // row. The click lambda captures section, so the callback gets the same value that chose
        // this layout.
        Modifier
            .width(228.dp)
            .heightIn(min = 90.dp)
            .background(
                color = colorResource(R.color.commonDefaultButtonBg),
                shape = RoundedCornerShape(4.dp)
            )
            .throttledClickable { onClick(section) }
    }
    Column(
      modifier = buttonModifier,
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The divider stretches across the column, which is the full 228dp card width.
        if (!isNewEpisode) {
            StyledText(
              text = stringResource(R.string.viewer_last_page_comic_next_episode_button_top),
              modifier = Modifier.padding(top = 8.dp),
              fontSize = 12.sp,
              color = colorResource(R.color.commonDefaultButtonText),
              fontWeight = FontWeight.Bold,
              textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Divider(
              color = colorResource(R.color.commonDefaultButtonText),
            )
        }
        // Widths add up to the card exactly: 8 padding + 20 icon + 8 gap + 84 title + 8 gap + 92
        // thumbnail + 8 padding = 228dp.
        Row(
          modifier = Modifier
              .heightIn(min = 62.dp).padding(horizontal = 8.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
            // With a null content description, accessibility services skip the arrow as
            // decoration.
            Image(
              painter = painterResource(R.drawable.icon_pager_arrow_left_white),
              contentDescription = null,
              modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
            // The fixed 84dp width and three-line cap mean a long title is cut with an ellipsis
            // instead of pushing the thumbnail past the card edge.
            StyledText(
              text = title,
              modifier = Modifier.width(84.dp),
              fontSize = 12.sp,
              color = colorResource(R.color.commonDefaultButtonText),
              fontWeight = FontWeight.Bold,
              overflow = TextOverflow.Ellipsis,
              maxLines = 3,
            )
            Spacer(Modifier.width(8.dp))
            // The box is 2:1 at 92x46dp; how the image is scaled into it is left to
            // ThumbnailImage.
            ThumbnailImage(
              thumbnailUrl,
              Modifier
                  .width(92.dp)
                  .height(46.dp)
            )
        }
    }
}
