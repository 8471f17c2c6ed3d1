package app.titledetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.favorite.ui.FavoriteScreen
import app.titledetail2.TitleDetailAction
import app.viewmodel.TitleListViewModel
import com.calvotor.mage2.generated.model.Title

/**
 * Fields are untyped and only cast when composed, so arguments that do not fit kind fail at
 * composition, not construction. Function-type casts are unchecked, so wrong parameter types
 * surface only when the function is called.
 */
class DeferredComposable(private val kind: Int, private val target: Any?, private val items: Any?, private val extra: Any?, private val content1: Any?, private val content2: Any?, private val content3: Any?, private val content4: Any?, private val modifier: Modifier) : (Composer, Int) -> Unit {

    // constructor for kind == 2
    constructor(
        target: TitleListViewModel,
        state: LazyListState,
        extra: () -> Unit,
        content1: (Int) -> Unit,
        content2: (Int) -> Unit,
        content3: (Int, Int) -> Unit,
        content4: () -> Unit,
        modifier: Modifier
    ) : this(2, target, state, extra, content1, content2, content3, content4, modifier)

    /**
     * composer and changed are not forwarded to the content called.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0 or 1 goes to FavoriteScreen. That includes the secondary
        // constructor's 2.
        when (kind) {
            0 -> {
                // kind 0 needs target, items and extra to be ItemList, and content1 to content3 to
                // be TitleDetailAction.
                ItemListRows(
                    (target as ItemList),
                    (items as ItemList),
                    (extra as ItemList),
                    (content1 as TitleDetailAction),
                    (content2 as TitleDetailAction),
                    (content3 as TitleDetailAction),
                    (content4 as ((TitleDetailAction) -> Unit)),
                    modifier
                )
            }
            1 -> {
                // kind 1 needs a Title, two lists, and four TitleDetailAction values.
                TitleDetailContents.comicList(
                    (target as Title),
                    (items as List<*>),
                    (extra as List<*>),
                    (content1 as TitleDetailAction),
                    (content2 as TitleDetailAction),
                    (content3 as TitleDetailAction),
                    (content4 as TitleDetailAction),
                    modifier
                )
            }
            else -> {
                FavoriteScreen.Content(
                    (target as TitleListViewModel),
                    (items as LazyListState),
                    (extra as () -> Unit),
                    (content1 as (Int) -> Unit),
                    (content2 as (Int) -> Unit),
                    (content3 as (Int, Int) -> Unit),
                    (content4 as () -> Unit),
                    modifier
                )
            }
        }
    }
}
