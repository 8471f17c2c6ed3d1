/*
 * Turns a list of EpisodeComment items into RecyclerView rows. onCreateViewHolder inflates
 * comment_list_item and checks each required child in a fixed order. It wraps the found views in a
 * DynamicLayoutBinding inside an ItemViewHolder, or throws NullPointerException naming the first
 * missing id. onBindViewHolder fills one row from data[position] and reads the view model's
 * lastPosition, isPosting and isRefreshing to show or hide the holder's contentLayout and
 * actionLayout. It also picks icons and backgrounds by whether the comment is the user's own or
 * liked, and attaches click handlers. A tap on the more button goes through
 * CommentMenuClickListener to onMoreClickListener, which the owner of the adapter sets.
 */
package app.comment2

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.episode.EpisodeClickAction
import com.calvotor.mage2.databinding.ComponentIconCircleBinding as ProfileIconBinding
import app.imageload.ImageUtils
import app.purchase.ApiLookups
import app.settings.DispatchInvoker
import app.ui.binding.ConstraintTypedBinding
import app.ui.binding.DynamicLayoutBinding
import app.viewmodel.CommentListViewModel
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.EpisodeComment

/**
 * fragment supplies the lifecycle owner for avatar loads; isOwnPage chooses the blue or gray share
 * icon on the user's own comments and decides whether their extra views stay shown.
 */
