/*
 * Captures every TabIndicator argument when it is built, and its composable invoke draws
 * BookcaseScreen.TabIndicator with exactly those values, so the indicator can be passed around and
 * drawn later.
 */
package bookcase

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BookcaseContent(
    private val owner: BookcaseState,
    private val tabId: Int,
    private val flag: Int,
    private val durationMillis: Long,
    private val delayMillis: Long,
    private val startFraction: Float,
    private val endFraction: Float,
    private val modifier: Modifier,
    private val elevation: Float
) {

    @Composable
    operator fun invoke() {
        BookcaseScreen.TabIndicator(
            owner,
            tabId,
            flag,
            durationMillis,
            delayMillis,
            startFraction,
            endFraction,
            modifier,
            elevation
        )
    }
}
