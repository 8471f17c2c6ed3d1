/*
 * Merges a favorite list response and the device's last viewed rows into a TitleListViewModel's
 * state lists. With clear set, it first empties the three lists and zeroes maxPinNum, so the
 * response replaces the earlier rows. Without clear, the rows are appended.
 */
package app.viewmodel

import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import com.calvotor.mage2.model.sqlite.entity.ReadStatus

class FavoriteListLoadedHandler(
    private val clear: Boolean,
    private val viewModel: TitleListViewModel,
    private val response: GetFavoriteListResponse,
    private val notifyOnLoad: Boolean
) : Function1<List<ReadStatus>, Unit> {
    override fun invoke(lastViewedList: List<ReadStatus>) {
        if (clear){
            viewModel.favoriteTitles.clear()
            viewModel.titles.clear()
            viewModel.lastViewedList.clear()
            viewModel.maxPinNum.intValue = 0
        }
        viewModel.favoriteTitles.addAll(response.favoriteTitleList)
        viewModel.titles.addAll(response.titleList)
        // A null maxPinNum keeps the previous value, which is 0 after a clear.
        response.maxPinNum?.let { maxPinNum ->
            viewModel.maxPinNum.intValue = maxPinNum
        }
        viewModel.maxFavoriteNum.intValue = response.maxFavoriteNum
        viewModel.selectedTab.intValue = response.favoriteNum
        viewModel.lastViewedList.addAll(lastViewedList)
        if (notifyOnLoad) viewModel.favoriteLoaded.value = true
    }
}
