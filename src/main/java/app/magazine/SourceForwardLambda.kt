package app.magazine

import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.model.Episode

/**
 * Both kinds rebuild episodeItems the same way from list, owner.titlesData and target. The
 * incoming value is ignored.
 */
class SourceForwardLambda(private val owner: ViewerViewModel, private val list: List<Episode>, private val target: MutableLiveData<List<EpisodeItem>>, private val kind: Int) :
        Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> owner.episodeItems.l(owner.buildEpisodeItems(list, owner.titlesData, target))
            else -> owner.episodeItems.l(owner.buildEpisodeItems(list, owner.titlesData, target))
        }
    }
}
