/*
 * Factory that holds the viewer arguments and builds a new BasicMagazineViewModel from them each
 * time create is called.
 */
package app.magazine

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.purchase.EpisodeCategory

class BasicViewModelFactory(
    private val application: Application,
    private val initialTitleId: Int,
    private val initialEpisodeId: Int?,
    private val initialMagazineId: Int?,
    private val isPurchased: Boolean,
    private val transitionSource: EpisodeCategory) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not checked: every request returns a BasicMagazineViewModel cast to T, so the
     * cast only holds when the caller asks for that type or a supertype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BasicMagazineViewModel(
            application,
            initialTitleId,
            initialEpisodeId,
            initialMagazineId,
            isPurchased,
            transitionSource
        ) as T
    }
}
