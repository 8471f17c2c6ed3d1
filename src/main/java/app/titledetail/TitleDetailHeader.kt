/*
 * Builds the title detail header in Compose: a banner image, then a text column beside a favorite
 * button, then an optional genre row. Data flows one way: the Title fields, badge count and
 * favorite state are only read, and every user action is passed out through the given lambdas. The
 * title and author texts send clicks through debounceClickable, while the favorite button gets
 * onStatusClick directly. The layout coordinates of the banner and of the whole header column are
 * reported through two callbacks each time they are positioned, so a caller can react to where the
 * header sits on screen.
 */
package app.titledetail

import app.magazine.ui.ComicItemData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.comic.model.FavoriteState
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as debounceClickable
import app.ui.theme.fontSizeOf as dpToSp
import coil.compose.AsyncImage
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title

/**
 * Only displays data and holds no state of its own; a null badgeCount is passed through to
 * FavoriteCountRow unchanged, and a null status is shown as FavoriteState.NONE.
 */
@Composable
fun TitleDetailHeader(
    title: Title,
    badgeCount: Int?,
    status: FavoriteState?,
    genreList: ComicItemData,
    onStatusClick: () -> Unit,
    onTitleClick: () -> Unit,
    onAuthorClick: () -> Unit,
    genreItemContent: (Int, String) -> Unit,
    bannerPositionCallback: (LayoutCoordinates) -> Unit,
    headerPositionCallback: (LayoutCoordinates) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier) {
        // Wrapping the callback in remember keyed on headerPositionCallback keeps the same lambda
        // across recompositions until the callback itself changes, so the modifier chain is not
        // rebuilt each time.
        Column(
            modifier = Modifier.onGloballyPositioned(
                remember(headerPositionCallback) {
                    { coordinates: LayoutCoordinates -> headerPositionCallback(coordinates) }
                }
            )
        ) {
            // The ratio sets width over height, so a 360dp wide banner is 360 / 1.7391304 ≈ 207dp
            // tall; the background colour fills the box while the image loads or if it fails.
            AsyncImage(
                model = title.bannerImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7391304f, matchHeightConstraintsFirst = true)
                    .background(colorResource(R.color.commonThumbBg), RectangleShape)
                    .onGloballyPositioned(
                        remember(bannerPositionCallback) {
                            { coordinates: LayoutCoordinates -> bannerPositionCallback(coordinates) }
                        }
                    )
            )
            Spacer(Modifier.height(8.dp))
            Box(Modifier.fillMaxWidth()) {
                // The 88dp end padding keeps the text column clear of the FavoriteButton, which
                // the enclosing Box draws over its top-end corner.
                Column(Modifier.padding(start = 16.dp, end = 88.dp)) {
                    FavoriteCountRow(badgeCount)
                    Spacer(Modifier.height(8.dp))
                    // The title name is followed by an inline arrow icon.
                    val titleText = buildAnnotatedString {
                        // The two spaces put a gap before the arrow; the "arrowId" key must match
                        // the key in inlineContent below, or the alternate text is drawn instead
                        // of the icon.
                        append(title.titleName)
                        append("  ")
                        appendInlineContent("arrowId", "\ufffd")
                    }
                    // The placeholder is sized through dpToSp so the arrow slot scales with the
                    // text, and it is centred vertically on the line it sits on.
                    val inlineContent = mapOf(
                        "arrowId" to InlineTextContent(
                            Placeholder(
                                width = dpToSp(6),
                                height = dpToSp(10),
                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                            )
                        , ArrowIconSlot)
                    )
                    // remember keyed on onTitleClick gives debounceClickable a stable lambda until
                    // the caller passes a different callback.
                    Text(
                        text = titleText,
                        modifier = Modifier.debounceClickable(
                            onClick = remember(onTitleClick) { { onTitleClick() } }
                        ),
                        color = colorResource(R.color.titleDetailTitleName),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = MaterialTheme.typography.body1.letterSpacing,
                        inlineContent = inlineContent,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                    )
                    Spacer(Modifier.height(6.dp))
                    // Author clicks are debounced the same way as title clicks and routed to
                    // onAuthorClick.
                    StyledText(
                        text = title.authorText,
                        modifier = Modifier.debounceClickable(
                            onClick = remember(onAuthorClick) { { onAuthorClick() } }
                        ),
                        color = colorResource(R.color.defaultTextBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    TitleSubInfo(title)
                }
                // Drawn after the column so it stacks on top of it at the top-end corner.
                FavoriteButton(
                    status ?: FavoriteState.NONE,
                    onStatusClick,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp)
                )
            }
            // Non-Genre items are dropped by filterIsInstance, so a non-empty list with no Genre
            // entries still shows GenreList with an empty list.
            if (!genreList.isEmpty()) {
                GenreList(genreList.filterIsInstance<Genre>(), genreItemContent, Modifier)
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
