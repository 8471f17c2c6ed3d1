/*
 * Draws one episode row from a single Episode plus display flags, holding no state of its own. The
 * row has a bordered thumbnail, a title, volume and comment-count column that takes the leftover
 * width, and a trailing column. The trailing column shows a badge, a download status, or both, and
 * a rental time when there is one. isViewed switches every background and text color to the viewed
 * variants. showDownload hides the comment row and adds the download status. That status is worked
 * out by matching episode.episodeId against three optional inputs.
 */
package app.ui.components

import app.ui.components.StyledText as BadgeText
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import app.bookshelf.ui.DownloadStatusContent
import app.magazine.ui.ComicItemData
import app.ui.theme.fontSizeOf as textSizeOf
import download.PurchasedDownloaderInfo
import java.text.NumberFormat

@Composable
public fun EpisodeItem(
    episode: Episode,
    isViewed: Boolean,
    showLabelUp: Boolean,
    showPointDot: Boolean,
    showBadge: Boolean,
    modifier: Modifier = Modifier,
    isClicked: Boolean = false,
    showDownload: Boolean = false,
    comicItemDataList: ComicItemData? = null,
    ownedEpisodeIds: ComicItemData? = null,
    downloadPurchasedComicInfo: PurchasedDownloaderInfo? = null,
    onClicked: (modifier: Modifier) -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // This same isViewed flag picks the title, volume, comment icon and comment text colors below,
    // so a viewed row is dimmed throughout.
    val bgColorResId =
        if (isViewed) R.color.viewed_episode_bg else R.color.commonDefaultBg
    val bgColor = colorResource(bgColorResId)
    // Background comes before padding, so the colored area also covers the 12dp vertical padding.
    val backgroundModifier = Modifier
        .background(bgColor)
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(vertical = 12.dp)

    // Row weight rules measure the thumbnail and the trailing column first, then give the info Row
    // all the width left between them.
    Row(
        modifier =
            backgroundModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // Thumbnail
        Surface(
            modifier =
                Modifier
                    .padding(start = 8.dp)
                    .border(1.dp, colorResource(R.color.commonThumbnailCoveringBorder))
                    .align(Alignment.CenterVertically),
        ) {
            // Only showLabelUp and showPointDot reach the thumbnail; it gets no viewed state.
            EpisodeItemThumbnail(episode, showLabelUp, showPointDot)
        }
        // Spacer 'make gap' giữa Thumbnail và Box Episode Info
        Spacer(modifier = Modifier.padding(start = 8.dp))
        // Episode info
        Row(modifier = Modifier.weight(1f)) {
            // Weighted again inside the weighted Row, so the text column fills that width and long
            // text is cut rather than pushing the trailing column out.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                val titleColor =
                    colorResource(
                        if (isViewed) R.color.viewedEpisodeText else R.color.defaultTextBlack,
                    )
                // With minLines and maxLines both 2, every title takes two lines, so rows keep the
                // same layout; longer titles end in an ellipsis.
                BadgeText(
                    text = episode.episodeName,
                    modifier = Modifier.semantics {
                        // The description is a fixed literal that is the same for every row, not
                        // the episode name.
                        contentDescription = "titleText" },
                    color = titleColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                Spacer(modifier = Modifier.padding(top = 2.dp))
                // A null or empty comicVolume gives ""; any other value is put into the
                // episode_comic_volume format string by String.format.
                val volumeText =
                    episode.comicVolume.takeIf {
                        !it.isNullOrEmpty()
                    }?.let {
                        String.format(stringResource(R.string.episode_comic_volume), it)
                    }.orEmpty()
                val volumeColor =
                    colorResource(
                        if (isViewed) R.color.viewedEpisodeText else R.color.textLessFocus,
                    )
                BadgeText(
                    text = volumeText,
                    modifier = Modifier.semantics {
                        contentDescription = "volumeCount" },
                    color = volumeColor,
                    fontSize = 11.sp
                )
                Spacer(modifier = Modifier.padding(top = 3.dp))
                // In download mode the comment icon and count are not composed at all, so no space
                // is kept for them.
                if (!showDownload) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val iconResId =
                            if (isViewed) R.drawable.icon_comment_count_viewed
                            else R.drawable.icon_comment_count
                        val iconPainter = painterResource(iconResId)

                        Image(
                            painter = iconPainter,
                            contentDescription = null,
                            modifier = Modifier.semantics {
                                contentDescription = "commentIcon" },
                        )
                        Spacer(modifier = Modifier.padding(start = 4.dp))

                        // A null commentNum gives ""; otherwise the number is grouped for the
                        // default locale, e.g. 12345 becomes "12,345" in an English locale.
                        val commentText =
                            episode.commentNum?.let {
                                NumberFormat
                                    .getNumberInstance()
                                    .format(it)
                            } ?: ""
                        val commentTextColor =
                            colorResource(if (isViewed) R.color.viewedEpisodeText else R.color.textLessFocus)
                        BadgeText(
                            text = commentText,
                            modifier= Modifier.semantics {
                                contentDescription = "commentCount" },
                            color = commentTextColor,
                            fontSize = textSizeOf(12),
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            // With a badge or download status the Box gets 8dp start and 16dp end padding; with
            // neither it is empty but still keeps 8dp from the row's end.
            val paddingLeft = if (showBadge || showDownload) 8 else 0
            val paddingRight = if (showBadge || showDownload) 16 else 8
            Box(
                contentAlignment = Alignment.CenterEnd,
                modifier =
                    Modifier.padding(
                        start = paddingLeft.dp,
                        end = paddingRight.dp,
                        top = 0.dp,
                    ),
            ) {
                // The two flags are checked separately, so when both are true the badge and the
                // download status are stacked in the same CenterEnd Box, with the download status
                // drawn on top.
                if (showBadge) {
                    EpisodeBadge(
                        episode = episode,
                    )
                }
                if (showDownload) {
                    // A non-null match (an element equal to this episode's id) is what sets
                    // isInPurchaseQueue below.
                    val findComicItemData =
                        comicItemDataList?.firstOrNull { it == episode.episodeId }
                    // The info object is passed on only when its episodeId equals this episode's;
                    // for any other episode DownloadStatusContent gets null.
                    val findPurchasedEpisodeId =
                        downloadPurchasedComicInfo?.takeIf { episode.episodeId ==
                                it.episodeId}
                    // A null ownedEpisodeIds counts the episode as not owned.
                    val isOwnedEpisode =
                        ownedEpisodeIds?.contains(episode.episodeId) ?: false
                    DownloadStatusContent(
                        isClicked = isClicked,
                        episode = episode,
                        downloadPurchasedComicInfo = findPurchasedEpisodeId,
                        isInPurchaseQueue = findComicItemData != null,
                        isOwnedEpisode = isOwnedEpisode,
                        onLongClick = onLongClick,
                        onClicked = onClicked,
                    )
                }
            }
            // Badge 4 episodes show their remaining rental time
            if (episode.badge == 4) {
                // Copying the property to a local lets the null check below smart-cast it to
                // non-null.
                val rentalRestTime = episode.rentalRestTime
                if (rentalRestTime != null) {
                    // The 4dp gap is added only when there is rental text to show under the Box.
                    Spacer(modifier = Modifier.height(4.dp))
                    // Overrides the column's End alignment for this text only, centering it
                    // horizontally.
                    BadgeText(
                        text = rentalRestTime,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        color = colorResource(R.color.rentalLeftTimeText),
                        fontSize = textSizeOf(10)
                    )
                }
            }
        }
    }
}
