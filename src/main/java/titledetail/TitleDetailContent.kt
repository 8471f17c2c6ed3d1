/*
 * Chooses the title detail UI by kind. Kind 0 draws ShowTitleDetail from the fragment's view model
 * and callbacks. Any other kind wraps that same kind-0 content in AppScaffold, so the recursion
 * goes only one level deep.
 */
package titledetail

import androidx.compose.runtime.Composable
import app.theme.AppScaffold

@Composable
internal fun TitleDetailContent(
    fragment: TitleDetailFragment,
    kind: Int
) {
    when (kind) {
        0 -> {
            // The value -1 applies only when the fragment has no arguments; a Bundle that lacks
            // the key yields 0.
            val comicIdToJump = fragment.arguments?.getInt("comic_id_to_jump_first") ?: -1
            ShowTitleDetail(
                viewModel = fragment.viewModel,
                comicIdToJumpFirst = comicIdToJump,
                onClickSort = fragment.onClickSort,
                onClickEvdaNor = fragment.onClickEvdaNor,
                onClickComicDetail = fragment.onClickComicDetail,
                onClickTrialReading = fragment.onClickTrialReading,
                onClickComicLaunchViewer = fragment.onClickComicLaunchViewer,
                onClickReservationButton = fragment.onClickReservationButton
            )
        }
        else -> {
            AppScaffold(null, false, false, false, false, false) {
                TitleDetailContent(fragment, 0)
            }
        }
    }
}
