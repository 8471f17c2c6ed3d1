/*
 * Exposes a composable as a (Composer, Int) function object, and invoke runs the content lambda
 * with the given composer. Kind 0 draws the scroll-visibility animation. It does so only when
 * selectedIndex is 0 or more and fragment.adapter has been set, which ViewedEpisodeListConsumer
 * does. Every other kind places kind 0's content inside AppScaffold.
 */
package app.titledetail2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components.AnimatedVisibilities
import app.theme.AppScaffold

class EpisodeListComposable(val fragment: EpisodeListFragment, val kind: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private val content: @Composable () -> Unit = { Content() }

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                if (fragment.viewModel.selectedIndex.value >= 0) {
                    val adapter = fragment.adapter
                    // Before the consumer has run, adapter is null, and nothing is drawn.
                    if (adapter != null) {
                        AnimatedVisibilities.animateScrollVisibility(fragment.viewModel.selectedIndex.value, fragment.viewModel.scrollState.value, adapter, Modifier)
                    }
                }
            }
            else -> {
                // Any other kind wraps kind 0 as the scaffold content.
                AppScaffold(null, false, false, false, false, false) {
                    EpisodeListComposable(fragment, 0).Content()
                }
            }
        }
    }
}
