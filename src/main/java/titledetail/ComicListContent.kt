/*
 * Fills a lazy list with one row per comic. Called on the LazyListScope, it registers comics.size
 * items and hands each index to a new ComicListItemContent that carries the same list, callbacks
 * and shared State objects.
 */
package titledetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.calvotor.mage2.generated.model.ComicDetail
import kotlin.jvm.functions.Function1
import app.comments.IndexedItemLambda

internal class ComicListContent(
    private val comics: List<ComicDetail>,
    private val onClickComicDetail: TitleDetailCallbacks,
    private val onClickTrialReading: TitleDetailCallbacks,
    private val onClickComicLaunchViewer: TitleDetailCallbacks,
    private val onClickReservationButton: TitleDetailCallbacks,
    private val comicListState: State<Any?>,
    private val evdaNorState: State<Any?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // The item count and the item content both read the same comics list, so every index
            // passed to Item is in range. With key left null, Compose keys the rows by position.
            items(
                count = comics.size,
                key = null,
                contentType = IndexedItemLambda(comics, 11),
                itemContent = { index ->
                    ComicListItemContent(
                        comics,
                        onClickComicDetail,
                        onClickTrialReading,
                        onClickComicLaunchViewer,
                        onClickReservationButton,
                        comicListState,
                        evdaNorState
                    ).Item(this, index)
                }
            )
        }
    }
}
