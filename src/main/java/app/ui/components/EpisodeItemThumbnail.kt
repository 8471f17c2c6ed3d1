/*
 * Draws an episode's thumbnail at 120 by 60 dp and can overlay two markers on it: a label image in
 * the top-left corner and a 16dp coloured strip along the bottom edge.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode

@Composable
fun EpisodeItemThumbnail(
    episode: Episode,
    showScrollState: Boolean,
    showPointDot: Boolean,
) {
    // Children are stacked in order, so both markers paint over the thumbnail. The Box wraps its
    // content, which makes the image's 120 by 60 dp the frame the markers align to.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier,
    ) {
        ThumbnailImage(
            imageUrl = episode.thumbnailImageUrl,
            modifier = Modifier.width(120.dp).height(60.dp).semantics { },
        )

        if (showScrollState) {
            Image(
                painter = painterResource(R.drawable.episode_label_up),
                contentDescription = null,
                modifier = Modifier.wrapContentSize().align(Alignment.TopStart).semantics { },
            )
        }

        // The strip is as wide as the thumbnail and has empty content, so only its colour shows,
        // covering the lowest 16 of the 60dp.
        if (showPointDot) {
            Surface(
                color = colorResource(R.color.titleDetailPointPresentBg),
                modifier = Modifier.align(Alignment.BottomCenter).width(120.dp).height(16.dp).semantics { },
            ) {}
        }
    }
}
