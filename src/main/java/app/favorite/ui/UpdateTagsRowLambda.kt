/*
 * Keeps the three update flags and a modifier so that UpdateTagsRow can be emitted later as a
 * composable with exactly these values.
 */
package app.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class UpdateTagsRowLambda(
    private val hasFreeUpdate: Boolean,
    private val hasNewUpdate: Boolean,
    private val hasLatestUpdate: Boolean,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        UpdateTagsRow(
            hasFreeUpdate = hasFreeUpdate,
            hasNewUpdate = hasNewUpdate,
            hasLatestUpdate = hasLatestUpdate,
            modifier = modifier)
    }
}
