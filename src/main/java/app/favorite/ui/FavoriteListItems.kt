/*
 * Renders one row of a lazy list in one of two modes, chosen by the constructor that built it. One
 * mode shows favourite titles backed by the title list view model, and the other shows comic
 * details with a selection check box. Both constructors fill the same generic slots, and invoke
 * casts them back by switchId. The slot order in each constructor must therefore stay in step with
 * the casts in invoke.
 */
package app.favorite.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.comic.isSelectable
import app.magazine.ui.ComposableDispatcher
import app.episode.EpisodeClickAction
import app.evdanor.EpisodeCheckBox
import app.ui.modifier.ClickableModifier
import app.viewmodel.TitleListViewModel
import app.viewmodel.TitleSelectionHandler
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title

internal class FavoriteListItems {
    /**
     * Set to 0 by the favourites constructor and to 1 by the comic-detail constructor. invoke
     * treats any value other than 0 as the comic-detail mode.
     */
    private val switchId: Int
    private val items: List<Any?>
    /**
     * These slots hold a different type in each mode. For example, third is the item click
     * callback in mode 0 and the selection handler in mode 1.
     */
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val changedFlags: Int

    constructor(
        longTouch: List<FavoriteTitle>,
        clickListener: TitleListViewModel,
        episodeListViewModel: Function1<Any, Unit>,
        selectedEpisodes: Function1<Any, Unit>,
        loading1: Function2<Any, Any, Unit>,
        loading2: Int
    ) {
        this.switchId = 0
        this.items = longTouch
        this.second = clickListener
        this.third = episodeListViewModel
        this.fourth = selectedEpisodes
        this.fifth = loading1
        this.changedFlags = loading2
    }

    constructor(
        comicViewFactory: List<ComicDetail>,
        longTouch: List<Int>,
        clickListener: TitleSelectionHandler,
        episodeListViewModel: Array<Int>,
        selectedEpisodes: List<Any?>,
        loading1: Int
    ) {
        this.switchId = 1
        this.items = comicViewFactory
        this.second = longTouch
        this.third = clickListener
        this.fourth = episodeListViewModel
        this.fifth = selectedEpisodes
        this.changedFlags = loading1
    }

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (switchId) {
            0 -> {
                val favoriteTitle = items[index] as FavoriteTitle
                val viewModel = second as TitleListViewModel
                // The entry is only shown once its title has been loaded
                val title: Title? = viewModel.titles.firstOrNull { it.titleId == favoriteTitle.titleId }

                // When no loaded title matches, nothing is emitted for this index, so the row
                // takes no space until the view model's titles include it.
                if (title != null) {
                    FavoriteItemWithViewModel(
                        viewModel,
                        favoriteTitle = favoriteTitle,
                        title = title,
                        onClickItem = third as Function1<Any, Unit>,
                        onClickSupport = fourth as Function1<Any, Unit>,
                        onClickMenu = fifth as Function2<Any, Any?, Unit>,
                        modifier = Modifier
                    )
                }
            }
            else -> {
                val comicDetail = items[index] as ComicDetail
                val handler = third as TitleSelectionHandler
                val selectedEpisodes = fourth as Array<Int>
                val selected = fifth as List<*>
                // Holds the comic ids that count as selected. The check box below is ticked when
                // this list contains the row's comicId.
                val episodes = second as List<Int>
                // Box stacks its children, so the check box is drawn over the start of the
                // surface, inset by 11dp.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.CenterStart
                ) {
                    Surface(
                        modifier = ClickableModifier.throttledClickable(Modifier, 100L, false, EpisodeClickAction(26, handler, comicDetail)),
                        content = {
                            ComposableDispatcher(
                                comicDetail,
                                selectedEpisodes,
                                selected,
                                handler,
                            )
                        }
                    )
                    // Rows that are not selectable show no check box at all, whatever the
                    // selection list holds.
                    if (isSelectable(comicDetail)) {
                        val isSelected = episodes.contains(comicDetail.comicId)
                        EpisodeCheckBox(
                            isSelected = isSelected,
                            modifier = Modifier.padding(start = 11.dp)
                        )
                    }
                }
            }
        }
    }
}
