/*
 * Wraps a call to titleDetailContent as a composable function value, capturing every argument at
 * construction so the same call is repeated on each invocation. invoke passes the fields straight
 * through in declaration order, with one change: the sort handler is passed wrapped as
 * ActionInvoker(onSortChange, 0), not as itself.
 */
package app.titledetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.titledetail2.TitleDetailAction
import app.titledetail2.TitleDetailClickHandler
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import app.comic.model.ContentKindAlt

/**
 * The field order mirrors the positional call in invoke, so adding, removing or reordering a field
 * means changing that call in step.
 */
class TitleDetailContentLambda(
    val title: Title,
    val episodes: List<Episode>,
    val comics: List<ComicDetail>,
    val bonuses: List<*>,
    val tabs: List<EpisodeItem>,
    val selectedIndex: Int,
    val filters: List<ContentKindAlt>?,
    val sortItems: List<ReadStatus>,
    val subtitle: String,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int,
    val changed4: Int,
    val onEpisodeClick: TitleDetailAction,
    val onComicClick: TitleDetailAction,
    val onTabChange: TitleDetailAction,
    val onSortChange: TitleDetailClickHandler,
    val onFilterChange: TitleDetailAction,
    val onFavoriteClick: TitleDetailAction,
    val onShareClick: TitleDetailAction,
    val onMoreClick: TitleDetailAction,
    val showEpisodes: Boolean,
    val showComics: Boolean,
    val showBonus: Boolean,
    val showHeader: Boolean,
    val onLoadMore: (Any?) -> Unit,
    val onRefresh: (Any?) -> Unit,
    val onRetry: (Any?) -> Unit,
    val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new ActionInvoker is built on every invoke, so the sort wrapper passed down is a fresh
        // instance each time, while onSortChange itself stays the same.
        titleDetailContent(title, episodes, comics, bonuses, tabs, selectedIndex, filters, sortItems, subtitle, changed1, changed2, changed3, changed4, onEpisodeClick, onComicClick, onTabChange, ActionInvoker(onSortChange, 0), onFilterChange, onFavoriteClick, onShareClick, onMoreClick, showEpisodes, showComics, showBonus, showHeader, onLoadMore, onRefresh, onRetry, modifier)
    }
}
