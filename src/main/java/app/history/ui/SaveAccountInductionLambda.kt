/*
 * Wraps a SaveAccountInduction call with fixed arguments in a function object that takes a
 * Composer and an Int, so it can be run with an explicit Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.viewmodel.UseHistoryTab

class SaveAccountInductionLambda(
    private val type: UseHistoryTab,
    private val modifier: Modifier,
    private val hideSaveButton: Boolean,
    private val onSaveAccountLinkClicked: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. The stored changedBits with bit 0 set go through
     * updateChangedFlags before the body runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedBits or 1))
    }

    private val content: @Composable () -> Unit = {
        SaveAccountInduction(type, modifier, hideSaveButton, onSaveAccountLinkClicked)
    }
}
