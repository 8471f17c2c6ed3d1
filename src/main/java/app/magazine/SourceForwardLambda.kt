package app.magazine

import androidx.lifecycle.MutableLiveData
import app.state.Resource
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode

/**
 * Both kinds rebuild the episode list the same way from list, owner.titlesData and target. The
 * incoming value is ignored.
 */
class SourceForwardLambda(private val owner: ViewerViewModel, private val list: List<Episode>, private val target: MutableLiveData<Resource<List<ViewedEpisode>>>, private val kind: Int) :
        Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> owner.episodeListSource.setValue(owner.buildEpisodeItems(list, owner.titlesData, target))
            else -> owner.episodeListSource.setValue(owner.buildEpisodeItems(list, owner.titlesData, target))
        }
    }
}
