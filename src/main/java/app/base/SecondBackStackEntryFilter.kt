/*
 * Returns true for a back stack entry named with the simple class name of the vertical or
 * horizontal viewer fragment, the same test as BackStackEntryFilter.
 */
package app.base

import androidx.fragment.app.FragmentManager
import viewer.vertical.VerticalViewerFragment
import app.viewer.horizontal.HorizontalViewerFragment

object SecondBackStackEntryFilter : (FragmentManager.BackStackEntry) -> Boolean {
    override fun invoke(backStackEntry: FragmentManager.BackStackEntry): Boolean {
        return backStackEntry.name == VerticalViewerFragment::class.simpleName ||
            backStackEntry.name == HorizontalViewerFragment::class.simpleName
    }
}
