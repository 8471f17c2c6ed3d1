/*
 * Draws a fixed-size thumbnail: a rounded, bordered box whose background shows behind a remote
 * image cropped to fill it, with an optional logo centered on top.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import coil.compose.AsyncImage

@Composable
public fun ThumbnailCovering(
    url: String,
    width: Dp,
    height: Dp,
    modifier: Modifier,
    cornerRadius: Dp = 4.dp,
    imageCornerRadius: Dp = 6.dp,
    borderColor: Color = colorResource(R.color.commonThumbnailCoveringBorder),
    backgroundColor: Color = Color.Transparent,
    contentDescription: String? = null,
    logoId: Int,
    logo: SpacingPreset? = null,
) {
    // Clipping comes before border and background, so both follow the outer rounded shape of
    // cornerRadius, 4.dp by default.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // The image is clipped again with its own radius, 6.dp by default, and ContentScale.Crop
        // scales it to cover the whole box, keeping its aspect ratio and trimming what overflows.
        AsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(imageCornerRadius)),
            contentScale = ContentScale.Crop,
        )
        // logoId reaches LogoBox only when a logo is given, so with logo null it has no effect;
        // the Box's center alignment places the logo in the middle.
        if (logo != null) {
            LogoBox(logoId, logo)
        }
    }
}
