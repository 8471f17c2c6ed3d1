package shared.app.core.ui.comment.callbacks

import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse

/** A like that the server took: the comment's like status (1, liked) goes to the list's callback. */
class RegisterLikeCallback(private val callback: (likeResult: Int) -> Unit) :
    (GetEpisodeCommentLikeResponse) -> Unit {
    override fun invoke(response: GetEpisodeCommentLikeResponse) {
        if (response.status == "success") callback(response.likeStatus)
    }
}
