/*
 * Keeps a section index so SupportStatusIcon can be emitted later as a composable.
 */
package app.favorite.ui

import androidx.compose.runtime.Composable

internal class FavoriteSectionLambda(
    private val sectionIndex: Int
) {
    @Composable
    operator fun invoke() {
        SupportStatusIcon(sectionIndex)
    }
}
