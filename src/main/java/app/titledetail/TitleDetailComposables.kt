/*
 * Builds a title's detail header: the title name with a favorite toggle, then the author, a
 * scrolling row of genre chips, the favorites tally and a publishing-status line. TitleInfoSection
 * holds no state of its own. Every tap goes up through a callback, and the favorite status and
 * count come back down as parameters. FavoriteButton keeps its own animation state and relies on
 * the caller to change status after onClick, because status decides where the animation comes to
 * rest. The pixel heights of the whole column and of the button are reported upward each time they
 * are placed.
 */
package app.titledetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import app.comic.model.FavoriteState
import app.magazine.ui.ComicItemData
import com.calvotor.mage2.generated.model.Genre
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import kotlinx.coroutines.launch

@Composable
internal fun TitleInfoSection(
    title: Title,
    badgeCount: Int?,
    status: FavoriteState,
    genreList: ComicItemData,
    onClickFavoriteIcon: () -> Unit,
    onClickTitleName: () -> Unit,
    onClickAuthorName: () -> Unit,
    onClickGenreTag: (Int, String) -> Unit,
    getTopImageHeight: (Int) -> Unit,
    getTopScreenHeight: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .onPlaced {
                    // onPlaced comes before padding in the chain, so the reported height includes
                    // the 8dp top and bottom padding; it can fire on every placement, not just
                    // once.
                    getTopImageHeight(it.size.height)
                }
                .padding(8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // ClickableText passes the tapped character offset to onClick, and this code drops
                // it, so a tap anywhere on the name has the same effect.
                ClickableText(
                    text = AnnotatedString(title.titleName),
                    style = TextStyle(
                        color = colorResource(R.color.textMainBlue),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    onClick = {
                        onClickTitleName()
                    }
                )
                FavoriteButton(
                    status = status,
                    onClick = {
                        onClickFavoriteIcon()
                    },
                    modifier = Modifier.onPlaced {
                        // Reports the button's height in pixels, normally 48dp converted at the
                        // screen density (144 px at density 3).
                        getTopScreenHeight(it.size.height)
                    }
                )
            }
            Spacer(modifier = Modifier.size(4.dp))
            ClickableText(
                text = AnnotatedString(title.authorText),
                style = TextStyle(
                    color = colorResource(R.color.textMainBlue),
                    fontSize = 12.sp,
                ),
                onClick = {
                    onClickAuthorName()
                }
            )
            Spacer(modifier = Modifier.size(8.dp))
            LazyRow(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each element is cast to Genre, so the list must hold only Genre objects, and
                // genreId values must be unique because a lazy list rejects duplicate keys.
                items(
                    items = genreList,
                    key = { comic -> (comic as Genre).genreId }
                ) { genre ->
                    genre as Genre
                    // This spacer and the one after the chip put 8dp between neighbouring chips
                    // and 4dp at each end of the row.
                    Spacer(modifier = Modifier.size(4.dp))
                    Surface(
                        modifier = Modifier
                            .height(24.dp)
                            .clip(CircleShape)
                            .clickable {
                                // Both the id and the display name go to the caller, so the next
                                // screen can be labelled without another lookup.
                                onClickGenreTag(genre.genreId, genre.genreName)
                            },
                        color = colorResource(R.color.backgroundNitchiAssist)
                    ) {
                        Box(
                            modifier = Modifier.fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            StyledText(
                                text = genre.genreName,
                                color = colorResource(R.color.textMainBlue),
                                fontSize = 11.sp,
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    end = 16.dp
                                )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(4.dp))
                }
            }

            Spacer(modifier = Modifier.size(12.dp))

            // A null badgeCount leaves an empty row, so no icon or zero is shown.
            FavoriteCountRow(count = badgeCount)

            PublishCategoryText(title = title)
        }
    }
}

@Composable
fun FavoriteCountRow(count: Int?) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        if (count != null) {
            FavoriteCountItem(count = count)
        }
    }
}

@Composable
fun FavoriteButton(
    status: FavoriteState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any status other than FAVORITE counts as not favorite for the icon.
    val isFavorite = status == FavoriteState.FAVORITE
    val scope = rememberCoroutineScope()
    val animatable = rememberLottieAnimatable()
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.favorite))
    var isPlaying by remember {
        mutableStateOf(false)
    }
    // The effect restarts whenever the composition loads, playback is requested or finished, or
    // the status flips. A requested play runs the whole animation once. Otherwise the icon snaps
    // to its end frame (favorite) or its first frame (not favorite).
    LaunchedEffect(composition, isPlaying, isFavorite) {
        if (isPlaying) {
            animatable.animate(composition)
            // Clearing the flag restarts this effect, which then snaps to the frame that matches
            // whatever status the caller has set by then. If the status never changed, the icon
            // falls back to frame 0.
            isPlaying = false
        } else {
            animatable.snapTo(composition, progress = if (isFavorite) 1f else 0f)
        }
    }
    Surface(
        modifier = modifier
            .size(48.dp),
        content = {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.clickable {
                    // Unfavoriting drops the icon straight to its first frame with no animation.
                    // Favoriting only sets the flag, and the effect above plays the animation.
                    if (isFavorite) {
                        scope.launch {
                            animatable.snapTo(composition, progress = 0f)
                        }
                    } else {
                        isPlaying = true
                    }
                    // onClick runs after the local animation change in both cases, so the visual
                    // response does not wait for the caller.
                    onClick()
                }
            ) {
                // Progress is passed as a lambda, so frame changes are read during drawing rather
                // than recomposing this function on every frame.
                LottieAnimation(composition = composition, progress = { animatable.progress })
            }
        },
        shape = CircleShape,
        elevation = 4.dp
    )
}

@Composable
fun PublishCategoryText(title: Title, modifier: Modifier = Modifier) {
    val text = title.newEpisodeUpdateCycleText
    // An empty update-cycle text falls back to publishCategory. Any category other than 2 or 3
    // draws nothing, not even the spacer.
    if (text.isEmpty()) {
        // 2: completed, 3: reading out
        when (title.publishCategory) {
            2 -> {
                Spacer(modifier = Modifier.height(12.dp))
                StyledText(
                    text = stringResource(id = R.string.title_detail_publish_category_text_completion),
                    color = colorResource(R.color.textLessFocus),
                    fontSize = 11.sp,
                    modifier = modifier
                )
            }
            3 -> {
                Spacer(modifier = Modifier.height(12.dp))
                StyledText(
                    text = stringResource(id = R.string.title_detail_publish_category_text_reading_out),
                    color = colorResource(R.color.textLessFocus),
                    fontSize = 11.sp,
                    modifier = modifier
                )
            }
        }
    } else {
        // A non-empty cycle text is shown after a fixed label with a 4dp gap; publishCategory is
        // not checked in this case.
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            StyledText(
                text = stringResource(id = R.string.title_detail_new_episode_update),
                color = colorResource(R.color.textLessFocus),
                fontSize = 11.sp
            )
            Spacer(modifier = Modifier.width(4.dp))
            StyledText(
                text = text,
                color = colorResource(R.color.textLessFocus),
                fontSize = 11.sp
            )
        }
    }
}
