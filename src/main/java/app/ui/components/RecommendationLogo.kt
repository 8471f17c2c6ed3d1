package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The magazine logo ([style] is the magazine category) on a thumbnail. With
 * [SpacingPreset.COMMON_SIZE_ADJUST] the logo strip is as wide as the thumbnail and [logoPadding]
 * high; another preset gives its own size.
 */
@Composable
fun RecommendationLogo(
    style: Int,
    thumbnailSize: Dp,
    logoPadding: Dp,
    modifier: Modifier?,
    sizeMode: SpacingPreset,
) {
    if (sizeMode == SpacingPreset.COMMON_SIZE_ADJUST) {
        SizedLogoBox(style, thumbnailSize.value, logoPadding.value, modifier ?: Modifier, sizeMode)
    } else {
        LogoBox(style, sizeMode, modifier ?: Modifier)
    }
}
