package app.episode

import app.comment2.CommentAdapter
import app.magazine.MagazineEpisodeData
import app.viewer2.BaseViewerFragment
import com.calvotor.mage2.generated.model.EpisodeComment
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout

/**
 * One click action of a list item or button, bound when the item is drawn. kind picks what the
 * click does with target (the callback, screen or adapter that acts) and param (the clicked item).
 */
class EpisodeClickAction(
    private val kind: Int,
    private val target: Any?,
    private val param: Any?,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The login button: the screen's fields are already in the view model that param
            // holds, and the callback reads them from there.
            5 -> (target as () -> Any?).invoke()

            // After an episode picked from the viewer's magazine strip has opened, the strip
            // shows it as read.
            6 -> {
                val fragment = target as BaseViewerFragment
                val picked = param as MagazineEpisodeData
                fragment.episodeList = fragment.episodeList?.map {
                    if (it.episodeId == picked.episodeId) it.copy(isNotRead = false) else it
                }
            }

            // The mini-game banner hands its promotion path to the layout's listener.
            11 -> (target as ShopBonusEpisodeLayout).miniGameBannerClickListener?.invoke(param as String)

            // A comment's more button: own comments are shared (with their text), others open
            // the comment menu.
            16 -> {
                val adapter = target as CommentAdapter
                val comment = param as EpisodeComment
                adapter.onLikeClickListener?.invoke(comment.commentId, comment.isSelf == 1, comment.comment)
            }

            // A ranking row (3), the reset-password button (8), a volume row of the title detail
            // (14) and a volume of the favorites list (26): the clicked item, or the form's state,
            // goes to the callback.
            3, 8, 14, 26 -> (target as (Any?) -> Any?).invoke(param)

            else -> throw IllegalArgumentException("EpisodeClickAction kind $kind")
        }
    }
}
