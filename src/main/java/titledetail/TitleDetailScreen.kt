/*
 * Builds the title detail screen: a sort header over a scrolling list of comics, both fed by
 * LiveData from the view model. The header gets the comic count, the current sort option and a
 * flag that hides the EvdaNor entry. The list is reversed for any order other than ascending and
 * opens at the comic to jump to. Two State objects are passed down without being read here, so
 * each row observes them itself.
 */
package titledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import app.ui.components.ScrollIndicators
import app.evdanor.model.EvdaNorOptions as BulkBuyOptions
import app.viewmodel.TitleDetailViewModel2
import app.volume.sort.volumeSortHeader

@Composable
internal fun ShowTitleDetail(
    viewModel: TitleDetailViewModel2,
    comicIdToJumpFirst: Int,
    onClickSort: TitleDetailCallbacks,
    onClickEvdaNor: TitleDetailFragmentAction,
    onClickComicDetail: TitleDetailCallbacks,
    onClickTrialReading: TitleDetailCallbacks,
    onClickComicLaunchViewer: TitleDetailCallbacks,
    onClickReservationButton: TitleDetailCallbacks,
    modifier: Modifier = Modifier
) {
    val comicListState = viewModel.ticketSummaryLiveData.observeAsState()
    val hasBadgeLiveDataValue by viewModel.hasBadgeLiveData.observeAsState()
    val priceLiveDataValue by viewModel.priceLiveData.observeAsState()
    val evdaNorState = viewModel.dataLiveData.observeAsState()
    val progressSourceLiveDataValue by viewModel.progressSourceLiveData.observeAsState()
    Column(
        modifier = Modifier.fillMaxSize().background(
            colorResource(R.color.commonDefaultBg),
            RectangleShape
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null LiveData values fall back to ascending order and to false for the flag, so the
        // header can draw before data arrives.
        val sort = priceLiveDataValue ?: BulkBuyOptions.ASC
        val isVolumeSortFeatureUnlocked = progressSourceLiveDataValue ?: false
        volumeSortHeader(
            volumeCount = hasBadgeLiveDataValue?.size ?: 0,
            sortOrder = sort,
            hideEvdaNor = isVolumeSortFeatureUnlocked,
            onClickSort = onClickSort,
            onClickEvdaNor = onClickEvdaNor
        )
        Divider()
        // weight(1f) gives the list box all the height left under the header and divider.
        Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.TopStart) {
            val comics = hasBadgeLiveDataValue
            // While the comic list is null, the box stays empty.
            if (comics != null) {
                // the order shown in the header decides; ascending keeps the list as delivered
                val comics2 = if (sort == BulkBuyOptions.ASC) comics else comics.asReversed()
                // indexOfFirst returns -1 when no comic matches, and that is clamped to 0. For
                // example, ids [10, 11, 12] in descending order become [12, 11, 10], so jumping to
                // 10 starts at index 2.
                val size = maxOf(comics2.indexOfFirst { it.comicId == comicIdToJumpFirst }, 0)
                // The initial index is used only when the state is first remembered. Later changes
                // to the list or the sort do not move the scroll position.
                val lazyListState = rememberLazyListState(size)
                LazyColumn(state = lazyListState, contentPadding = PaddingValues(bottom = 62.dp)) {
                    ComicListContent(
                        comics2,
                        onClickComicDetail,
                        onClickTrialReading,
                        onClickComicLaunchViewer,
                        onClickReservationButton,
                        comicListState,
                        evdaNorState
                    ).invoke(this)
                }
                ScrollIndicators.drawLazyListIndicator(lazyListState)
            }
        }
    }
}
