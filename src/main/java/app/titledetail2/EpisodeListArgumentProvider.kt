/*
 * Wraps one choice, fixed by kind, as a zero-argument function. Most kinds read a value from the
 * fragment's argument Bundle, using the keys written by EpisodeListDeepLink.createFragment. Kind 4
 * instead opens bulk purchase and logs an event. Callers cast the Any? result to the type they
 * expect.
 */
package app.titledetail2

import android.os.Bundle
import app.evdanor.BulkPurchaseFragment
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.purchase.TransitionSource

class EpisodeListArgumentProvider(val fragment: EpisodeListFragment, val kind: Int) : ()->Any?{
    override fun invoke(): Any? {
        return when(kind) {
            // Defaults when values are missing: an empty array for kind 0, 0 for kind 3, -1 for
            // kind 5 and "" for kind 6. Kinds 1 and 2 give null if there are no arguments.
            0 -> fragment.arguments?.getIntArray("episode_id_list") ?: intArrayOf()
            1 -> fragment.arguments?.getInt("latest_free_episode_id")
            2 -> fragment.arguments?.getIntArray("latest_paid_episode_id")
            3 -> fragment.arguments?.getInt("magazine_category_id") ?: 0
            4 -> {
                // The bulk purchase screen opens only when a dialog host exists, but the analytics
                // event below is logged in either case.
                fragment.dialogHost()?.let {
                    FragmentNavigator.showFragment(it, BulkPurchaseFragment().apply {
                        arguments = Bundle().apply { putInt("title_id", fragment.getTitleId()) }
                    }, false, false, 6)
                }
                fragment.trackEvent(
                    AnalyticsEvent.TITLEDETAIL_EPISODELIST_BULKP,
                    mutableMapOf("title" to fragment.getTitleId())
                )
                Unit
            }
            5 -> fragment.arguments?.getInt("titleId") ?: -1
            6 -> fragment.arguments?.getString("titleName") ?: ""
            else -> {
                // This branch handles kind 7, which EpisodeListCallback uses, and every other
                // unlisted kind; null is passed when the fragment has no arguments.
                TransitionSource.from(fragment.arguments?.getInt("transition_source"))
            }
        }
    }
}
