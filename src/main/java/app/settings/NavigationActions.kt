/*
 * Maps each menu action of MyPageFragment to a screen change, and the constructor's kind chooses
 * the target. The targets are help, profile, login, save account, usage history, shop, ticket
 * details, notices, comment history and settings. Each navigating branch first asks the fragment
 * for its dialog host and does nothing when there is none, then returns Unit. Any other kind
 * returns the fragment itself instead.
 */
package app.settings

import android.os.Bundle
import androidx.core.os.bundleOf
import app.account.SaveAccountFragment
import app.comment.CommentHistoryFragment
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.viewmodel.Badge
import app.viewmodel.ProfileViewModel

class NavigationActions(
    private val fragment: MyPageFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    FragmentNavigator.navigate(activity, HelpFragment())
                }
            }
            1 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    // The profile screen is told to keep the bottom navigation visible.
                    val args = Bundle().apply {
                        putBoolean("key_is_show_bottom_navigation", true)
                    }
                    val profile = ProfileFragment()
                    profile.arguments = args
                    FragmentNavigator.navigate(activity, profile)
                }
            }
            2 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    FragmentNavigator.navigate(activity, LoginFragment())
                }
            }
            3 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    FragmentNavigator.navigate(activity, SaveAccountFragment())
                }
            }
            4 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    FragmentNavigator.navigate(activity, UseHistoryFragment())
                }
            }
            5 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    // The shop opens with asset type 0, with both the error-dialog flag and the
                    // mini-game flag turned off.
                    val args = Bundle().apply {
                        putInt("asset_type", 0)
                        putBoolean("is_show_error_dialog", false)
                        putBoolean("mini_game_open", false)
                    }
                    val shop = ShopFragment()
                    shop.arguments = args
                    FragmentNavigator.navigate(activity, shop)
                }
            }
            6 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    FragmentNavigator.navigate(activity, TicketDetailFragment())
                }
            }
            7 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    FragmentNavigator.navigate(activity, NoticeFragment())
                }
            }
            8 -> {
                // The click is tracked before the host check, so it is logged even when no
                // navigation follows.
                fragment.trackEvent(AnalyticsEvent.COMMENT_HISTORY_CLICK, null)
                val activity = fragment.dialogHost()
                if (activity != null) {
                    val profileVm: ProfileViewModel = fragment.viewModel
                    // The like time comes from the profile view model's current combined value. If
                    // nothing has been posted yet, or the value holds no time, the bundle carries
                    // null under latestLikeTime.
                    val badgeState: Badge? = profileVm.combinedLive.value as Badge?
                    val latestLike = badgeState?.latestLikeTime
                    val bundle = bundleOf("latestLikeTime" to latestLike)
                    val history = CommentHistoryFragment()
                    history.arguments = bundle
                    FragmentNavigator.navigate(activity, history)
                }
            }
            9 -> {
                val activity = fragment.dialogHost()
                if (activity != null) {
                    FragmentNavigator.navigate(activity, SettingsFragment())
                }
            }
            else -> {
                // This branch does no navigation and hands back the fragment.
                return fragment
            }
        }
        return Unit
    }
}
