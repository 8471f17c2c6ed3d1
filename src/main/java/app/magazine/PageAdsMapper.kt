package app.magazine

import androidx.arch.core.util.Function
import app.comic.model.ComicViewerData
import app.comic.model.TitleDetail
import app.state.Resource
import com.calvotor.mage2.generated.model.Advertisement

/**
 * Maps the viewer's loaded model to the advertisements that its pages carry: kind 0 a comic's
 * (ComicViewerData), any other kind an episode's (TitleDetail). Null while the model has no data.
 */
class PageAdsMapper(private val viewModel: ViewerViewModel, private val kind: Int) :
    Function<Resource<*>, Array<Advertisement>?> {

    override fun apply(input: Resource<*>): Array<Advertisement>? = when (kind) {
        0 -> (input.data as ComicViewerData?)?.advertisements
        else -> (input.data as TitleDetail?)?.advertisementList
    }
}
