/*
 * Supplies a ViewPager2 with two comment-list pages, one per sort order. Each page is a new
 * CommentListFragment whose argument bundle carries the episode id, title id, share texts and
 * toggle state, with the position deciding the sort order.
 */
package app.comment2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.comic.model.ToggleState

class CommentPagerAdapter(fragment: Fragment, val episodeId: Int, val titleId: Int, val shareTextArray: Array<String>, val singleSaleEnabled: ToggleState) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // The position indexes the SortOrder constants directly: position 0 takes the first
        // constant and position 1 the second. Because getItemCount is fixed at 2, SortOrder must
        // keep at least two values in this order.
        val commentType = CommentSortType.values()[position]

        val bundle = Bundle().apply {
            putInt("episode_id", episodeId)
            putInt("tab_type", commentType.ordinal)
            putInt("title_id", titleId)
            putStringArray("share_text_array", shareTextArray)
            // ToggleState is passed as its code.
            putInt("single_sale_enabled", singleSaleEnabled.code)
        }

        val fragment = CommentListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