class CommentAdapter(
    private val fragment: CommentListFragment,
    val data: ArrayList<EpisodeComment>,
    private val viewModel: CommentListViewModel,
    private val isOwnPage: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called by CommentMenuClickListener with the comment id, the holder's expanded flag and a
     * ShopPointActionLambda for the row; while it is null, taps on the more button do nothing.
     */
    var onMoreClickListener: ((Any?, Any?, Any?) -> Any?)? = null
    var onLikeClickListener: ((Any?, Any?, Any?) -> Any?)? = null
    var onAction: (() -> Unit)? = null


    /**
     * Reads the backing list directly, so the count follows any change made to data.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates the row layout for parent; every required child is then looked up in it before
        // a holder is built.
        val view = ViewHelpers.inflate(parent, R.layout.comment_list_item, parent, false)
        // Id of the first required child of the item that could not be found
        var missingId = R.id.commentIconSetTextBalloon
        val iconSetBalloonView = ViewBindings.findChildViewById<View>(view, R.id.commentIconSetTextBalloon) as View?
        run bindViews@{
            if (iconSetBalloonView != null) {
                // Inside a balloon the text is checked before the tip; when the text is found the
                // id moves to the tip, so the message names the view that actually failed.
                var balloonMissingId = R.id.noticeBalloonText
                if (ViewBindings.findChildViewById<View>(iconSetBalloonView, R.id.noticeBalloonText) as TextView? != null) {
                    if (ViewBindings.findChildViewById<View>(iconSetBalloonView, R.id.noticeBalloonTip) as ImageView? != null) {
                        // The icon-set balloon is wrapped with 0 and the share balloon below with
                        // 1, so the two ConstraintTypedBinding instances are built with different
                        // second arguments.
                        val iconSetBalloon = ConstraintTypedBinding(iconSetBalloonView as ConstraintLayout, 0)
                        // missingId is updated before each lookup. For example, if background,
                        // date and icon are all found but idText is null, the final message names
                        // commentListItemId.
                        missingId = R.id.commentListItemBackground
                        val background = ViewBindings.findChildViewById<View>(view, R.id.commentListItemBackground) as View?
                        if (background != null) {
                            val root = view as ConstraintLayout
                            missingId = R.id.commentListItemDate
                            val date = ViewBindings.findChildViewById<View>(view, R.id.commentListItemDate) as TextView?
                            if (date != null) {
                                missingId = R.id.commentListItemIcon
                                val iconView = ViewBindings.findChildViewById<View>(view, R.id.commentListItemIcon) as View?
                                if (iconView != null) {
                                    // The icon child is an included layout, so it is bound through
                                    // its own generated binding class rather than kept as a single
                                    // view.
                                    val profileIcon = ProfileIconBinding.bind(iconView)
                                    missingId = R.id.commentListItemId
                                    val idText = ViewBindings.findChildViewById<View>(view, R.id.commentListItemId) as TextView?
                                    if (idText != null) {
                                        missingId = R.id.commentListItemLikeButton
                                        val likeButton = ViewBindings.findChildViewById<View>(view, R.id.commentListItemLikeButton) as Button?
                                        if (likeButton != null) {
                                            missingId = R.id.commentListItemLikeCount
                                            val likeCount = ViewBindings.findChildViewById<View>(view, R.id.commentListItemLikeCount) as TextView?
                                            if (likeCount != null) {
                                                missingId = R.id.commentListItemLikeIcon
                                                val likeIcon = ViewBindings.findChildViewById<View>(view, R.id.commentListItemLikeIcon) as ImageView?
                                                if (likeIcon != null) {
                                                    missingId = R.id.commentListItemMoreButton
                                                    val moreButton = ViewBindings.findChildViewById<View>(view, R.id.commentListItemMoreButton) as Button?
                                                    if (moreButton != null) {
                                                        missingId = R.id.commentListItemMoreIcon
                                                        val moreIcon = ViewBindings.findChildViewById<View>(view, R.id.commentListItemMoreIcon) as ImageView?
                                                        if (moreIcon != null) {
                                                            missingId = R.id.commentListItemName
                                                            val name = ViewBindings.findChildViewById<View>(view, R.id.commentListItemName) as TextView?
                                                            if (name != null) {
                                                                missingId = R.id.commentListItemText
                                                                val text = ViewBindings.findChildViewById<View>(view, R.id.commentListItemText) as TextView?
                                                                if (text != null) {
                                                                    missingId = R.id.commentListNationalFlag
                                                                    val flag = ViewBindings.findChildViewById<View>(view, R.id.commentListNationalFlag) as TextView?
                                                                    if (flag != null) {
                                                                        missingId = R.id.commentShareTextBalloon
                                                                        val shareBalloonView =
                                                                            ViewBindings.findChildViewById<View>(view, R.id.commentShareTextBalloon) as View?
                                                                        if (shareBalloonView != null) {
                                                                            var shareMissingId = R.id.noticeBalloonText
                                                                            if (ViewBindings.findChildViewById<View>(shareBalloonView, R.id.noticeBalloonText) as TextView? != null) {
                                                                                if (ViewBindings.findChildViewById<View>(shareBalloonView, R.id.noticeBalloonTip) as ImageView? != null) {
                                                                                    val shareBalloon = ConstraintTypedBinding(
                                                                                        shareBalloonView as ConstraintLayout,
                                                                                        1
                                                                                    )
                                                                                    // Takes the root, both balloons and the thirteen
                                                                                    // children found above, fifteen views in all;
                                                                                    // onBindViewHolder reads them back through the
                                                                                    // binding's own field names.
                                                                                    val binding = DynamicLayoutBinding(
                                                                                        root, iconSetBalloon, background,
                                                                                        date, profileIcon, idText, likeButton,
                                                                                        likeCount, likeIcon, moreButton,
                                                                                        moreIcon, name, text, flag,
                                                                                        shareBalloon
                                                                                    )
                                                                                    // This is the only path that returns; every other
                                                                                    // path ends in a NullPointerException.
                                                                                    return ItemViewHolder(binding)
                                                                                }
                                                                                // The share balloon's text was found, so the tip is
                                                                                // the missing view.
                                                                                shareMissingId = R.id.noticeBalloonTip
                                                                            }
                                                                            // The share balloon lacks its text or tip, and its
                                                                            // own resources resolve the name of that id.
                                                                            throw NullPointerException(
                                                                                "Missing required view with ID: ".plus(
                                                                                    shareBalloonView.resources.getResourceName(shareMissingId)
                                                                                )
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
                                    }
                                }
                            }
                        }
                        // Reached when the icon-set balloon is complete but a later top-level
                        // child is null; leaving the block lets the last throw report missingId.
                        return@bindViews
                    }
                    // The icon-set balloon's text was found, so its tip is the one missing.
                    balloonMissingId = R.id.noticeBalloonTip
                }
                // The icon-set balloon is present but lacks its text or tip.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        iconSetBalloonView.resources.getResourceName(balloonMissingId)
                    )
                )
            }
        }
        // Also reached when the icon-set balloon itself is absent, with missingId still at its
        // first value.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    /**
     * Sets every view it touches in both branches, because holders are recycled between comments
     * and would otherwise keep the last comment's state.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        val view = holder as ItemViewHolder
        val comment = data[position]
        val lastPosition = viewModel.lastPosition
        // Only the comment whose id equals the view model's lastPosition can show the two extra
        // layouts, and it also copies its text into currentQuery; every other row hides both.
        if (comment.commentId == lastPosition) {
            viewModel.currentQuery = comment.comment
            // isPosting must already hold a value, since a null value throws here.
            if (viewModel.isPosting.value!!) {
                view.contentLayout.visibility = View.VISIBLE
            } else {
                view.contentLayout.visibility = View.GONE
            }
            // actionLayout shows only when the avatar URL ends with the default-icon path, matched
            // case-sensitively, and the view model is refreshing. A URL ending in
            // /profile_icon/1/icon_default.png while isRefreshing is true shows it; a null URL
            // hides it.
            if (comment.profileIconImageUrl?.let {
                    it.endsWith(
                        "/profile_icon/1/icon_default.png",
                        false
                    )
                } == true &&
                viewModel.isRefreshing
            ) {
                view.actionLayout.visibility = View.VISIBLE
            } else {
                view.actionLayout.visibility = View.GONE
            }
        } else {
            view.contentLayout.visibility = View.GONE
            view.actionLayout.visibility = View.GONE
        }

        // The load is tied to the fragment's view lifecycle owner and runs only when a URL is
        // present.
        comment.profileIconImageUrl?.let {
            ImageUtils.loadImage(
                owner = fragment.viewLifecycleOwner,
                view = (view.binding.switchView as ProfileIconBinding).iconImage,
                url = it
            )
        }
        // A null URL clears the image, so a recycled row never keeps the previous comment's
        // avatar.
        if (comment.profileIconImageUrl == null) (view.binding.switchView as ProfileIconBinding).iconImage.setImageDrawable(null)
        // Falls back to the default name string when the comment has no nickname.
        view.binding.labelText.text =
            comment.nickname ?: view.itemView.resources.getString(R.string.my_page_top_comment_default_name)
        // Formats accountCommunityId into the post_comment_id_text string resource.
        view.binding.subtitleText.text =
            view.itemView.resources.getString(R.string.post_comment_id_text, comment.accountCommunityId)
        // A missing flag yields empty text rather than null, so a recycled row's old flag is
        // cleared.
        view.binding.footerText.text = comment.nationalFlag ?: ""
        view.binding.detailText.text = comment.comment
        view.binding.titleText.text = comment.created

        // A new listener is built on each bind so it captures this comment, holder and position,
        // not those of an earlier bind.
        view.binding.actionButton.setOnClickListener(
            CommentMenuClickListener(
                this,
                comment,
                view,
                position
            )
        )

        // likes is force-unwrapped, so a comment without a like count throws here; the raw count
        // is kept in the holder's position field before it is formatted for display.
        view.position = comment.likes!!
        val likes = ApiLookups.formatNumber(view.position)
        view.binding.valueText.text = likes


        with(view.binding) {
            // Reset to VISIBLE on every bind because the own-comment branch can leave it
            // INVISIBLE.
            secondaryDivider.visibility = View.VISIBLE
            // A tap on this view runs an EpisodeClickAction built with the adapter and this
            // comment.
            ImageUtils.setOnClickAction(secondaryDivider, EpisodeClickAction(16, this@CommentAdapter, comment))

            // Only isSelf == 1 takes this branch. It hides the like button and uses the invalid
            // heart and the my-comment backgrounds; any other value goes to the else branch.
            if (comment.isSelf == 1) {
                // The more button gets no visible place on the user's own comments, though its
                // listener was set above.
                actionButton.visibility = View.GONE
                // Off the own page, the share (more) button uses INVISIBLE rather than GONE, so the row
                // keeps its layout space.
                if (isOwnPage) {
                    (iconView as ImageView).setImageResource(R.drawable.icon_share_android_blue_16px)
                } else {
                    (iconView as ImageView).setImageResource(R.drawable.icon_share_android_gray_16px)
                    secondaryDivider.visibility = View.INVISIBLE
                    // Off the own page this hides contentLayout again, even when the lastPosition
                    // check above showed it.
                    view.contentLayout.visibility = View.GONE
                }
                (divider as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        holder.itemView.resources,
                        R.drawable.icon_heart_invalid,
                        null
                    )
                )


                // Own comments get the my-comment row background and, below, the my-icon avatar
                // background.
                headerView.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_my_comment_list_item
                    )

                (switchView as ProfileIconBinding).iconBg.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.component_my_icon_bg
                    )

                // Only this branch installs a click action on the profile icon.
                ImageUtils.setOnClickAction((switchView as ProfileIconBinding).root) { DispatchInvoker(this@CommentAdapter, 26)() }
            } else {
                (iconView as ImageView).setImageResource(R.drawable.icon_more)
                // Other users' comments never keep contentLayout shown, whatever the lastPosition
                // check decided.
                view.contentLayout.visibility = View.GONE
                actionButton.visibility = View.VISIBLE
                // expanded records whether the user has liked this comment;
                // CommentMenuClickListener passes it to onMoreClickListener, and the heart below
                // uses the same isLike == 1 test.
                holder.expanded = comment.isLike == 1
                (divider as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        holder.itemView.resources,
                        if (comment.isLike == 1) R.drawable.icon_heart_on else R.drawable.icon_heart_off,
                        null
                    )
                )
                // Restores the plain row background and the white avatar background, and then
                // clears the profile icon's listener that an own-comment bind may have left on
                // this recycled view.
                headerView.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_comment_list_item
                    )

                (switchView as ProfileIconBinding).iconBg.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.component_icon_bg_white
                )
                (switchView as ProfileIconBinding).root.setOnClickListener(null)
            }
        }
    }
}
