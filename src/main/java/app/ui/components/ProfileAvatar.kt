/*
 * A 46.dp circular avatar with a thin border shows either a bundled default icon or an image
 * loaded by Coil. The choice depends only on whether `text` is empty. Coil treats a non-empty
 * `text` as the image source, and the same default icon is its placeholder while loading.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

import coil.compose.AsyncImage
import testtags.testTagProperties

object ProfileAvatar {

    @Composable
    fun showAvatar(text: String, modifier: Modifier) {
        val shape = CircleShape
        // The clip comes before the border, and both use the same CircleShape, so the image and
        // the ring follow the same circle.
        Box(
            modifier = modifier
                .size(46.dp)
                .clip(shape)
                .border(1.dp, colorResource(R.color.profileTextBorder), shape)
        ) {
            // An empty string skips loading entirely and draws the default icon.
            if (text.isEmpty()) {
                Image(
                    painter = painterResource(R.drawable.devtool_default_icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // While the load is pending, the placeholder shows the same default icon, so the
                // avatar looks the same until the image arrives.
                AsyncImage(
                    model = text,
                    modifier = Modifier.fillMaxSize().testTag(testTagProperties),
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.devtool_default_icon)
                )
            }
        }
    }

}
