package app.titledetail2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.ui.components.AnimatedVisibilities
import app.theme.AppScaffold

class EpisodeListComposable(val fragment: EpisodeListFragment, val kind: Int) : (Composer, Int) -> Unit{
    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: reuse the previous output
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when(kind){
            0 -> {
                // selectedIndex is -1 when no episode has bonus points, and then no animation
                // runs.
                if(fragment.viewModel.selectedIndex.value > 0){
                    val adapter = fragment.adapter
                    if(adapter != null){
                        AnimatedVisibilities.animateScrollVisibility(fragment.viewModel.selectedIndex.value, fragment.viewModel.scrollState.value, adapter, null, composer, 0)
                    }
                }
            }
            else -> {
                // Any other kind wraps kind 0 as the scaffold content. The group key must stay
                // fixed so the lambda keeps its identity across recompositions.
                AppScaffold.Content(null, false, false, false, false, false,
                    composableLambda(composer, -1173452248, true, EpisodeListComposable(fragment, 0)), composer, 1572864)
            }
        }
    }
}
