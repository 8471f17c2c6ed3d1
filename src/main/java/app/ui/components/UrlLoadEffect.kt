/*
 * Loads a remote image into imageState: each new url first clears the state, then, unless the url
 * is empty, asks ImageCache to load it and stores the bitmap it returns.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.calvotor.mage2.app.MageApplication
import app.imageloader.ImageCache

@Composable
fun UrlLoadEffect(
    url: String,
    imageState: MutableState<ImageBitmap?>
) {
    LaunchedEffect(url) {
        imageState.value = null
        if (url.isNotEmpty()) {
            ImageCache.load(MageApplication.mageApplication, url, { _, bitmap ->
                imageState.value = bitmap.asImageBitmap()
            })
        }
    }
}
