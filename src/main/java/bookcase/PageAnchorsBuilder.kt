package bookcase

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

/** The anchors of the current page and its two neighbours, [width] apart. */
@OptIn(ExperimentalFoundationApi::class)
class PageAnchorsBuilder(
    private val state: BookcaseState,
    private val width: Int,
) : (DraggableAnchorsConfig<Int>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<Int>) {
        val page = state.draggableState.currentValue
        with(config) {
            for (p in page - 1..page + 1) {
                p at -p * width.toFloat()
            }
        }
    }
}
