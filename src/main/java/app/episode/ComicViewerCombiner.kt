package app.episode

import androidx.lifecycle.LiveData
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.Title

/**
 * Combines the title and the viewer response of [comic], as [ComicDetailCombiner] does for an
 * episode: a [LoadState.FAILURE] of either gives a failure with an empty message; once both hold
 * data, a success holding the comic, the title and the viewer response; otherwise null.
 */
class ComicViewerCombiner(private val comic: ComicDetail) : (LiveData<*>, LiveData<*>) -> Resource<*>? {

    override fun invoke(title: LiveData<*>, viewerResponse: LiveData<*>): Resource<*>? {
        val titleResource = title.value as Resource<*>?
        val viewerResource = viewerResponse.value as Resource<*>?
        if (titleResource?.status == LoadState.FAILURE || viewerResource?.status == LoadState.FAILURE) {
            return Resource(LoadState.FAILURE, null, "")
        }
        val titleData = titleResource?.data as Title? ?: return null
        val viewerData = viewerResource?.data as ComicViewerResponse? ?: return null
        return Resource(LoadState.SUCCESS, Triple(comic, titleData, viewerData), null)
    }
}
