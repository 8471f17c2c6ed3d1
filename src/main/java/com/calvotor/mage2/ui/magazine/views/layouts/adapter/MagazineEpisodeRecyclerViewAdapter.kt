/*
 * Shows one scrolling list for a magazine: an info block at position 0, then a header and one row
 * per episode, then a second header and one row per hiatus title, but only when there are hiatus
 * titles. Section boundaries are computed once at construction from the list sizes.
 * getItemViewType maps a position to a code, onCreateViewHolder inflates a layout for that code,
 * and onBindViewHolder fills it, subtracting the section's start position to index the source
 * list. Only the magazine can change later: updateMagazineInfo swaps it and rebinds row 0, so the
 * row count stays fixed.
 */
package com.calvotor.mage2.ui.magazine.views.layouts.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.MagazineEpisodeCategoryHeaderBinding
import com.calvotor.mage2.databinding.MagazineEpisodeItemBinding
import com.calvotor.mage2.databinding.MagazineEpisodeMagazineInfoBinding
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import app.core.common.util.ImageLoader

import java.io.InvalidClassException

/**
 * The episode list, hiatus list and subscription are fixed for the adapter's lifetime. The click
 * callbacks are public nullable fields that the host assigns; any left null makes its click do
 * nothing.
 */
class MagazineEpisodeRecyclerViewAdapter(
    private val episodeListData: List<Pair<Episode, Title>>,
    private var magazine: Magazine,
    private val hiatusTitleList: List<Title>,
    private val subscription: GetSubscriptionInfoResponse
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onSubscriptionButtonClicked: (() -> Unit)? = null
    var onPurchaseMagazineButtonClicked: (() -> Unit)? = null
    var onReadMagazineButtonClicked: (() -> Unit)? = null
    var onEpisodeClicked: ((Episode) -> Unit)? = null
    var onHiatusEpisodeClicked: ((Title) -> Unit)? = null

    /**
     * Worked layout with 3 episodes and 2 hiatus titles: info at 0, episode header at 1, episodes
     * at 2..4, hiatus header at 5, hiatus titles at 6..7, for a total of 8. With no hiatus titles,
     * the hiatus list starts where its header would, so no header row is counted.
     */
    private val magazineInfoPosition = 0
    private val episodeHeaderStartPosition = magazineInfoPosition + 1
    private val episodeListStartPosition = episodeHeaderStartPosition + 1
    private val hiatusEpisodeHeaderStartPosition = episodeListStartPosition + episodeListData.size
    private val hiatusEpisodeListStartPosition =
        hiatusEpisodeHeaderStartPosition + if (hiatusTitleList.isNotEmpty()) 1 else 0
    private val totalItemCount = hiatusEpisodeListStartPosition + hiatusTitleList.size

    /**
     * End positions are inclusive. When a section is empty its end is one below its start, so the
     * IntRange is empty and matches nothing. For example, with 0 episodes the range is 2..1, while
     * the episode header at 1 still appears.
     */
    private val episodeHeaderEndPosition = episodeListStartPosition - 1
    private val episodeListEndPosition = hiatusEpisodeHeaderStartPosition - 1
    private val hiatusEpisodeHeaderEndPosition = hiatusEpisodeListStartPosition - 1
    private val hiatusEpisodeListEndPosition = totalItemCount - 1

    override fun getItemCount(): Int {
        return totalItemCount
    }

    // View types: 0 none, 1 magazine info, 2 episode header, 3 episode,
    // 4 hiatus header, 5 hiatus title
    override fun getItemViewType(position: Int): Int {
        // Every position from 0 until totalItemCount falls in exactly one range, so code 0 is
        // returned only for out-of-range positions.
        return when {
            position == magazineInfoPosition -> {
                1
            }
            position in episodeHeaderStartPosition..episodeHeaderEndPosition -> {
                2
            }
            position in episodeListStartPosition..episodeListEndPosition -> {
                3
            }
            position in hiatusEpisodeHeaderStartPosition..hiatusEpisodeHeaderEndPosition -> {
                4
            }
            position in hiatusEpisodeListStartPosition..hiatusEpisodeListEndPosition -> {
                5
            }
            else -> {
                0
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Codes 2 and 4 share the header layout, and codes 3 and 5 share the item layout. Their
        // rows differ only in what onBindViewHolder writes.
        return when (viewType) {
            1 -> {
                val binding = MagazineEpisodeMagazineInfoBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                MagazineInfoViewHolder(binding)
            }
            2,
            4 -> {
                val binding = MagazineEpisodeCategoryHeaderBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryHeaderViewHolder(binding)
            }
            3,
            5 -> {
                val binding = MagazineEpisodeItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                EpisodeViewHolder(binding)
            }
            else -> {
                // Code 0, or any other unlisted code, ends up here and throws instead of returning
                // a holder.
                throw InvalidClassException("failed to create holder")
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The switch uses the holder's own view type rather than recomputing it from the position.
        // The safe casts mean a holder of an unexpected class is left unbound instead of crashing.
        when (holder.itemViewType) {
            1 -> {
                val infoViewHolder = (holder as? MagazineInfoViewHolder)
                infoViewHolder?.onBound(
                    magazine,
                    subscription,
                    onSubscriptionButtonClicked,
                    onPurchaseMagazineButtonClicked,
                    onReadMagazineButtonClicked
                )
            }
            2 -> {
                val categoryHeaderViewHolder = (holder as? CategoryHeaderViewHolder)
                categoryHeaderViewHolder?.magazineEpisodeHeader?.text =
                    categoryHeaderViewHolder?.itemView?.resources?.getString(R.string.magazine_episode)
            }
            4 -> {
                val categoryHeaderViewHolder = (holder as? CategoryHeaderViewHolder)
                categoryHeaderViewHolder?.magazineEpisodeHeader?.text =
                    categoryHeaderViewHolder?.itemView?.resources?.getString(R.string.magazine_episode_hiatus)
            }
            3 -> {
                val episodeViewHolder = (holder as? EpisodeViewHolder)
                episodeViewHolder?.let { viewHolder ->
                    val item = episodeListData[position - episodeListStartPosition]
                    ImageLoader.loadImage(
                        viewHolder.magazineEpisodeItemThumbnail,
                        item.second.thumbnailImageUrl
                    )
                    viewHolder.magazineEpisodeItemName.text =
                        item.second.titleName
                    viewHolder.magazineEpisodeItemAuthor.text =
                        item.second.authorText
                    viewHolder.magazineEpisodeItemEpisodeName.text =
                        item.first.episodeName
                    // The listener captures this row's episode at bind time. It reads
                    // onEpisodeClicked only when clicked, so a callback assigned after binding
                    // still takes effect.
                    viewHolder.magazineEpisodeItemConstraintLayout.setOnClickListener {
                        onEpisodeClicked?.invoke(item.first)
                    }
                }
            }
            // Hiatus rows reuse the episode item layout but fill only the thumbnail, title and
            // author. The episode-name view is not written here.
            5 -> {
                val episodeViewHolder = (holder as? EpisodeViewHolder)
                episodeViewHolder?.let { viewHolder ->
                    val item =
                        hiatusTitleList[position - hiatusEpisodeListStartPosition]
                    ImageLoader.loadImage(
                        viewHolder.magazineEpisodeItemThumbnail,
                        item.thumbnailImageUrl
                    )
                    viewHolder.magazineEpisodeItemName.text = item.titleName
                    viewHolder.magazineEpisodeItemAuthor.text = item.authorText
                    viewHolder.magazineEpisodeItemConstraintLayout.setOnClickListener {
                        // Hands the whole Title to the callback, since hiatus rows have no
                        // Episode.
                        onHiatusEpisodeClicked?.invoke(item)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only row 0 depends on the magazine, so only that row is rebound. The item count and all
     * other rows are unaffected.
     */
    fun updateMagazineInfo(magazine: Magazine) {
        this.magazine = magazine
        notifyItemChanged(magazineInfoPosition)
    }

    /**
     * Used for both episode rows (code 3) and hiatus rows (code 5).
     */
    class EpisodeViewHolder(binding: MagazineEpisodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val magazineEpisodeItemConstraintLayout =
            binding.magazineEpisodeItemConstraintLayout
        val magazineEpisodeItemThumbnail: ImageView = binding.magazineEpisodeItemThumbnail
        val magazineEpisodeItemName = binding.magazineEpisodeItemTitleName
        val magazineEpisodeItemAuthor = binding.magazineEpisodeItemAuthor
        val magazineEpisodeItemEpisodeName = binding.magazineEpisodeItemEpisodeName
    }

    /**
     * Used for both section headers. The header text is chosen at bind time, magazine_episode for
     * code 2 and magazine_episode_hiatus for code 4.
     */
    class CategoryHeaderViewHolder(binding: MagazineEpisodeCategoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val magazineEpisodeHeader = binding.magazineEpisodeHeader
    }

    /**
     * Holds the info-block views and fills them in onBound. The same holder is refilled whenever
     * updateMagazineInfo triggers a rebind of row 0.
     */
    class MagazineInfoViewHolder(binding: MagazineEpisodeMagazineInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val magazineEpisodePaidPoint = binding.magazineEpisodePaidPoint
        private val magazineEpisodeCategoryName = binding.magazineEpisodeCategoryName
        private val magazineEpisodeIssueText = binding.magazineEpisodeIssueText
        private val magazineEpisodeBadge = binding.magazineEpisodeBadge
        private val magazineEpisodeDescription = binding.magazineEpisodeDescription
        private val magazineEpisodeImage = binding.magazineEpisodeImage
        private val magazineEpisodeSubscription = binding.magazineEpisodeSubscription

        private fun getString(resourceId: Int): String {
            return itemView.resources.getString(resourceId)
        }
        /**
         * Tints the view's background with a single color resolved from the resource, applying the
         * same color in every state.
         */
        private fun setBackgroundTint(view: View, colorResourceId: Int) {
            ViewCompat.setBackgroundTintList(
                view,
                ColorStateList.valueOf(ContextCompat.getColor(
                    itemView.context, colorResourceId)))
        }
        /**
         * Picks between a purchase button and a read button. Purchase is shown when badge is
         * neither 3 nor 4 and paidPoint is nonzero. For example, badge 1 with 50 points shows
         * purchase labelled "50"; badge 3 with 50 points shows read with the badge visible; badge
         * 1 with 0 points shows read with the badge hidden.
         */
        private fun setPaidPointView(
            magazine: Magazine,
            onPurchaseMagazineButtonClicked: (() -> Unit)?,
            onReadMagazineButtonClicked: (() -> Unit)?
        ) {
            // 購入ボタン
            if (magazine.badge != 3
                && magazine.badge != 4
                && magazine.paidPoint != 0) {
                setBackgroundTint(magazineEpisodePaidPoint, R.color.magazinePointButtonBg)
                // Shows the raw point count as the label, next to the point icon set below.
                magazineEpisodePaidPoint.text = "${magazine.paidPoint}"
                magazineEpisodePaidPoint.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.icon_point),
                    null, null, null
                )
                magazineEpisodePaidPoint.compoundDrawablePadding =
                    itemView.resources.getDimension(R.dimen.magazine_paid_point_button_padding).toInt()
                magazineEpisodePaidPoint.centerText()
                magazineEpisodePaidPoint.setOnClickListener {
                    onPurchaseMagazineButtonClicked?.invoke()
                }
                // INVISIBLE hides the badge but keeps its space in the layout.
                magazineEpisodeBadge.visibility = View.INVISIBLE
            } else {
                setBackgroundTint(magazineEpisodePaidPoint, R.color.colorPrimary)
                magazineEpisodePaidPoint.text = getString(R.string.magazine_subscription_read)
                // Clears the icon and padding that the purchase branch sets. This matters because
                // the same holder can be rebound with a different magazine, and each branch must
                // overwrite everything the other one touches.
                magazineEpisodePaidPoint.setCompoundDrawablesRelative(null, null, null, null)
                magazineEpisodePaidPoint.compoundDrawablePadding = 0
                magazineEpisodePaidPoint.centerText()
                magazineEpisodePaidPoint.setOnClickListener {
                    onReadMagazineButtonClicked?.invoke()
                }
                magazineEpisodeBadge.visibility =
                    if (magazine.paidPoint != 0) View.VISIBLE else View.INVISIBLE
            }
        }
        /**
         * The three button callbacks arrive as values and are captured by the listeners at bind
         * time. If the adapter's callback fields are reassigned later, these buttons keep the old
         * callbacks until row 0 is rebound.
         */
        fun onBound(
            magazine: Magazine,
            subscription: GetSubscriptionInfoResponse,
            onSubscriptionButtonClicked: (() -> Unit)?,
            onPurchaseMagazineButtonClicked: (() -> Unit)?,
            onReadMagazineButtonClicked: (() -> Unit)?
        ) {
            magazineEpisodeCategoryName.text = magazine.magazineCategoryName
            magazineEpisodeIssueText.text = magazine.issueText
            magazineEpisodeDescription.text = magazine.description
            ImageLoader.loadImage(magazineEpisodeImage, magazine.coverImageUrl)

            setPaidPointView(magazine,onPurchaseMagazineButtonClicked,onReadMagazineButtonClicked)

            // 1: the magazine offers a subscription
            if (magazine.isSubscription == 1) {
                // first() throws NoSuchElementException when subscriptionAssetList is empty, so
                // this branch needs at least one asset. Only the first asset's status decides the
                // button's label and color.
                val state = subscription.subscriptionAssetList.first().status
                // 1: already subscribed
                if (state == 1) {
                    setBackgroundTint(magazineEpisodeSubscription, R.color.magazineSubscriptionEntryButtonBg)
                    magazineEpisodeSubscription.text = getString(R.string.magazine_subscription_entry_button)
                } else {
                    setBackgroundTint(magazineEpisodeSubscription, R.color.magazineSubscriptionButtonBg)
                    magazineEpisodeSubscription.text = getString(R.string.magazine_subscription_button)
                }
                // Both states share the same click callback; only the label and tint differ.
                magazineEpisodeSubscription.setOnClickListener {
                    onSubscriptionButtonClicked?.invoke()
                }
                magazineEpisodeSubscription.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the button's space, so the layout does not shift between
                // magazines that do and do not offer a subscription.
                magazineEpisodeSubscription.visibility = View.INVISIBLE
            }
        }
    }
}
