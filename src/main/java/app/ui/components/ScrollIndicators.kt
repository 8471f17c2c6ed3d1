/*
 * Three composables each fade an indicator in and out over a scrolling container, driven by a
 * remembered visibility flag. For a ScrollState, a LaunchedEffect runs ScrollPositionObserver with
 * the flag and the last seen offset, and the observer writes the flag. For lazy lists and grids,
 * derivedStateOf recomputes the flag through TitleListAction from the state and the remembered
 * first visible index and offset. Each composable also remembers a coroutine scope and passes it
 * to its indicator content.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.magazine.ui.TitleListAction
import kotlinx.coroutines.CoroutineScope

/** Scroll position indicator components */
object ScrollIndicators {

    /** Renders a scroll indicator for ScrollState */
    @Composable
    fun drawScrollStateIndicator(
        state: androidx.compose.foundation.ScrollState,
        modifier: Modifier = Modifier,
    ) {
        // The flag starts false, so the indicator stays hidden until the observer first sets it.
        val isVisible = remember { mutableStateOf(false) }
        // This is seeded with the current offset, so the observer's first comparison is against
        // the position at first composition.
        val lastOffset = remember { mutableStateOf(state.value) }
        // The effect is keyed on state.value, so each change of scroll offset cancels the running
        // observer and starts a new one with the same two holders.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(state.value, block = ScrollPositionObserver(state, isVisible, lastOffset, null) as suspend CoroutineScope.() -> Unit)
        // This scope is bound to the composition, so work launched from the indicator is cancelled
        // when it leaves.
        val coroutineScope = rememberCoroutineScope()
        AnimatedVisibility(
            visible = isVisible.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Content is called inside `with`, so it runs with GoToPageVisibilityContent as its
            // receiver.
            with(GoToPageVisibilityContent(modifier, coroutineScope, state)) { Content() }
        }
    }

    /** Renders a scroll indicator for LazyList */
    @Composable
    fun drawLazyListIndicator(
        lazyListState: androidx.compose.foundation.lazy.LazyListState,
        modifier: Modifier = Modifier,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Both holders are keyed on the list state, so a different LazyListState resets them to
        // that state's current position.
        val lastIndex = remember(lazyListState) {
            mutableStateOf(lazyListState.firstVisibleItemIndex)
        }
        val lastOffset = remember(lazyListState) {
            mutableStateOf(lazyListState.firstVisibleItemScrollOffset)
        }
        // derivedStateOf only notifies readers when the Boolean result changes, not on every
        // scroll frame that changes the index or offset.
        val isVisible by remember(lazyListState) {
            derivedStateOf { TitleListAction(6, lazyListState, lastIndex, lastOffset).invoke() as Boolean }
        }
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LazyListIndicatorContent(modifier, coroutineScope, lazyListState)
        }
    }

    /** Renders a scroll indicator for LazyGrid */
    @Composable
    fun drawLazyGridIndicator(
        lazyGridState: androidx.compose.foundation.lazy.grid.LazyGridState,
        modifier: Modifier = Modifier,
    ) {
        // The grid version mirrors the list version, differing only in its state type, the content
        // composable and the first TitleListAction argument.
        val coroutineScope = rememberCoroutineScope()
        val lastIndex = remember(lazyGridState) {
            mutableStateOf(lazyGridState.firstVisibleItemIndex)
        }
        val lastOffset = remember(lazyGridState) {
            mutableStateOf(lazyGridState.firstVisibleItemScrollOffset)
        }
        val isVisible by remember(lazyGridState) {
            derivedStateOf { TitleListAction(7, lazyGridState, lastIndex, lastOffset).invoke() as Boolean }
        }
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LazyGridIndicatorContent(modifier, coroutineScope, lazyGridState)
        }
    }
}
