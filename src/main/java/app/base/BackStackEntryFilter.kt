/*
 * Predicate over fragment back stack entries: true when the entry's name equals the simple class
 * name of the vertical or horizontal viewer fragment.
 */
package app.base

import androidx.fragment.app.FragmentManager
import viewer.vertical.VerticalViewerFragment
import app.viewer.horizontal.HorizontalViewerFragment

object BackStackEntryFilter : (FragmentManager.BackStackEntry) -> Boolean {
    override fun invoke(backStackEntry: FragmentManager.BackStackEntry): Boolean {
        return backStackEntry.name == VerticalViewerFragment::class.simpleName ||
            backStackEntry.name == HorizontalViewerFragment::class.simpleName
    }
}
