/*
 * Holds the arguments for one TopBlock call, so the composable can be stored as an object and
 * drawn later by invoking it.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentBoxLambda(
    private val content: @Composable () -> Unit,
    private val title: String,
    private val modifier: Modifier,
    private val flags: Int,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        TopBlock(content, title, modifier, flags, subtitle, onClick, label)
    }
}
