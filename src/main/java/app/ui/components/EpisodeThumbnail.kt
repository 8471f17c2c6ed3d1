/*
 * Draws an episode thumbnail that is loaded from a URL and framed with a rectangular border, and
 * can overlay a label image in the top-start corner. Until the image has loaded, the caller's
 * modifier sizes the image. Once loading succeeds, the bitmap's proportions decide which side of
 * the requested size is fixed, and the caller's modifier is no longer used. The label is drawn in
 * the same Box after the image, so it appears on top.
 */
package app.ui.components

import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.kodansha.kmanga.R
import coil.compose.AsyncImagePainter.State as ImageLoadingState
import coil.compose.rememberAsyncImagePainter as rememberImagePainter

@Composable
fun episodeThumbnail(
    size: Size,
    thumbnailUrlString: String,
    showLabel: Boolean,
    modifier: Modifier,
    borderWidth: Int = 1,
    borderColorId: Int = R.color.commonThumbnailCoveringBorder,
) {
    // The painter starts the load and reports its progress through painter.state, which the when
    // below branches on.
    val painter = rememberImagePainter(thumbnailUrlString)
    // Reading painter.state here makes the box switch from the caller's modifier to the
    // bitmap-based sizing once loading succeeds.
    val imageModifier = when (val state = painter.state) {
        is ImageLoadingState.Success -> {
            // The drawable is turned into a bitmap so its pixel width and height can be compared
            // with the requested size.
            val bitmap = state.result.drawable.toBitmap()

            // Constrain the side that limits the bitmap most and let the other side wrap
            if (size.width.toFloat() / bitmap.width > size.height.toFloat() / bitmap.height) {
                Modifier
                    .height(size.height.dp)
                    .wrapContentWidth()
                    .border(
                        width = borderWidth.dp,
                        color = colorResource(id = borderColorId),
                        shape = RectangleShape
                    )
            } else {
                // Example: a requested size of 100x150 with a 200x200 bitmap gives a width ratio
                // of 0.5 against a height ratio of 0.75. That is not greater, so the width is
                // fixed at 100dp and the height wraps.
                Modifier
                    .width(size.width.dp)
                    .wrapContentHeight()
                    .border(
                        width = borderWidth.dp,
                        color = colorResource(id = borderColorId),
                        shape = RectangleShape
                    )
            }
        }
        else -> {
            // While the image is loading or after it fails, the caller's modifier supplies the
            // size, with the same border added.
            modifier
                .border(
                    width = borderWidth.dp,
                    color = colorResource(id = borderColorId),
                    shape = RectangleShape
                )
        }
    }

    Box {
        // ContentScale.Fit keeps the whole image visible inside whatever bounds the chosen
        // modifier gives.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Fit
        )
        if (showLabel) {
            // The label is a fixed 32dp image pinned to the top-start corner and shifted 1dp right
            // and down.
            Image(
                painterResource(id = R.drawable.episode_label_up),
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.TopStart)
                    .offset(1.dp, 1.dp),
                contentDescription = null
            )
        }
    }
}
