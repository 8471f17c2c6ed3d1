/*
 * Runs one top-menu action as a no-argument callback, chosen by the kind given at construction.
 * Kinds 0, 1 and 4 open external links. Kinds 2, 5 and 6 push a screen onto the fragment's dialog
 * host, kind 3 posts an event and kind 7 opens an offer wall. Any other kind closes dialogs. Kinds
 * 5, 6 and the fallback log no analytics event; the others log one before acting.
 */
package app.top

import app.purchase.TapjoyOfferWallHelper
import app.purchase.DialogQueue
import app.purchase.EventManager
import app.settings.HelpFragment
import app.settings.NoticeFragment
import app.reservation.ComicReservationFragment as DialogFragment2
import app.navigation.FragmentNavigator
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calvotor.mage2.app.MageApplication
import app.bookshelf.ui.DialogHost
import app.enums.AnalyticsEvent

class TopMenuClickAction(
    val handler: TopFragment,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val fragment = this.handler
        // The navigation branches share this variable, and each one rereads fragment.dialogHost
        // instead of caching it.
        var navHost: DialogHost? = null
        when (this.kind) {
            0 -> {
                fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_BLOG, null as Map<String, Any>?)
                val ctx = fragment.context
                // If no context is attached, the link is skipped silently, after the event has
                // already been logged.
                if (ctx != null) {
                    val provider = MageApplication.getInstance()
                    provider.eventTracker.handleUriString(ctx, "#https://blog.example/article/")
                }
                return
            }
            1 -> {
                fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_TWITTER, null as Map<String, Any>?)
                val ctx2 = fragment.context
                if (ctx2 != null) {
                    val provider2 = MageApplication.getInstance()
                    provider2.eventTracker.handleUriString(ctx2, "#https://twitter.com/example_account")
                }
                return
            }
            2 -> {
                fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_HELP, null as Map<String, Any>?)
                navHost = fragment.dialogHost
                if (navHost != null) {
                    // Branches 2, 5 and 6 all push with false, false, 6. A null host means nothing
                    // is shown.
                    FragmentNavigator.pushFragment(navHost, HelpFragment(), false, false, 6)
                }
                return
            }
            3 -> {
                fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_USAGE, null as Map<String, Any>?)
                EventManager.postEvent(1, 0)
                return
            }
            4 -> {
                fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_ABJ, null as Map<String, Any>?)
                // This goes through the fragment's URL-scheme opener instead of the event tracker,
                // so no context check is made here.
                fragment.openUrlScheme("#https://aebs.or.jp/")
                return
            }
            5 -> {
                navHost = fragment.dialogHost
                if (navHost != null) {
                    FragmentNavigator.pushFragment(navHost, NoticeFragment(), false, false, 6)
                }
                return
            }
            6 -> {
                navHost = fragment.dialogHost
                if (navHost != null) {
                    // The reservation screen receives an empty Bundle as its arguments.
                    val bundle = Bundle()
                    val frag = DialogFragment2()
                    frag.setArguments(bundle as android.os.Bundle?)
                    FragmentNavigator.pushFragment(navHost, frag, false, false, 6)
                }
                return
            }
            7 -> {
                fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_NOAH, null as Map<String, Any>?)
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // Its result is then cast to FragmentActivity.
                TapjoyOfferWallHelper.requestOfferWall(fragment.requireActivity() as FragmentActivity)
                return
            }
            else -> {
                // Dismisses everything on the host, then the current dialog, then calls
                // DialogQueue.dismiss with 10. The host calls are skipped when the host is null,
                // but the queue call still runs.
                navHost = fragment.dialogHost
                navHost?.dismissAll()
                navHost = fragment.dialogHost
                navHost?.dismissCurrent()
                DialogQueue.dismiss(10)
                return
            }
        }
    }
}
