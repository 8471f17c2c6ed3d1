/*
 * Holds each view of the episode purchase dialog as a read-only property, handed in already looked
 * up, from the point and ticket margins to the read buttons and the included balloon binding.
 * Every parameter has a non-null Kotlin type, so Kotlin code cannot pass null, and a null from
 * Java throws at construction.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.databinding.MyPageTopNoticeBalloonLayoutBinding

/** Views of dialog_purchase_episode that EpisodePurchaseDialogFragment fills, looked up by it. */
class DialogPurchaseEpisodeBinding(
    private val rootView: ConstraintLayout,
    val dialogPurchaseEpisodePointMargin: Space,
    val dialogPurchaseEpisodeTicketMargin: Space,
    val episodeName: TextView,
    val episodeThumbnail: ImageView,
    val episodeTitle: TextView,
    val ownPoints: TextView,
    val ownTickets: TextView,
    val playingVideoAdButton: Group,
    val readByPointButton: TextView,
    val readFreelyButton: TextView,
    val readFreelyButtonBg: View,
    val shortfallPointAmount: TextView,
    val specialOfferBalloonIncluded: MyPageTopNoticeBalloonLayoutBinding,
    val titleAuthor: TextView,
    val titleTicketIsInCharging: TextView,
    val viewingHoursText: TextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View to ConstraintLayout, so callers can use the root's constraint
     * methods without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
