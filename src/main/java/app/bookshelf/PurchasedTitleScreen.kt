/*
 * Builds the purchased-title screen as one lazy list: a title and author header that scrolls away,
 * a sort control pinned at the top, then one row per episode taken from the view model. The
 * episode list and the pending-load ids come from LiveData read as state, so each new value
 * recomposes the list. Click callbacks pass straight through to every episode row. The scroll
 * indicator and the load-more effect both read the same list state that the LazyColumn scrolls.
 */
package app.bookshelf

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.comiclist.ComicListViewModel
import app.comments.IndexedItemLambda
import app.mage.util.MageUtils.Companion.ObserveLazyListState as ThumbnailLoadEffect
import app.ui.components.ListItemContent
import app.ui.components.ScrollIndicators
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import download.PurchasedDownloaderInfo
import app.collections.toItemList

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PurchasedTitleScreen(
    authorText: String,
    titleName: String,
    onClickTab: PurchasedTitleCallback,
    onClickSort: TitleActionLambda,
    onEpisodeDownloadTab: PurchasedTitleBiCallback,
    onComicDownload: PurchasedTitleBiCallback,
    onClickEpisodeDownLoad: PurchasedTitleCallback,
    onClickComicDownLoad: PurchasedTitleCallback,
    onDeleteIconChange: TitleActionLambda,
    onLoadMore: TitleActionLambda,
    isPurchased: Boolean,
    viewModel: ComicListViewModel,
    modifier: Modifier = Modifier,
) {
    // One list state is shared by the LazyColumn, the indicator and the load-more effect, so all
    // three follow the same scroll position.
    val listState = rememberLazyListState()
    // Both LiveData values read as null until their first emission, and each later emission
    // recomposes this screen.
    val comicsState = viewModel.comicsView.observeAsState()
    val episodeIdsState = viewModel.pendingLoad.observeAsState()
    // Page 0 uses the common default background; every other page uses the purchased-screen
    // background.
    val bgColor = if (viewModel.getPage() == 0) R.color.commonDefaultBg else R.color.purchasedComicScreenBg
    // While the list is still null, only the header and the sticky header are drawn.
    val comics = comicsState.value as List<*>?

    LazyColumn(
        modifier = Modifier.background(colorResource(bgColor), RectangleShape),
        state = listState,
        contentPadding = PaddingValues(bottom = 62.dp),
    ) {
        item {
            ListItemContent(titleName, authorText, 0, Modifier, 1).Content(null)
        }
        // As a sticky header, the sort control stays pinned at the top while the episodes scroll
        // under it.
        stickyHeader {
            ListItemContent(onClickSort, viewModel, 0, Modifier, 2).Content(null)
        }
        if (comics != null) {
            // A loaded but empty list shows the single empty-message item instead of rows.
            if (comics.isEmpty()) {
                item { PurchasedItemLambda(this) }
            } else {
                items(
                    count = comics.size,
                    contentType = IndexedItemLambda(comics, 15),
                ) { index ->
                    val episode = comics!![index] as Episode
                    // Rows render nothing until the pending-load ids have emitted.
                    val idList = episodeIdsState.value
                    if (idList != null) {
                        // episodeNumber is the zero-based list index, so the first row gets 0.
                        EpisodeListItem(
                            episodeNumber = index,
                            isPurchased = isPurchased,
                            episode = episode,
                            episodeIds = idList.toItemList(),
                            downloadedEpisodeIds = viewModel.episodeIds.toItemList(),
                            selection = viewModel.episodeSelection.toItemList(),
                            downloaderInfo = viewModel.selection.value as PurchasedDownloaderInfo?,
                            onTabClick = onEpisodeDownloadTab,
                            onDownloadClick = onClickEpisodeDownLoad,
                            onDeleteClick = onDeleteIconChange,
                            modifier = Modifier,
                        )
                    }
                }
            }
        }
    }
    ScrollIndicators.drawLazyListIndicator(listState)
    // Further pages are requested only while the list size is a multiple of 100
    if (comics != null && comics.size % 100 == 0) {
        // For example, 200 loaded items attach the effect and 150 do not; an empty list also
        // counts, because 0 % 100 is 0.
        ThumbnailLoadEffect(listState, onLoadMore)
    }
}
