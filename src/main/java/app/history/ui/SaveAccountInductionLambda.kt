package app.history.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.viewmodel.UseHistoryTab

/**
 * This restart lambda calls SaveAccountInduction again with the captured arguments. OR-ing 1 into
 * changedBits sets the force bit, so Compose recomposes the call instead of skipping it.
 */
class SaveAccountInductionLambda(
    private val type: UseHistoryTab,
    private val modifier: Modifier,
    private val hideSaveButton: Boolean,
    private val onSaveAccountLinkClicked: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        SaveAccountInduction(
            type = this.type,
            modifier = this.modifier,
            hideSaveButton = this.hideSaveButton,
            onSaveAccountLinkClicked = this.onSaveAccountLinkClicked,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }
}
