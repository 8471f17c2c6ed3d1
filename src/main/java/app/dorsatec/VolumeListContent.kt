package app.dorsatec

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.favorite.ui.FavoriteListItems
import app.viewmodel.TitleSelectionHandler
import com.calvotor.mage2.generated.model.ComicDetail

/**
 * The rows of the bulk-buy volume list: one comic-detail row each, showing whether the comic is
 * selected (selectedIds) and which comics carry points (pointIds).
 */
class VolumeListContent(
    private val comics: List<ComicDetail>,
    private val selectedIds: List<Int>,
    private val onSelect: TitleSelectionHandler,
    private val pointIds: Array<Int>?,
    private val comicIds: List<Any?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(comics) { index, _ ->
            FavoriteListItems(comics, selectedIds, onSelect, pointIds ?: emptyArray(), comicIds, 0).invoke(this, index)
        }
    }
}
