/*
 * Maps the selected comment page to a sort order. Page 0 sets POPULARITY and page 1 sets NEWEST on
 * the view model's sortType. Any other position leaves the current order unchanged.
 */
package app.comment2

import androidx.viewpager2.widget.ViewPager2
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType

/**
 * Switches the comment sort order to the one of the selected pager page.
 */
class TitlePageChangeListener(private val fragment: Any) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val fragment = fragment as CommentFragment
        val viewModel = fragment.viewModel
        val selectedSortType = viewModel.sortType
        
        when (position.toInt()) {
            0 -> {
                selectedSortType.value = CommentSortType.POPULARITY
            }
            1 -> {
                selectedSortType.value = CommentSortType.NEWEST
            }
        }
    }
}
