/*
 * Stores a Modifier and an integer code. On invocation it forwards that modifier to one of
 * thirteen composables spread across several screens.
 */
package app.bookshelf.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comicdetail.ComicDetailScreen
import app.info.InfoViews
import app.titledetail.TitleDetailContents
import app.tutorial.NoticeBalloons
import app.ui.bookshelf.BookshelfEmptyView
import app.ui.components.EpisodeBadges
import app.ui.components.PasswordRequirements
import app.ui.notice.MyPageEmptyItem
import bookcase.BookcaseViews

/**
 * 再コンポーズ時に、variant に応じた Modifier のみを受け取る Composable を呼び直す
 */
class ScreenContentWrapper(
    private val modifier: Modifier,
    private val variant: Int
) {
    /**
     * Reads only the stored fields, so the same instance redraws the same composable each time.
     */
    @Composable
    operator fun invoke() {
        // Codes 0 to 11 map one to one. Any other value, including negatives or 12, falls through
        // to BookcaseEmptyView, so an unknown code draws that view instead of failing.
        when (variant) {
            0 -> DownloadStatusIcons.DownloadStatusPlaceholder(modifier)
            1 -> TitleDetailContents.TitleDetailPlaceholder(modifier)
            2 -> PasswordRequirements.PasswordRequirementList(modifier)
            3 -> EpisodeBadges.RentalBadge(modifier)
            4 -> EpisodeBadges.PriceBadge(modifier)
            5 -> EpisodeBadges.UnreadBadge(modifier)
            6 -> EpisodeBadges.PurchasedBadge(modifier)
            7 -> MyPageEmptyItem.MyPageEmptyView(modifier)
            8 -> NoticeBalloons.NoticeBalloon(modifier)
            9 -> ComicDetailScreen.ComicDetailPlaceholder(modifier)
            10 -> InfoViews.InfoPlaceholder(modifier)
            11 -> BookshelfEmptyView.EmptyView(modifier)
            else -> BookcaseViews.BookcaseEmptyView(modifier)
        }
    }
}
