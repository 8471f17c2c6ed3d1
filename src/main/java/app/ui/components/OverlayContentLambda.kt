/*
 * Stores the arguments to StateOverlay so the recompose scope can call it again with the same
 * values.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that re-invokes [StateOverlay] when its scope recomposes.
 */
class OverlayContentLambda(
	val state: OverlayState,
	val visible: Boolean,
	val modifier: Modifier,
	val colorArgb: Long,
	val changedFlags: Int,
) : (Composer, Int) -> Unit {

	override fun invoke(composer: Composer, changed: Int) {
		// OR-ing 1 sets the lowest changed bit, which Compose reads as a forced call.
		// updateChangedFlags then adjusts the stored flags before they are passed on.
		StateOverlay(state, visible, modifier, colorArgb, composer, updateChangedFlags(changedFlags or 1))
	}
}
