/*
 * Renders one episode row for a list in Jetpack Compose. The row has three parts: a thumbnail with
 * an optional UP label and bonus strip, a weighted text column with the name, volume and comment
 * count, and an end column with the episode badge and, for one badge value, the remaining rental
 * time. EpisodeItemWithCheckBox places EpisodeItem in a Box with a selection checkbox and a bottom
 * divider, and turns a row click into a callback carrying the episode id. Both functions gate
 * interaction on MageUtils.shouldShowBadge, so clickability and the checkbox go together. The
 * top-level test tags let UI tests find each part of the row.
 */
package app.evdanor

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.mage.util.MageUtils
import app.ui.components.EpisodeBadge
import app.ui.components.StyledText
import coil.compose.AsyncImage
import app.ui.modifier.intervalClickable as debounceClickable
import app.testtag.TestTagDelegate
import app.ui.theme.fontSizeOf as nonScaledSp

import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode

import java.text.NumberFormat

/**
 * TestTagDelegate supplies each tag string below, and each tag is attached with testTag to the
 * matching part of the row.
 */
val episodeNameTextTestTag by TestTagDelegate

val episodeComicVolumeTextTestTag by TestTagDelegate

val episodeCommentNumTestTag by TestTagDelegate

val episodeBonusAreaTestTag by TestTagDelegate

val episodeUpLabelTestTag by TestTagDelegate

val episodeBadgeTestTag by TestTagDelegate

val episodeThumbnailTestTag by TestTagDelegate

val episodeCheckBox by TestTagDelegate

val episodeItemRoot by TestTagDelegate

@Composable
fun EpisodeItem(
    episode: Episode,
    isViewed: Boolean,
    showEpUp: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // EpisodeItemWithCheckBox uses this same check to decide whether to show its checkbox, so a
    // wrapped row with no checkbox also ignores taps.
    val isClickable = MageUtils.shouldShowBadge(episode)
    // Keyed on onClick, so the wrapper lambda keeps the same identity across recompositions and is
    // rebuilt only when a different onClick is passed.
    val onClickAction = remember(onClick) { { onClick() } }
    // Clicks go through intervalClickable with an interval argument of 100 and the enabled flag
    // above, and viewed episodes get their own background colour.
    Row(
        modifier = modifier
            .debounceClickable(100L, isClickable, onClickAction)
            .background(
                colorResource(if (isViewed) R.color.viewed_episode_bg else R.color.commonDefaultBg),
                RectangleShape
            )
            .padding(start = 23.dp, top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 120 by 60 frame; the image, UP label and bonus strip are stacked inside it, and
        // each later child is drawn over the earlier ones.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(60.dp)
                .border(1.dp, colorResource(R.color.commonThumbnailCoveringBorder), RectangleShape)
                .background(colorResource(R.color.commonThumbBg), RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                episode.thumbnailImageUrl,
                null,
                Modifier.width(120.dp).height(60.dp).testTag(episodeThumbnailTestTag)
            )
            // The UP label covers the top-start corner of the image only when the caller passes
            // showEpUp as true.
            if (showEpUp) {
                Image(
                    painter = painterResource(R.drawable.episode_label_up),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.TopStart)
                        .testTag(episodeUpLabelTestTag)
                )
            }
            // Only a bonusPoint above zero shows the 16dp strip along the bottom edge; zero or a
            // negative value hides it.
            if (episode.bonusPoint > 0) {
                Row(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(colorResource(R.color.titleDetailPointPresentBg), RectangleShape)
                        .testTag(episodeBonusAreaTestTag),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_point_present_small),
                        contentDescription = null
                    )
                    Spacer(Modifier.width(4.dp))
                    StyledText(
                        text = stringResource(R.string.title_detail_point_present_target),
                        color = colorResource(R.color.titleDetailPointPresentText),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        // weight(1f, true) gives this column all the width left after the thumbnail, spacer and
        // end column, which pushes the badge column to the row's end edge.
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Setting minLines and maxLines both to 2 makes every title take exactly two lines, so
            // rows keep one height for short and long names; longer names end in an ellipsis.
            StyledText(
                text = episode.episodeName,
                modifier = Modifier.testTag(episodeNameTextTestTag),
                color = colorResource(if (isViewed) R.color.viewedEpisodeText else R.color.defaultTextBlack),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2
            )
            // Read into a local so the null check smart-casts; a null volume drops both the spacer
            // and the text.
            val comicVolume = episode.comicVolume
            if (comicVolume != null) {
                Spacer(Modifier.height(6.dp))
                // The resource string serves as the format pattern, with the volume as its
                // argument, formatted in the default locale.
                StyledText(
                    text = String.format(stringResource(R.string.episode_comic_volume), comicVolume),
                    modifier = Modifier.testTag(episodeComicVolumeTextTestTag),
                    color = colorResource(if (isViewed) R.color.viewedEpisodeText else R.color.textLessFocus),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A null count hides the whole comment row including its spacer, while a count of zero
            // is still shown.
            val commentNum = episode.commentNum
            if (commentNum != null) {
                Spacer(Modifier.height(4.dp))
                Row(
                    modifier = Modifier.testTag(episodeCommentNumTestTag),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(
                            if (isViewed) R.drawable.icon_comment_count_viewed else R.drawable.icon_comment_count
                        ),
                        contentDescription = null
                    )
                    Spacer(Modifier.width(4.dp))
                    // Uses the default locale's grouping, so 12345 becomes "12,345" under a US
                    // English locale.
                    StyledText(
                        text = NumberFormat.getNumberInstance().format(commentNum.toLong()),
                        color = colorResource(if (isViewed) R.color.viewedEpisodeText else R.color.textLessFocus),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(end = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            EpisodeBadge(episode, Modifier.padding(horizontal = 10.dp), true)
            // Rental time appears only when badge equals 4 and rentalRestTime is non-null; any
            // other badge, or a null time, leaves the badge on its own.
            if (episode.badge == 4) {
                val rentalRestTime = episode.rentalRestTime
                if (rentalRestTime != null) {
                    Spacer(Modifier.height(4.dp))
                    // Its size comes from fontSizeOf(10) rather than an sp literal like the other
                    // texts in the row.
                    StyledText(
                        text = rentalRestTime,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = colorResource(R.color.rentalLeftTimeText),
                        fontSize = nonScaledSp(10)
                    )
                }
            }
        }
    }
}

/**
 * A tap anywhere on the clickable row reports episode.episodeId through onEpisodeSelectionChanged;
 * the caller owns the selection and passes it back as isSelected.
 */
@Composable
fun EpisodeItemWithCheckBox(
    episode: Episode,
    showBonus: Boolean,
    showEpUp: Boolean,
    isSelected: Boolean,
    onEpisodeSelectionChanged: (Int) -> Unit,
    modifier: Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        EpisodeItem(
            episode,
            showBonus,
            showEpUp,
            { onEpisodeSelectionChanged(episode.episodeId) },
            Modifier.fillMaxWidth().testTag(episodeItemRoot)
        )
        // Declared after EpisodeItem in the Box, so the checkbox is drawn on top of the row at its
        // start edge.
        if (MageUtils.shouldShowBadge(episode)) {
            EpisodeCheckBox(isSelected, Modifier.padding(start = 11.dp).testTag(episodeCheckBox))
        }
        // Pinned to the bottom of the Box, so it runs under the full width of the row.
        Divider(Modifier.align(Alignment.BottomCenter))
    }
}
