package shared.app.core.ui.comment.callbacks

import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import com.calvotor.mage2.ui.comment.fragments.CommentViewFragment

/** Shows the popular comments once they are loaded; a failed load leaves the page as it is. */
class PopularityCommentListObserver(private val fragment: CommentViewFragment) :
    (Resource<GetEpisodeCommentListResponse>) -> Unit {
    override fun invoke(resource: Resource<GetEpisodeCommentListResponse>) {
        if (resource.status != LoadState.SUCCESS) return
        resource.data?.let {
            fragment.initRecyclerView(it.commentList, fragment.bindingPopularity.commentPopularityRecyclerView)
        }
    }
}
