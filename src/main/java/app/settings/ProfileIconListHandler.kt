/*
 * Fills the icon picker and tracks the icon the user taps. Kind 0 observes the icon list response.
 * It sorts the icons and picks the starting icon: the view model's icon first, then the server's
 * currentIconId, then 1. It shows that icon and installs a four-column grid adapter. The adapter's
 * click listener is this class with kind 1, which stores the tapped icon as selectedIcon and shows
 * it.
 */
package app.settings

import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.ProfileIconAdapter
import app.comparator.IconIdComparator
import app.base.SortComparator
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.ProfileIcon

class ProfileIconListHandler(
    private val fragment: ProfileIconFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> kotlin.run {
            // The list is null while it loads (the LOADING value carries no data).
            val profileIconList = p1 as GetProfileIconListResponse? ?: return@run
            // A null or empty iconList leaves the grid without an adapter.
            profileIconList.iconList?.let { iconList ->
                if (iconList.size != 0) {
                    iconList.toList().sortedWith(SortComparator(SortComparator(IconIdComparator(9), 3), 4)).also { sortedIconList ->
                        val profileIcon = fragment.viewModel.profileIcon
                        // Example: with no icon in the view model and a null currentIconId, the
                        // starting id is 1.
                        val iconId = if (profileIcon != null) profileIcon.iconId else profileIconList.currentIconId ?: 1
                        // When no icon has that id, nothing is shown, but the adapter still
                        // receives the id.
                        sortedIconList.firstOrNull { profileIcon: ProfileIcon -> profileIcon.iconId == iconId }?.also { icon -> fragment.showIcon(icon) }
                        fragment.binding.recyclerView.apply {
                            adapter = ProfileIconAdapter(fragment, sortedIconList, iconId).apply { iconClickListener = ProfileIconListHandler(this@ProfileIconListHandler.fragment, 1) }
                            // The span count of 4 matches the `% 4` and `/ 4` used in
                            // ProfileIconSpacingDecoration.
                            layoutManager = object : GridLayoutManager(fragment.context, 4) {}
                            val resources = fragment.requireContext().resources
                            addItemDecoration(ProfileIconSpacingDecoration(resources))
                        }
                    }
                }
            }
        }
        else -> kotlin.run {
            val clickedIcon = p1 as ProfileIcon
            fragment.selectedIcon = clickedIcon
            fragment.showIcon(clickedIcon)
        }
    }
}
