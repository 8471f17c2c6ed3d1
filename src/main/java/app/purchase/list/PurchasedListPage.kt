package app.purchase.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.FavoriteCallback
import app.callbacks.PointCallback
import app.collections.toItemList
import app.comiclist.AppViewModel
import app.mage.util.MageUtils
import app.ui.components.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

/**
 * The purchased titles of [viewModel]: the sort row over the list. The list shows the loaded
 * entries with their titles; pulling it down runs [onRefresh] unless a load is running, a tap on
 * the sort row runs [onSortClick] (the next sort order), and reaching the end runs [onLoadMore].
 */
@Composable
fun PurchasedListPage(
    viewModel: AppViewModel,
    showBottomNav: Boolean,
    onRefresh: PointCallback,
    onClick: FavoriteCallback,
    onSortClick: PointCallback,
    onLoadMore: PointCallback,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val entries = viewModel.currentPage.value.filterIsInstance<TitleMagazine>().toItemList()
    val titles = viewModel.selectedPage.value.filterIsInstance<Title>().toItemList()
    Column(modifier.fillMaxSize()) {
        PurchasedSortRow(viewModel.page, onSortClick)
        // isEmpty holds while a load runs (the fragment's guard reads it so); the pull is off then.
        PurchasedList(
            lazyListState = listState,
            titleMagazineList = entries,
            titleList = titles,
            pullRefreshEnabled = !viewModel.isEmpty.value,
            showBottomNav = showBottomNav,
            onClickPurchasedItem = onClick,
            onRefresh = onRefresh,
            presetModifier = Modifier,
        )
    }
    MageUtils.ObserveLazyListState(listState, onLoadMore)
}

/** The current sort order's name (sort codes 1 to 5, as BundleFactory.sortKey names them). */
@Composable
private fun PurchasedSortRow(sort: Int, onSortClick: PointCallback) {
    val label = when (sort) {
        1 -> R.string.bookshelf_sort_title_purchased_date_desc
        2 -> R.string.bookshelf_sort_title_purchased_date_asc
        3 -> R.string.bookshelf_sort_title_abc_order
        4 -> R.string.bookshelf_sort_title_dl_date_desc
        else -> R.string.bookshelf_sort_title_dl_date_asc
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSortClick() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(if (sort >= 4) R.drawable.icon_filter else R.drawable.icon_sort), contentDescription = null)
        Spacer(Modifier.width(4.dp))
        StyledText(
            text = stringResource(label),
            color = colorResource(R.color.sortOrderSelectedText),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
