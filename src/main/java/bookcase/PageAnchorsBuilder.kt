package bookcase

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

/**
 * The anchors of the pages within [PAGES] of page 0, [width] apart. The pages are always the same
 * ones: anchors of other pages but as many (the current page's neighbours, once it moved) make
 * [DraggableAnchors]' equality, which the drag state checks on each measure, look up a page that
 * the other anchors lack, and throw.
 */
@OptIn(ExperimentalFoundationApi::class)
class PageAnchorsBuilder(
    private val state: BookcaseState,
    private val width: Int,
) : (DraggableAnchorsConfig<Int>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<Int>) {
        with(config) {
            for (p in -PAGES..PAGES) {
                p at -p * width.toFloat()
            }
        }
    }

    companion object {
        /** Far more pages either way than a user swipes through. */
        const val PAGES = 300
    }
}
