/*
 * Factory that stores every ViewerViewModel argument plus comicViewType and forceMaster, and
 * forwards them unchanged to a new ComicViewModel on each create call.
 */
package app.magazine

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.purchase.EpisodeCategory

class ComicViewModelFactory(
    private val application: Application,
    private val initialTitleId: Int,
    private val initialEpisodeId: Int?,
    private val initialMagazineId: Int?,
    private val isPurchased: Boolean,
    private val transitionSource: EpisodeCategory,
    private val comicViewType: PlanType,
    private val forceMaster: ForceMasterMode
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored and the cast to T is unchecked, so the result is a ComicViewModel
     * whatever class was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ComicViewModel(
            application,
            initialTitleId,
            initialEpisodeId,
            initialMagazineId,
            isPurchased,
            transitionSource,
            comicViewType,
            forceMaster
        ) as T
    }
}
