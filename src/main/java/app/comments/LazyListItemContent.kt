/*
 * Renders one lazy-list row by index, choosing the row composable from kind and casting both the
 * item and the shared onClick to the types that row expects. Kinds 0 to 3 map to fixed item types,
 * and any other kind shows a comic reservation.
 */
package app.comments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.Title
import app.callback2.MultiActionHandler
import app.comment2.EpisodeCommentHistoryItem
import app.favorite.ui.TitleListItem
import app.notice.showNoticeListItem
import app.schedule.ComicScheduleItem
import app.purchase.SwitchLambda
import app.content2.DispatchLambda
import app.collections.ItemList

/**
 * changed is the caller's recomposition flags; no branch reads them.
 */
class LazyListItemContent(
    private val changed: Int,
    private val kind: Int,
    private val items: List<*>,
    private val onClick: Function1<*, *>
) {
    /**
     * Kind, items and onClick must agree, since a wrong item or callback type fails at its cast,
     * and index must lie within items.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(index: Int) {
        // kind selects the item type the list shows
        when (kind) {
            0 -> EpisodeCommentHistoryItem(
                items[index] as EpisodeCommentHistory,
                onClick as MultiActionHandler,
                Modifier
            )
            // Schedule rows here get a fixed 96dp height and the less-focused start-time colour.
            1 -> ComicScheduleItem(
                comicReservation = items[index] as ComicReservation,
                onClickItem = onClick as (ComicReservation) -> Unit,
                modifier = Modifier.height(96.dp),
                startTimeColor = R.color.textLessFocus,
            )
            2 -> showNoticeListItem(
                items[index] as Notice,
                onClick as SwitchLambda
            )
            // The row passes back the whole Title, but onClick receives only its titleId.
            3 -> TitleListItem(
                items[index] as Title,
                { (onClick as (Int) -> Any?).invoke(it.titleId) }
            )
            else -> {
                // This path needs items to be an ItemList, not just any List.
                val reservation = (items as ItemList<*>)[index] as ComicReservation
                // Unlike kind 1, the reservation is drawn at full width on a Surface, with no
                // fixed height.
                Surface(modifier = Modifier.fillMaxWidth()) {
                    ComicScheduleItem(reservation, onClick as (ComicReservation) -> Unit)
                }
            }
        }
    }
}
