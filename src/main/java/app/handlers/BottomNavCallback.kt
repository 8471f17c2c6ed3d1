/*
 * Intercepts bottom-navigation selections in MainActivity to switch its top-level fragments.
 * Choosing a tab whose fragment is not on top of the back stack resets the shared navigationState,
 * logs an analytics event and replaces the fragment. Reselecting the tab whose fragment is on top
 * fires the activity's scroll-to-top listener instead. While navigation is locked, the main load
 * state is LOADING, or the bar is hidden, the selection is refused.
 */
package app.handlers

import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.base.BaseActivity.Companion as AnalyticsLogger
import app.enums.AnalyticsEvent
import app.filter2.RankingFragment
import app.hub.SerialFragment
import app.settings.MyPageFragment
import app.top.TopFragment
import bookcase.BookcaseFragment
import com.calvotor.mage2.app.MageApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kodansha.kmanga.R
import app.state.LoadState
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.io.InvalidClassException

class BottomNavCallback(
    private val navView: BottomNavigationView,
) : MenuBuilder.Callback {
    // Returning true keeps the menu from selecting the item.
    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem,
    ): Boolean {
        // Outside MainActivity, returns false so the menu selects the item normally.
        val activity = navView.context as? MainActivity ?: return false
        val isLoading = activity.mainViewModel.loadState.value == LoadState.LOADING
        var handled = false
        if (!activity.isNavigationLocked && !isLoading) {
            if (activity.binding.bottomNavigation.visibility == View.VISIBLE) {
                val itemId = item.itemId
                // A name is read only when the tapped item is already selected and the back stack
                // is not empty. Example: Top is selected and the top entry is named "TopFragment",
                // so tapping Top scrolls to the top. If the top entry has any other name, a new
                // TopFragment replaces it.
                val backStackName = if (activity.binding.bottomNavigation.selectedItemId == itemId &&
                    activity.supportFragmentManager.backStackEntryCount > 0
                ) {
                    activity.supportFragmentManager
                        .getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount - 1).name
                } else {
                    null
                }
                // This only matches if the entry was named with the fragment's simple class name.
                // Unknown item ids compare against "".
                val isCurrentTab = backStackName != null && backStackName == when (itemId) {
                    R.id.bottomMenuTop -> TopFragment::class.simpleName
                    R.id.bottomMenuSerial -> SerialFragment::class.simpleName
                    R.id.bottomMenuBookcase -> BookcaseFragment::class.simpleName
                    R.id.bottomMenuMyPage -> MyPageFragment::class.simpleName
                    R.id.bottomMenuRanking -> RankingFragment::class.simpleName
                    else -> ""
                }
                if (!isCurrentTab) {
                    // Runs for every non-current selection, including item ids with no branch
                    // below. Those replace no fragment but still count as handled.
                    MageApplication.getInstance().services.navigationState.reset()
                    when (item.itemId) {
                        R.id.bottomMenuTop -> {
                            AnalyticsLogger.logEvent(activity, AnalyticsEvent.FOOTER_TOP_CLICK_TOP)
                            activity.replaceFragment(TopFragment())
                        }
                        R.id.bottomMenuSerial -> {
                            AnalyticsLogger.logEvent(activity, AnalyticsEvent.FOOTER_TOP_CLICK_SERIAL)
                            activity.replaceFragment(SerialFragment())
                        }
                        R.id.bottomMenuBookcase -> {
                            AnalyticsLogger.logEvent(activity, AnalyticsEvent.FOOTER_TOP_CLICK_BOOKS)
                            // Bookcase and Ranking are built by reflection through a no-argument
                            // constructor. If none exists, InvalidClassException is thrown.
                            val constructor = BookcaseFragment::class.constructors
                                .firstOrNull { it.parameters.isEmpty() }
                                ?: throw InvalidClassException("Default Constructor not found")
                            activity.replaceFragment(constructor.call())
                        }
                        R.id.bottomMenuMyPage -> {
                            AnalyticsLogger.logEvent(activity, AnalyticsEvent.FOOTER_TOP_CLICK_MYPAGE)
                            activity.replaceFragment(MyPageFragment())
                        }
                        R.id.bottomMenuRanking -> {
                            AnalyticsLogger.logEvent(activity, AnalyticsEvent.FOOTER_TOP_CLICK_RANKING)
                            val constructor = RankingFragment::class.constructors
                                .firstOrNull { it.parameters.isEmpty() }
                                ?: throw InvalidClassException("Default Constructor not found")
                            activity.replaceFragment(constructor.call())
                        }
                    }
                } else {
                    // If no scroll listener is set, reselecting the current tab does nothing.
                    val scrollHandler = activity.scrollToTopHandler
                    scrollHandler.listener?.onScrollToTop(scrollHandler.target)
                }
                // Set in both branches, so the method returns false and the menu selects the item.
                handled = true
            }
        }
        // Returns true, which refuses the selection, only when navigation is locked, loading is in
        // progress or the bar is not visible.
        return !handled
    }


    /**
     * Menu mode changes are ignored.
     */
    override fun onMenuModeChange(
        menu: MenuBuilder,
    ) = Unit
}
