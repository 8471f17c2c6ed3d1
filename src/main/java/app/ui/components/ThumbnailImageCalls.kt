package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/** The thumbnail of imageUrl as showThumbnail draws it; a missing URL shows the placeholder. */
@Composable
fun ThumbnailImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    scale: ContentScale? = null,
    errorImage: String? = null,
) {
    showThumbnail(imageUrl.orEmpty(), modifier, scale ?: ContentScale.Fit, errorImage)
}
