/*
 * Shows the purchased magazine list inside a box that supports pull-to-refresh. The box shows
 * either an empty-list message or a LazyColumn built by PurchasedListBuilder, and it draws the
 * refresh indicator on top of either one. A pull calls onRefresh, and the caller-owned
 * LazyListState carries the scroll position.
 */
package app.purchase.list

import app.callbacks.FavoriteCallback
import app.callbacks.PointCallback
import app.collections.ItemList
import app.ui.components.StyledText
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PurchasedList(
    lazyListState: LazyListState,
    titleMagazineList: ItemList<TitleMagazine>,
    titleList: ItemList<Title>,
    pullRefreshEnabled: Boolean,
    showBottomNav: Boolean,
    onClickPurchasedItem: FavoriteCallback,
    onRefresh: PointCallback,
    presetModifier: Modifier
) {
    val isRefreshing by remember { mutableStateOf(false) }
    // The pull gesture calls onRefresh, and the indicator's spinning state follows isRefreshing.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onRefresh.invoke() }
    )
    // pullRefreshEnabled turns the gesture on or off without removing the modifier, so the layout
    // stays the same either way.
    val modifier = presetModifier.fillMaxSize().pullRefresh(pullRefreshState, pullRefreshEnabled)

    Box(modifier) {
        // The message appears only when the list is empty and showBottomNav is false; with
        // showBottomNav true, an empty LazyColumn is shown instead.
        if (titleMagazineList.isEmpty() && !showBottomNav) {
            // verticalScroll makes the message scrollable, so a pull can still reach pullRefresh
            // when there are no rows.
            StyledText(
                text = stringResource(R.string.bookshelf_no_books),
                modifier = Modifier.padding(top = 48.dp).fillMaxSize().verticalScroll(rememberScrollState()),
                color = colorResource(R.color.textLessFocus),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        } else {
            // The caller's lazyListState is used so the scroll position can be read or kept
            // outside this composable; the bottom padding leaves 62 dp below the last row.
            LazyColumn(
                modifier = Modifier,
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 62.dp)
            ) {
                PurchasedListBuilder(titleMagazineList, onClickPurchasedItem, titleList)
            }
        }
        // It is drawn after the content in the Box, so the indicator sits above the list at the
        // top centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
