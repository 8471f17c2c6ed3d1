package bookcase

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState

/**
 * The bookcase pager: the width of one page and the anchored drag that pages through them. The
 * drag's value is the page index; page n rests at offset -n * pageWidth, and the index may run
 * past the page count either way, since paging is endless.
 */
@OptIn(ExperimentalFoundationApi::class)
class BookcaseState(initialPage: Int = 0) {
    var pageWidth = 0

    val draggableState = AnchoredDraggableState(
        initialValue = initialPage,
        positionalThreshold = { distance: Float -> distance * 0.5f },
        velocityThreshold = { 125f },
        snapAnimationSpec = tween(),
        decayAnimationSpec = exponentialDecay(),
    )

    /** The page the pager rests on. */
    val currentPage: Int get() = draggableState.currentValue
}
