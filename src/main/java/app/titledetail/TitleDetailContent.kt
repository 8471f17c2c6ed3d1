/*
 * Packs the inputs of the title detail top bar into a composable function object, so that invoking
 * it renders TitleTopBar with them.
 */
package app.titledetail

import app.titledetail2.TitleDetailAction
import app.titledetail2.TitleDetailClickHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Title

/**
 * changed and modifier are passed to TitleTopBar as given on each invocation.
 */
class TitleDetailContent(
    private val title: Title,
    private val scrollState: ScrollState,
    private val onBack: TitleDetailClickHandler,
    private val onShare: TitleDetailAction,
    private val changed: Int,
    private val modifier: Modifier,
    private val updateFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every call reuses the captured title, scroll state and callbacks.
        TitleTopBar(title, scrollState, onBack, onShare, changed, modifier)
    }
}
