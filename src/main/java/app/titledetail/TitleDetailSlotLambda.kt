/*
 * Defines composable slot lambdas: the two RowScope top-bar slots draw nothing, and the arrow slot
 * draws the same arrow image with no content description, whatever String it is given.
 */
package app.titledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.kodansha.kmanga.R

internal val TopBarFirstSlot: @Composable RowScope.() -> Unit = {
}

internal val TopBarSecondSlot: @Composable RowScope.() -> Unit = {
}

internal val ArrowIconSlot: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_arrow_blue_right_10px),
        contentDescription = null
    )
}
