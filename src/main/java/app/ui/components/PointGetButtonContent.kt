/*
 * Composable lambda with the same layout as pointgetBadge: the point-get button image pinned
 * top-start inside an 88 by 48 dp box with a Color.f background.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R

val pointgetbtnBadge: @Composable () -> Unit = {
    val imageModifier = Modifier
        .background(Color.f, RectangleShape)
        .size(88.dp, 48.dp)

    Box(
        modifier = imageModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // At 64 dp wide, the image leaves 24 dp of the 88 dp box uncovered on the end side, where
        // only the background shows.
        Image(
            painter = painterResource(R.drawable.btn_side_pointget),
            contentDescription = null,
            modifier = Modifier.size(64.dp, 48.dp)
        )
    }
}
