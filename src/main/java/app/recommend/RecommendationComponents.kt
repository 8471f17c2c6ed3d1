/*
 * Draws a title image and a row of recommendation thumbnails, in portrait orientation only.
 * RecommendationList decides whether to show anything and sizes the row from a dimension resource.
 * RecommendationThumbnail draws each item as a bordered, rounded box that layers a loaded image
 * and a logo. A click reports the item's titleId back through onItemClick, wired with the imported
 * interval-click modifier.
 */
package app.recommend

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.SpacingPreset as LogoSizeMode
import app.ui.components.RecommendationLogo
import app.ui.modifier.intervalClickable as debounceClickable
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ViewerRecommendation
import coil.compose.AsyncImage

/**
 * Shows nothing in landscape or when the list is null or empty; otherwise draws the title, then
 * one thumbnail per item from left to right.
 */
@Composable
internal fun RecommendationList(
    recommendations: List<ViewerRecommendation>?,
    onItemClick: (Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Returning before any layout means nothing is emitted, so the caller's modifier takes no
    // space.
    if (isLandscape || recommendations.isNullOrEmpty()) return
    val thumbnailSize = dimensionResource(R.dimen.viewer_max_ad_recommend_thumbnail_size)
    val gap = 12.dp
    // The row width fits three thumbnails and two gaps: with a 100dp thumbnail, 3 × 100 + 2 × 12 =
    // 324dp.
    val contentWidth = thumbnailSize * 3 + gap * 2
    Column(
        modifier = modifier.fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 227 by 30 dp title image with no content description.
        Image(
            painter = painterResource(id = R.drawable.img_recommend_title_viewer),
            contentDescription = null,
            modifier = Modifier.width(227.dp).height(30.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .width(contentWidth)
                .padding(bottom = 8.dp),
        ) {
            // The gap serves both as the spacing between thumbnails and as the logo padding inside
            // each one. magazineCategory becomes the logo style, and titleId is the value handed
            // back on click.
            recommendations.forEachIndexed { index, item ->
                RecommendationThumbnail(
                    imageUrl = item.thumbnailImageUrl,
                    thumbnailSize = thumbnailSize,
                    logoPadding = gap,
                    recommendation = item.magazineCategory,
                    logoStyle = item.titleId,
                    onClick = onItemClick,
                    modifier = Modifier,
                )
                // Spacers go only between items, so three items get two gaps, matching the two
                // gaps counted in contentWidth.
                if (index < recommendations.size - 1) {
                    Spacer(modifier = Modifier.width(gap))
                }
            }
        }
    }
}

/**
 * A square of thumbnailSize whose click calls onClick with logoStyle; the image fills it and the
 * logo sits at the bottom centre.
 */
@Composable
private fun RecommendationThumbnail(
    imageUrl: String?,
    thumbnailSize: Dp,
    logoPadding: Dp,
    recommendation: Int,
    logoStyle: Int,
    onClick: (Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val thumbnailShape = RoundedCornerShape(4.dp)
    // The 4dp clip comes before border and background, so the box is cut to rounded corners.
    // remember, keyed on onClick and logoStyle, keeps the same click lambda until either changes.
    Box(
        modifier = modifier
            .width(thumbnailSize)
            .height(thumbnailSize)
            .clip(thumbnailShape)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.commonThumbnailCoveringBorder),
                shape = thumbnailShape,
            ).background(
                color = Color.Transparent,
                shape = RectangleShape,
            ).debounceClickable(onClick = remember(onClick, logoStyle) { { onClick(logoStyle) } }),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The image gets its own 6dp-corner clip inside the box's 4dp clip; a null content
        // description marks it as decorative.
        AsyncImage(
            imageUrl,
            null,
            Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)),
        )
        // Drawn after the image, so it sits on top, aligned bottom centre by the box's
        // contentAlignment.
        RecommendationLogo(
            style = recommendation,
            thumbnailSize = thumbnailSize,
            logoPadding = logoPadding,
            modifier = null,
            sizeMode = LogoSizeMode.COMMON_SIZE_ADJUST,
        )
    }
}
