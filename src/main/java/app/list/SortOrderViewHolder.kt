/*
 * Wraps the sort row's root layout and pairs each of its two CheckedTextViews with the
 * RankingOrder it selects, so callers can loop over both.
 */
package app.list

import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.comic.model.RankingOrder
import app.viewer3.AccountViewModel as TitleHolder

class SortOrderViewHolder(binding: TitleHolder) : SerialViewHolder(binding.source as ConstraintLayout) {

    val newestOption = Pair(binding.store as CheckedTextView, RankingOrder.NEWEST)
    val popularityOption = Pair(binding.extra as CheckedTextView, RankingOrder.POPULARITY)
}
