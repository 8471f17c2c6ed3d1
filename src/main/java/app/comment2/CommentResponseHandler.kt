/*
 * Applies a server response to PostCommentFragment, picked by action. Action 0 takes the post info
 * response: it loads the profile icon, sets the name, flag and notice texts, and shows or hides
 * the name change link. It also keeps the icon url, nickname and flag on the fragment for the
 * confirm dialog. Any other action takes the post response: it stores the new comment id in the
 * view model, sends completedPostComment and pops the back stack.
 */
package app.comment2

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse
import app.imageload.ImageUtils

class CommentResponseHandler(
    private val fragment: PostCommentFragment,
    private val action: Int
) : Function1<Any, Unit> {

    override fun invoke(obj: Any) {
        when (action) {
            0 -> {
                // Pairing an action with the other response type throws ClassCastException.
                val response = obj as GetEpisodeCommentPostInfoResponse
                val avatarUrl = response.profileIconImageUrl
                // A null icon url or nickname leaves both the view and the stored field as they
                // were.
                avatarUrl?.let { url ->
                    ImageUtils.loadImage(
                        fragment.viewLifecycleOwner,
                        fragment.binding.postCommentProfileIcon.iconImage,
                        url
                    )
                    fragment.pendingComment = url
                }
                val nickName = response.nickname
                nickName?.let {
                    fragment.binding.postCommentName.text = it
                    fragment.commentDraft = it
                }
                // Unlike the url and nickname, the flag is always overwritten, even with null, and
                // a null flag shows an empty text.
                fragment.postCommentSource = response.nationalFlag
                // nationalFlagText may be null, in which case only the stored value changes.
                fragment.nationalFlagText?.text = response.nationalFlag ?: ""

                val showInvisiblePolicy = response.enableTransitionProfile
                // Only the value 1 shows the name change link and its arrow. Any other value hides them.
                when (showInvisiblePolicy) {
                    1 -> {
                        fragment.binding.postCommentChangeName.visibility = View.VISIBLE
                        fragment.binding.postCommentArrowRight.visibility = View.VISIBLE
                    }

                    else -> {
                        fragment.binding.postCommentChangeName.visibility = View.GONE
                        fragment.binding.postCommentArrowRight.visibility = View.GONE
                    }
                }
                // All three notice texts come from postAttentionMessage, which is read here
                // without a null check.
                fragment.binding.postCommentAnnounceTitle.text = response.postAttentionMessage.header
                fragment.binding.postCommentAnnounce1.text = response.postAttentionMessage.mainBody
                fragment.binding.postCommentAnnounce2.text = response.postAttentionMessage.subBody
            }

            else -> {
                val response = obj as GetEpisodeCommentPostResponse
                fragment.viewModel.pendingCommentId = response.commentId
                fragment.run {
                    // The result carries only resultKeyNo with an empty value, and it is set
                    // before popBackStack removes this screen.
                    setFragmentResult(
                        "completedPostComment",
                        bundleOf(
                            "resultKeyNo" to ""
                        )
                    )
                }
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
}
