package app.handlers

import android.view.View
import com.google.android.material.datepicker.m_2
import navmenu.BottomNavMenuView

/**
 * The Material components' click listeners that the shrinker merged into ClickDispatcher: the
 * bottom navigation menu's item click as kind 0 and the date picker's selector toggles as kinds 1
 * and 2. Material runs its own; nothing in the app builds these kinds, so they stand aside here and
 * stay out of the build.
 */
class ClickDispatcherLibraries(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = (view as NavigationItemView).itemData
                val c = target as BottomNavMenuView
                // When performItemAction reports the item as not performed, the item is checked
                // here directly.
                if (!c.menu.performItemAction(item, c.presenter, 0)) {
                    item.isChecked = true
                }
            }
            1 -> {
                val c = target as com.google.android.material.datepicker.k_2
                // Values 1 and 2 swap. Any other value of g leaves it unchanged.
                when (c.g) {
                    2 -> c.k(1)
                    1 -> c.k(2)
                }
            }
            2 -> (target as m_2).o()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
