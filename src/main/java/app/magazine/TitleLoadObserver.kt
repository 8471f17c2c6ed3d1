/*
 * Callback that copies each Resource update into the view model's title or magazine-title
 * LiveData, chosen by type, and detaches its source once loading ends.
 */
package app.magazine

import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.Title

internal class TitleLoadObserver(private val viewModel: ViewerViewModel, private val data: MutableLiveData<*>, private val type: Int) :
        (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val value = p1 as Resource<*>
        when (type) {
            0 -> {
                // Any state other than LOADING removes the source, so the observer handles one
                // finished result and then stops; a result with no data leaves the old value in
                // place.
                if (value.state !== LoadState.LOADING) {
                    viewModel.titleLiveData.removeSource(data)
                }
                val title = value.data as Title?
                if (title != null) {
                    viewModel.titleLiveData.setValue(title)
                }
            }
            else -> {
                if (value.state !== LoadState.LOADING) {
                    viewModel.magazineTitlesLiveData.removeSource(data)
                }
                val titles = value.data as List<Title>?
                if (titles != null) {
                    viewModel.magazineTitlesLiveData.setValue(titles)
                }
            }
        }
    }

}
