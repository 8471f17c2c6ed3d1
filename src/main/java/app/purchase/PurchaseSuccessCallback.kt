/*
 * Handles a request result: on success it resets the LiveData to no favorite state at the previous
 * index, removes the favorite title for type and updates its pin.
 */
package app.purchase

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import app.state.Resource
import app.state.LoadState
import app.comic.model.FavoriteState
import app.content2.TitlePinRepository

class PurchaseSuccessCallback(private val liveData: MediatorLiveData<FavoriteScoreStatus>, private val index: Int, private val type: Int, private val context: Context) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast throws if p1 is not a Resource; any status other than SUCCESS does nothing.
        val updatedComicContents = p1 as Resource<*>
        if (updatedComicContents.status == LoadState.SUCCESS) {
            // The index is stepped back by one, so 5 becomes 4; setting value must happen on the
            // main thread.
            liveData.value = FavoriteScoreStatus(FavoriteState.NONE, index - 1)
            FavoriteTitleStore.removeFavoriteTitle(type)
            (TicketStatusLoader.lazyTicketUseCase.value as TitlePinRepository).updateFavoritePin(context, type, 1)
        }
    }
}
