package app.magazine

import androidx.lifecycle.Observer
import app.comic.model.ComicViewerData
import app.comic.model.TitleDetail
import app.state.Resource

/**
 * Hands the viewer's loaded model on to the view model: kind 0 a comic's (ComicViewerData), any
 * other kind an episode's (TitleDetail). The resource goes to the model source as it is; its data
 * goes through TitleDetailObserver into the view model's parts.
 */
class ModelObserver(private val viewModel: ViewerViewModel, private val kind: Int) : Observer<Resource<*>> {
    private val detailObserver = TitleDetailObserver(viewModel, kind)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Resource<*>) {
        when (kind) {
            0 -> viewModel.comicModelSource.value = value as Resource<ComicViewerData>
            else -> viewModel.episodeModelSource.value = value as Resource<TitleDetail>
        }
        detailObserver.onChanged(value)
    }
}
