package app.notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.PointBadge
import app.ui.components.PurchaseBadge

/** Shows the offset banner or one of the episode badges, chosen by [kind]. */
class OffsetBannerContent(val kind: Int, val value: Int, val modifier: Modifier) {
    @Composable operator fun invoke() {
        // Any kind other than 0 or 1 shows the purchase badge.
        when (kind) {
            0 -> OffsetBanner(value, modifier)
            1 -> PointBadge(value, modifier)
            else -> PurchaseBadge(value, modifier)
        }
    }
}
