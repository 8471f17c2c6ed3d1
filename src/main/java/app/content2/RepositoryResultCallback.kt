package app.content2

import androidx.lifecycle.LiveData
import app.state.LoadState
import app.state.Resource
import app.viewmodel.VolumeListViewModel
import com.calvotor.mage2.generated.model.Title

/**
 * Hands a repository load on to the model that started it, the case chosen by kind. 4: the title
 * of the bulk-buy comic list; the source is detached once it is no longer loading, and a loaded
 * title becomes the model's titleMediator value.
 */
class RepositoryResultCallback(
    private val kind: Int,
    private val owner: Any,
    private val source: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            4 -> {
                val resource = value as Resource<*>
                val viewModel = owner as VolumeListViewModel
                if (resource.state != LoadState.LOADING) {
                    viewModel.titleMediator.removeSource(source)
                }
                (resource.data as? Title)?.let { viewModel.titleMediator.value = it }
            }
        }
    }
}
