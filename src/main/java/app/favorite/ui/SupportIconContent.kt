/*
 * Provides the support icon as a composable lambda held on an object. The wrapping Box is
 * clickable with an empty onClick and a null indication, so it takes clicks without running
 * anything or drawing a ripple. Its interaction source is remembered so the same instance survives
 * recomposition.
 */
package app.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R

object SupportIconContent {

    // Support icon inside a clickable box without a click indication
    val Instance: @Composable () -> Unit = {
        Box(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
        ) {
            // The image has no content description; its semantics come from
            // SemanticsLabelSetter.semanticsLabel1 without merging, and it is drawn at 17 by 15
            // dp, centered in a box that sizes to it.
            Image(
                painter = painterResource(R.drawable.icon_support_on),
                contentDescription = null,
                modifier = Modifier
                    .width(17.dp)
                    .height(15.dp)
                    .align(Alignment.Center)
                    .semantics(false, SemanticsLabelSetter.semanticsLabel1)
            )
        }
    }
}
