package app.shared.core.ui.mypage.history

import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.ViewedTitle
import com.calvotor.mage2.ui.mypage.fragments.TitleViewedHistoryFragment
import com.calvotor.mage2.ui.mypage.views.TitleViewedHistoryRecyclerViewAdapter

/**
 * Shows the viewed-history titles [histories] in [fragment]'s list once their view times arrive:
 * the view times are set first, so that the rows the title list adds are bound with their dates.
 */
class ViewedTitleListObserver(
    private val fragment: TitleViewedHistoryFragment,
    private val histories: List<Title>,
) : (List<ViewedTitle>) -> Unit {
    override fun invoke(viewedTitles: List<ViewedTitle>) {
        val adapter = fragment.binding.titleViewedHistoryRecyclerView.adapter as? TitleViewedHistoryRecyclerViewAdapter ?: return
        adapter.viewedTitles = viewedTitles
        adapter.dataSet = histories
    }
}
