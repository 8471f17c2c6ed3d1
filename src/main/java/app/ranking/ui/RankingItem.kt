/*
 * Draws one ranking entry as a Compose row: a rounded 120×80dp thumbnail on the left, overlaid
 * with a rank badge and, for two magazine categories, a label image. The right side holds a column
 * with the title name, short introduction and campaign text, plus a row of support and favourite
 * counts laid over it. Clicking the row goes through clickableModifier with an EpisodeClickAction
 * that wraps clickListener and the title.
 */
package app.ranking.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.episode.EpisodeClickAction
import app.titledetail.FavoriteCountItem
import app.titledetail.SupportRow
import app.ui.components.StyledText
import app.ui.theme.fontSizeOf as textSizeOf
import app.util.helpers.AppUtils.clickableModifier
import app.favorite.ui.SemanticsLabelSetter
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title

@Composable
fun drawRankingItem(rank: Int, titleEntity: Title, clickListener: (Any?) -> Any?, modifier: Modifier = Modifier) {
    // The padding is applied before the click and background modifiers, so the outer 16dp sides
    // and 12dp top are neither clickable nor filled with the row background.
    Row(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth(1.0f).clickableModifier(EpisodeClickAction(3, clickListener, titleEntity)).background(colorResource(R.color.commonDefaultBg), RectangleShape), verticalAlignment = Alignment.Top) {
        run {
            // The thumbnail is clipped, filled and bordered with the same 4dp rounded shape, so
            // the image, the background colour and the border all share one outline. It is centred
            // vertically in the row.
            Box(modifier = Modifier.width(120.dp).height(80.dp).clip(RoundedCornerShape(4.dp)).align(Alignment.CenterVertically).background(colorResource(R.color.commonThumbBg), RoundedCornerShape(4.dp)).border(1.dp, colorResource(R.color.commonThumbnailCoveringBorder), RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart) {
                run {
                    // The image is drawn first so that the rank badge and category label that
                    // follow stack on top of it inside this Box.
                    AsyncImage(model = titleEntity.thumbnailRectImageUrl, contentDescription = null, modifier = Modifier.semantics(mergeDescendants = false, SemanticsLabelSetter(4)))
                    // Rank badge in the top-left corner of the thumbnail
                    run {
                        // Because padding comes before border and background, the 20dp box leaves
                        // a 3dp gap at top and start. The border and fill therefore cover only the
                        // inner 17dp square.
                        Box(modifier = Modifier.size(20.dp, 20.dp).padding(start = 3.dp, top = 3.dp).border(1.dp, colorResource(R.color.commonDefaultBg), RoundedCornerShape(2.dp)).background(colorResource(R.color.topRankingLabelBg), RoundedCornerShape(2.dp)), contentAlignment = Alignment.TopStart) {
                            run {
                                StyledText(rank.toString(), modifier = Modifier.align(Alignment.Center).padding(bottom = 1.dp), color = colorResource(R.color.commonDefaultButtonText), fontSize = textSizeOf(12), fontWeight = FontWeight.Bold, maxLines = 1)
                            }
                        }
                    }
                    // Category 1 shows the video label and category 47 the book label, both at the
                    // bottom centre of the thumbnail. Any other value draws no label.
                    when (titleEntity.magazineCategory) {
                        1 -> {
                            Image(painter = painterResource(id = R.drawable.label_ranking_video), contentDescription = "", modifier = Modifier.align(Alignment.BottomCenter), alignment = Alignment.BottomCenter)
                        }
                        47 -> {
                            Image(painter = painterResource(id = R.drawable.label_ranking_book), contentDescription = "", modifier = Modifier.align(Alignment.BottomCenter), alignment = Alignment.BottomCenter)
                        }
                    }
                }
            }
        }
        run {
            run {
                // weight(1f) gives this area all the width left after the 120dp thumbnail. The 8dp
                // start padding separates it from the image.
                Box(modifier = Modifier.fillMaxWidth(1.0f).padding(start = 8.dp).weight(1.0f, fill = true)) {
                    run {
                        run {
                            Column(modifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                run {
                                    StyledText(titleEntity.titleName, modifier = Modifier.fillMaxWidth(1.0f).padding(top = 4.dp), color = colorResource(R.color.defaultTextBlack), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1, fontWeight = FontWeight.Bold)
                                    // A null short introduction is passed as an empty string, so
                                    // StyledText always gets a non-null value.
                                    StyledText(titleEntity.shortIntroductionText ?: "", modifier = Modifier.fillMaxWidth(1.0f).padding(top = 3.dp), color = colorResource(R.color.textLessFocus), fontSize = 10.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                                    StyledText(titleEntity.campaignText, modifier = Modifier.fillMaxWidth(1.0f).padding(top = 3.dp), color = colorResource(R.color.textColorAccent), fontSize = 10.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                                }
                            }
                            run {
                                // This row is aligned to the centre-end of the Box and pushed down
                                // by 65dp of top padding. That places it below the three text
                                // lines, near the bottom of the thumbnail's 80dp height.
                                Row(modifier = Modifier.align(Alignment.CenterEnd).padding(top = 65.dp), verticalAlignment = Alignment.Top) {
                                    // The support score appears only when supportDisplay is
                                    // positive, followed by an 18dp gap. The favourite count is
                                    // always shown.
                                    if (titleEntity.supportDisplay > 0) {
                                        SupportRow(titleEntity.supportScore, modifier = Modifier.width(60.dp), fontSize = 10.sp)
                                        Spacer(modifier = Modifier.padding(start = 18.dp))
                                    }
                                    FavoriteCountItem(titleEntity.favoriteScore, modifier = Modifier.width(60.dp), textSize = 10.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
