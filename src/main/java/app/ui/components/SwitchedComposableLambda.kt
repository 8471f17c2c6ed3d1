/*
 * Puts seven composable calls behind one object chosen by kind, casting the two untyped arguments
 * to what each branch needs. changed is forwarded to every branch except NoticeBarIcon.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import app.bookshelf.SortBar
import app.bookshelf.TitleActionLambda
import app.evdanor.EvdaNorScreens
import app.evdanor.TitleIdProvider
import app.dorsatec.EvdaNorAction
import app.dorsatec.VolumeListScreen
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.VolumeListViewModel
import app.ui.notice.NoticeBarIcon

class SwitchedComposableLambda(
    private val kind: Int,
    private val changed: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // Any kind above 5 falls through to VolumeListScreen.
        when (kind) {
            0 -> ImageIcon(changed, arg1 as String, arg2 as Modifier)
            1 -> LogoBox(changed, arg1 as SpacingPreset, arg2 as Modifier)
            // The arguments are swapped in this branch: arg2 is the modifier and arg1 a nullable
            // Int.
            2 -> NoticeBarIcon(arg2 as Modifier, arg1 as Int?)
            // arg2 must not be null here; a null fails with NullPointerException before Item runs.
            3 -> (arg1 as LazyLayoutItemProvider).Item(changed, arg2!!)
            4 -> EvdaNorScreens.EvdaNorScreen(changed, arg1 as EvdaNorViewModel, arg2 as TitleIdProvider)
            5 -> SortBar({ (arg1 as TitleActionLambda)() }, changed, arg2 as Modifier)
            else -> VolumeListScreen(changed, arg1 as VolumeListViewModel, arg2 as EvdaNorAction)
        }
    }
}
