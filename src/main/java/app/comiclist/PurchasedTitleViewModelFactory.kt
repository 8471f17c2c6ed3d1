package app.comiclist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.app.MageApplication

/**
 * Builds the purchased title screen's [ComicListViewModel] for the title [titleId]; [offline]
 * reads the title's episodes and volumes from the device instead of the server.
 */
class PurchasedTitleViewModelFactory(
    private val application: MageApplication,
    private val titleId: Int,
    private val offline: Boolean,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ComicListViewModel(application, titleId, offline) as T
}
