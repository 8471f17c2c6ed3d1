package app.callback

import androidx.lifecycle.LiveData
import app.state.LoadState
import app.state.Resource
import app.viewmodel.VolumeListViewModel
import app.viewmodel.EvdaNorViewModel
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Result callbacks of the bulk-buy screens' loads; [kind] selects the load. Kind 11: the volumes
 * of the title picked on the volume bulk-buy screen; the source is detached once it has finished,
 * and a list that arrives becomes the screen's volumes.
 */
class LoadResultCallback(
    private val kind: Int,
    private val owner: Any?,
    private val source: LiveData<*>,
    private val extra: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            11 -> {
                val viewModel = owner as VolumeListViewModel
                val resource = value as Resource<*>
                if (resource.status != LoadState.LOADING) {
                    viewModel.comicMediator.removeSource(source)
                }
                @Suppress("UNCHECKED_CAST")
                val comics = resource.data as List<ComicDetail>? ?: return
                viewModel.episodeSource.value = comics
                viewModel.comicMediator.value = comics
            }
            // Kind 12: the title's comics on the episode bulk-buy screen, which set the order of
            // its volume groups; once they are there, the next load step ([extra]) runs.
            12 -> {
                val viewModel = owner as EvdaNorViewModel
                val resource = value as Resource<*>
                if (resource.status != LoadState.LOADING) {
                    viewModel.comicsSource.removeSource(source)
                }
                @Suppress("UNCHECKED_CAST")
                val comics = resource.data as List<Comic>? ?: return
                viewModel.comicsSource.value = comics
                (extra as () -> Unit)()
            }
            else -> throw IllegalArgumentException("LoadResultCallback kind $kind")
        }
    }
}
