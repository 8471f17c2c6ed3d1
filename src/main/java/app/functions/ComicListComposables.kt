package app.functions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.callbacks.FavoriteCallback
import app.callbacks.PointCallback
import app.comiclist.AppViewModel
import app.purchase.list.PurchasedListItemWrapper

/** The bookcase's purchased-titles list under the name the bookcase screen calls it by. */
object ComicListComposables {

    /** [isPhone] is the phone layout, which shows the purchased list on its own. */
    @Composable
    fun ComicList(
        viewModel: AppViewModel,
        isPhone: Boolean,
        onSortClickListener: PointCallback,
        itemClickListener: FavoriteCallback,
        loadMoreListener: PointCallback,
        refreshGridCallback: PointCallback,
        modifier: Modifier = Modifier,
    ) {
        PurchasedListItemWrapper(
            viewModel,
            isPhone,
            refreshGridCallback,
            itemClickListener,
            onSortClickListener,
            loadMoreListener,
            modifier,
        )
    }
}
