/*
 * Wraps one of three screen composables in a function object that holds seven untyped arguments
 * and a Modifier until Compose invokes it. The kind value picks the screen, and the casts in
 * invoke restore the types that screen expects. Arguments must therefore be passed in the order
 * the chosen branch reads them; a mismatch fails with ClassCastException only when the lambda
 * runs. The secondary constructor fixes kind to 2 and gives the FavoriteScreen case typed
 * parameters.
 */
package app.titledetail

import app.magazine.ui.ComicItemData as ItemList
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import android.view.View
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import androidx.compose.ui.Modifier
import app.favorite.ui.FavoriteScreen
import app.titledetail2.TitleDetailAction
import app.viewmodel.TitleListViewModel
import com.calvotor.mage2.generated.model.Title

/**
 * Kind 0 renders TitleDetailSections, kind 1 renders comicList, and any other value renders
 * FavoriteScreen.
 */
class DeferredComposable(private val kind: Int, private val target: Any?, private val items: Any?, private val extra: Any?, private val content1: Any?, private val content2: Any?, private val content3: Any?, private val content4: Any?, private val modifier: Modifier) : @Composable () -> Unit {

    // constructor for kind == 2
    constructor(
        target: TitleListViewModel,
        state: LazyListState,
        extra: () -> Unit,
        content1: Function1<*, Unit>,
        content2: Function1<*, Unit>,
        content3: Function2<*, View, Unit>,
        content4: () -> Unit,
        modifier: Modifier
    ) : this(2, target, state, extra, content1, content2, content3, content4, modifier)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                TitleDetailSections(
                    (target as ItemList),
                    (items as ItemList),
                    (extra as ItemList),
                    (content1 as TitleDetailAction),
                    (content2 as TitleDetailAction),
                    (content3 as TitleDetailAction),
                    (content4 as ((Int) -> Unit)),
                    modifier
                )
            }
            // The List casts cannot check element types because of erasure, so wrong element types
            // surface only when the elements are read.
            1 -> {
                comicList(
                    (target as Title),
                    (items as List<ComicDetail>),
                    (extra as List<EpisodeItem>),
                    (content1 as TitleDetailAction),
                    (content2 as TitleDetailAction),
                    (content3 as TitleDetailAction),
                    (content4 as TitleDetailAction),
                    modifier
                )
            }
            else -> {
                // The three callbacks go through cast(), whose generic parameter types are not
                // checked here, so a wrong item type fails only when FavoriteScreen calls the
                // callback.
                FavoriteScreen(
                    (target as TitleListViewModel),
                    (items as LazyListState),
                    (extra as () -> Unit),
                    content1.cast(),
                    content2.cast(),
                    content3.cast(),
                    (content4 as () -> Unit),
                    modifier
                )
            }
        }
    }
}

/** The FavoriteScreen callbacks keep the item type that FavoriteScreen gives them. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
