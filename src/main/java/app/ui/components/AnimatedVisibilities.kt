/*
 * Two composables show a tap target that slides in from its right edge when scrolling stops and
 * slides back out when it starts. Both use the same enter and exit animation and differ only in
 * the scroll signal and the click handler. One compares a list scroll state against IDLE and
 * passes an index. The other reads ScrollState.isScrollInProgress and passes nothing.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.modifier.clickableAction as tapClickable

/**
 * Animated visibility wrappers for the point-present floating button.
 *
 * - [animateScrollVisibility] is driven by [app.ui.titledetail.ListScrollState]
 * - [pointPresentVisibility]  is driven by [ScrollState]
 */
object AnimatedVisibilities {

	/**
	 * Visible while the scroll state is [app.ui.titledetail.ListScrollState.IDLE].
	 */
	@Composable
	fun animateScrollVisibility(
		index: Int,
		scrollState: app.ui.titledetail.ListScrollState,
		onClickPointPresentButton: app.callback2.DispatchLambda,
		modifier: Modifier,
	) {
		// The 34.dp offset shifts the target right. `{ it }` slides it by its own full width. A
		// tap sends `index` to the lambda so the handler knows which row was tapped.
		AnimatedVisibility(
			visible = scrollState == app.ui.titledetail.ListScrollState.IDLE,
			modifier = modifier
				.offset(x = 34.dp)
				.tapClickable { onClickPointPresentButton(index) },
			enter = slideInHorizontally(initialOffsetX = { it }),
			exit = slideOutHorizontally(targetOffsetX = { it }),
		) {
		}
	}

	/**
	 * Visible while [scrollState] is not scrolling.
	 */
	@Composable
	fun pointPresentVisibility(
		scrollState: ScrollState,
		onClickPointPresentButton: app.titledetail2.TitleDetailClickHandler,
		modifier: Modifier,
	) {
		// This works like the list version but uses a 26.dp offset, and the handler is called with
		// no arguments.
		AnimatedVisibility(
			visible = !scrollState.isScrollInProgress,
			modifier = modifier
				.offset(x = 26.dp)
				.tapClickable { onClickPointPresentButton() },
			enter = slideInHorizontally(initialOffsetX = { it }),
			exit = slideOutHorizontally(targetOffsetX = { it }),
		) {
		}
	}
}
