/*
 * Provides two no-argument actions for TitleDetailFragment. Kind 0 logs the bulk event and pushes
 * an EvdaNorFragment carrying the title id. Any other kind returns the title id read from the
 * arguments.
 */
package titledetail

import android.os.Bundle
import app.enums.AnalyticsEvent
import app.dorsatec.EvdaNorFragment

// kind 0: bulk-buy click handler, kind 1: title id initializer
internal class TitleDetailFragmentAction(
    private val fragment: TitleDetailFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
        0 -> {
                val fragment = this.fragment
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_COMIC_ALL_BULKP, mapOf(Pair("title", fragment.titleId)))
                fragment.getNavigator()?.apply {
                    val titleId = fragment.titleId
                    val args = Bundle().apply { putInt("title_id", titleId) }
                    val fragment = EvdaNorFragment().apply { arguments = args }
                    pushFragment(fragment)
                }
            }
            else -> {
                // This yields -1 when there are no arguments, and 0 when the arguments lack the
                // titleId key.
                return this.fragment.arguments?.getInt("titleId") ?: -1
            }
        }
        return Unit
    }
}
