/*
 * Acts as a one-argument callback whose behaviour depends on kind, and it returns Unit in every
 * case. Kind 0 handles a tapped Episode: it logs the tap and opens the episode in the viewer,
 * using the magazine category id and the transition source read through
 * EpisodeListArgumentProvider. Any other kind takes the loaded episode list and copies it into
 * viewModel.scrollItems. It then starts observing the viewed-episode records. Each emission goes
 * to ViewedEpisodeListConsumer, which builds the list adapter.
 */
package app.titledetail2

import android.app.Application
import app.enums.AnalyticsEvent
import app.purchase.ComicViewer
import app.purchase.TransitionSource
import app.viewer3.LiveDataExtensions
import androidx.lifecycle.map
import com.calvotor.mage2.viewmodels.fetchViewedEpisodes
import com.calvotor.mage2.generated.model.Episode

class EpisodeListCallback(val fragment: EpisodeListFragment, val kind: Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0 -> {
                val episode = p1 as Episode
                fragment.trackEvent(
                    AnalyticsEvent.TITLEDETAIL_EPISODELIST_EPI,
                    mutableMapOf("episode" to episode.episodeId)
                )
                ComicViewer.openEpisode(
                    episode,
                    null,
                    EpisodeListArgumentProvider(fragment, 3)() as Int,
                    false,
                    true,
                    EpisodeListArgumentProvider(fragment, 7)() as TransitionSource,
                    null
                )
            }
            else -> {
                // The cast is unchecked, so p1 must be a List<Episode>.
                val list = p1 as List<Episode>
                with(fragment.viewModel.scrollItems){
                    if(fragment.viewModel.scrollItems.isNotEmpty()){
                        // Clearing before addAll leaves scrollItems holding exactly this list. An
                        // empty list leaves it empty.
                        fragment.viewModel.scrollItems.clear()
                    }
                    fragment.viewModel.scrollItems.addAll(list)
                }
                val viewModel = fragment.viewModel
                // The viewed lookup uses the ids from episodeIdListLazy, not the ids of the loaded
                // list. Its value must be an IntArray, or the cast throws.
                val episodeIds = (fragment.episodeIdListLazy.value as IntArray).asList()
                val baseContext = viewModel.getApplication<Application>().baseContext
                // A null data field becomes an empty list, so the consumer always receives a list.
                val viewedEpisodes = viewModel.repository.fetchViewedEpisodes(episodeIds, baseContext).map { it.data ?: emptyList() }
                // The observation is tied to the view lifecycle. Each new emission runs the
                // consumer again and rebuilds the adapter.
                LiveDataExtensions.observe(
                    viewedEpisodes,
                    fragment.viewLifecycleOwner,
                    ViewedEpisodeListConsumer(fragment, list)
                )
            }
        }
        return Unit
    }
}
