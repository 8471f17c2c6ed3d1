package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * A thumbnail loaded from imageUrl, cropped to fill modifier's size; placeholder shows while it
 * loads and error when it fails.
 */
@Composable
fun ThumbnailImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        contentScale = ContentScale.Crop,
    )
}
