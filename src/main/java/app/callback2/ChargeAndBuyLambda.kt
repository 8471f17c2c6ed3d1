package app.callback2

import androidx.core.os.bundleOf
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.purchase.TransitionSource
import app.settings.PointShopFragment
import app.titledetail2.TitleDetailFragment

/**
 * Point shop actions; [kind] 13 is the tap on a bonus episode (the point present): it is logged
 * and the episode's title detail opens at that episode.
 */
class ChargeAndBuyLambda(
    private val fragment: PointShopFragment,
    private val kind: Int
) : (Int, Int) -> Unit {
    override fun invoke(titleId: Int, episodeId: Int) {
        when (kind) {
            13 -> {
                fragment.trackEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_BONUS_POINT_PRESENT, null)
                fragment.trackEvent(AnalyticsEvent.CLICK_POINT_PRESENT, null)
                // Without a dialog host nothing opens.
                val host = fragment.dialogHost() ?: return
                val detail = TitleDetailFragment()
                detail.arguments = bundleOf(
                    "title_id" to titleId,
                    "episode_id_to_jump_first" to episodeId,
                    "ticket_notice" to 0,
                    "transition_source" to TransitionSource.ANY.value
                )
                FragmentNavigator.navigate(host, detail)
            }
            else -> throw IllegalArgumentException("ChargeAndBuyLambda kind $kind")
        }
    }
}
