/*
 * Renders one row of a title list. The row holds a 120 by 80 dp rounded thumbnail with a category
 * badge, then a column with the name, short introduction and campaign text, and a right-aligned
 * line of support and favorite counts. Tapping anywhere in the padded row passes the same Title
 * back through onClickItem. The item sits on the default background and ends with a full-width
 * divider. The count icons and numbers are hidden by alpha instead of being removed, so every row
 * keeps the same layout whatever its counts.
 */
package app.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.purchase.ApiLookups
import app.ui.components.ImageIcon
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as clickable
import coil.compose.AsyncImage
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title

@Composable
fun TitleListItem(
    title: Title,
    onClickItem: (item: Title) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to the outer column, so outside sizing or padding wraps
    // both the clickable row and the divider.
    Column(
        modifier = modifier.background(colorResource(id = R.color.commonDefaultBg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click modifier comes before the padding, so the touch area includes the 16 and 12 dp
        // padding. The imported intervalClickable is used here under the name clickable.
        Row(
            modifier = Modifier
                .clickable(onClick = { onClickItem(title) })
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Clip comes before background and border, so the thumbnail drawn inside is cut to the
            // 4 dp rounded corners. The box is centered vertically against the taller text column.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(80.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .align(Alignment.CenterVertically)
                    .background(
                        color = colorResource(id = R.color.commonThumbBg),
                        shape = RoundedCornerShape(size = 4.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.commonThumbnailCoveringBorder),
                        shape = RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
            ) {
                // Loads the rectangle thumbnail from the title's URL. It gets semanticsLabel17,
                // which invoke resolves through its else branch.
                AsyncImage(
                    model = title.thumbnailRectImageUrl,
                    contentDescription = null,
                    modifier = Modifier.semantics(properties = SemanticsLabelSetter.semanticsLabel17),
                )
                // The category badge is declared after the image, so it draws on top of it at the
                // bottom center of the thumbnail. Its second argument is passed positionally as an
                // empty string.
                ImageIcon(
                    magazineCategory = title.magazineCategory,
                    "",
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Small 3 dp gaps separate the three text lines, and each line is capped at one
                // line of text.
                Spacer(modifier = Modifier.height(3.dp))
                // Only the name sets an ellipsis, so an overlong name ends in an ellipsis within
                // the full width.
                StyledText(
                    text = title.titleName,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                // A null introduction is passed as empty text, so the call always receives a
                // String.
                StyledText(
                    text = title.shortIntroductionText.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.textLessFocus),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                // No overflow is given here, so long campaign text follows StyledText's default
                // handling.
                StyledText(
                    text = title.campaignText,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.textColorAccent),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                // A wider 12 dp gap pushes the counts line down from the text block.
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Any positive supportDisplay shows the support icon and count. Zero or
                    // negative gives alpha 0f, which hides them while they keep their width, so
                    // the favorite pair stays in the same place.
                    val alpha = if (title.supportDisplay > 0) 100f else 0f
                    Image(
                        painter = painterResource(id = R.drawable.icon_support),
                        contentDescription = null,
                        modifier = Modifier.alpha(alpha)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The count gets a fixed 45 dp width, so the right-aligned icons keep fixed
                    // positions whatever number ApiLookups.formatNumber returns.
                    StyledText(
                        text = ApiLookups.formatNumber(title.supportScore),
                        modifier = Modifier
                            .width(45.dp)
                            .alpha(alpha),
                        color = colorResource(id = R.color.supportText),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    // Favorites follow the same rule. For example, favoriteDisplay 0 gives 0f and
                    // hides the favorite icon and count, while 2 gives 100f and shows them.
                    val alpha2 = if (title.favoriteDisplay > 0) 100f else 0f
                    Image(
                        painter = painterResource(id = R.drawable.icon_favorite),
                        contentDescription = null,
                        modifier = Modifier.alpha(alpha2)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StyledText(
                        text = ApiLookups.formatNumber(title.favoriteScore),
                        modifier = Modifier
                            .width(45.dp)
                            .alpha(alpha2),
                        color = colorResource(id = R.color.favoriteText),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }
        // The divider sits outside the clickable row, so it is not part of the touch area and
        // spans the full item width.
        Divider(
            color = colorResource(id = R.color.listSeparator),
        )
    }
}
