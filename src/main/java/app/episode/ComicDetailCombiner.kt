package app.episode

import androidx.lifecycle.LiveData
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Title

/**
 * Combines the episode, the title and the viewer response.
 *
 * If any of them has a status of [LoadState.FAILURE], a [Resource] with a status of
 * [LoadState.FAILURE] and an empty message is returned.
 *
 * Once all three values are present, a [Resource] with a status of [LoadState.SUCCESS]
 * holding all three of them is returned.
 *
 * Otherwise the function returns null.
 */
object ComicDetailCombiner : Function3<LiveData<*>, LiveData<*>, LiveData<*>, Resource<*>?> {

    /**
     * The values must be Resources holding Episode, Title and GetViewerResponse. Other types throw
     * ClassCastException.
     */
    override operator fun invoke(
        episode: LiveData<*>,
        title: LiveData<*>,
        viewerResponse: LiveData<*>
    ): Resource<*>? {
        // One FAILURE outweighs data in the other two. Only FAILURE is checked, so a LOADING
        // resource that already carries data counts as present.
        return if ((episode.value as Resource<*>?)?.status == LoadState.FAILURE
            || (title.value as Resource<*>?)?.status == LoadState.FAILURE
            || (viewerResponse.value as Resource<*>?)?.status == LoadState.FAILURE) {
            // Failure carries no data and an empty message.
            Resource(LoadState.FAILURE, null, "")
        } else {
            (episode.value as Resource<*>?)?.let { episodeResource ->
                (episodeResource.data as Episode?)?.let { episodeData ->
                    (title.value as Resource<*>?)?.let { titleResource ->
                        (titleResource.data as Title?)?.let { titleData ->
                            (viewerResponse.value as Resource<*>?)?.let { viewerResponseResource ->
                                (viewerResponseResource.data as GetViewerResponse?)?.let { viewerResponseData ->
                                    Resource(
                                        LoadState.SUCCESS,
                                        Triple(episodeData, titleData, viewerResponseData),
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
