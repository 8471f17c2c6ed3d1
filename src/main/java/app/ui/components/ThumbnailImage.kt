/*
 * Composable that shows a bitmap held in remembered state, or a plain background box while that
 * state is null. It keeps the URL in remembered state and passes it, with the bitmap holder, to
 * UrlLoadEffect.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import com.kodansha.kmanga.R

@Composable
fun showThumbnail(
    urlString: String,
    modifier: Modifier,
    scale: ContentScale,
    errorImage: String? = null
) {
    // UrlLoadEffect receives this state object, and nothing else here assigns it, so the
    // placeholder box is shown first.
    val ImageBit = remember { mutableStateOf<ImageBitmap?>(null) }
    val UrlState = remember { mutableStateOf(urlString) }
    // Copying a changed parameter into the remembered state lets the new URL reach UrlLoadEffect;
    // the bitmap state is not cleared here.
    if (UrlState.value != urlString) {
        UrlState.value = urlString
    }
    UrlLoadEffect(UrlState.value, ImageBit)
    val img = ImageBit.value
    if (img != null) {
        Image(img, null, modifier, contentScale = scale)
    } else {
        // Plain placeholder background until the bitmap has been loaded
        Box(modifier.background(colorResource(R.color.commonThumbBg), RectangleShape))
    }
}
