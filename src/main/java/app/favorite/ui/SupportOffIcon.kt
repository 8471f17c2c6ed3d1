/*
 * Draws the support-off drawable at 17 by 15 dp inside a wrapping Box and attaches the index 0
 * label through the shared semantics setter. The Image's own contentDescription is null, so its
 * accessible text comes only from that semantics modifier.
 */
package app.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R

@Composable
fun SupportOffIcon() {
    // The Box has no size of its own and wraps the image. The image's align(Center) overrides the
    // TopStart content alignment for that child.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_support_off),
            contentDescription = null,
            modifier = Modifier
                .width(17.dp)
                .height(15.dp)
                .align(Alignment.Center)
                .semantics(properties = SemanticsLabelSetter.semanticsLabel0)
        )
    }
}
