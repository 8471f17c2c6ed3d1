/*
 * Binds a paged ranking list of titles into rows. Each row shows the title's texts, its optional
 * favorite and support counts, its 1-based rank, a thumbnail and an optional badge. Rows are built
 * from one layout after three child views are checked, and the row click carries the bound title.
 * When loading more is enabled, binding a row near the end of the list invokes the base adapter's
 * onItemClick callback.
 */
package app.ranking

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks2.BaseListAdapter
import app.filter2.RankingTitleCallback
import app.filter2.RankingTitleListFragment
import app.imageload.ImageUtils
import app.listeners.ClickHandler
import app.purchase.ApiLookups
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.RankingTitleListItemBinding as ListItemBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.views.RoundImageView

class RankingTitleAdapter(val owner: RankingTitleListFragment) : BaseListAdapter() {
    var loadingMore = false
    var listener: RankingTitleCallback? = null

    /**
     * Redraws the whole list only when the total really changed; an unchanged count leaves the
     * current rows as they are.
     */
    override fun onTotalChanged(beforeChanged: Int, changed: Int) {
        if (beforeChanged != changed) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHelpers.inflate(parent, R.layout.ranking_title_list_item, parent, false)
        // Id of the view that is checked next, reported if it is missing
        var missingId = R.id.logoLowerImage
        val logoLowerImage: RoundImageView? = ViewBindings.findChildViewById(view, R.id.logoLowerImage)
        if (logoLowerImage != null) {
            missingId = R.id.rankText
            val rankText: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.rankText)
            if (rankText != null) {
                missingId = R.id.rankingTitleImage
                val rankingTitleImage: RoundImageView? = ViewBindings.findChildViewById(view, R.id.rankingTitleImage)
                if (rankingTitleImage != null) {
                    // The root of this layout is assumed to be a ConstraintLayout; any other root
                    // type fails this cast.
                    val layout = view as ConstraintLayout
                    return RankingViewHolder(
                        ListItemBinding.bind(layout)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires when a row in the last pageSize items is bound. For example, with 40 items and
        // pageSize 20, binding position 25 gives 40 - 25 = 15 <= 20.
        if (loadingMore && items.size >= pageIndex && items.size - position <= pageSize) {
            // selectedPosition is set to the current size, so the callback runs at most once until
            // the list grows past that size.
            if (selectedPosition < items.size) {
                selectedPosition = items.size
                onItemClick?.invoke()
            }
        }
        val item: Title = this.items[position] as Title
        val viewHolder: RankingViewHolder =
            holder as? RankingViewHolder ?: return
        viewHolder.titleText.text = item.titleName
        viewHolder.introText.text = item.shortIntroductionText
        viewHolder.campaignText.text = item.campaignText

        val favoriteScore = ApiLookups.formatNumber(item.favoriteScore)
        viewHolder.favoriteScoreText.text = favoriteScore
        // The score text and its container are shown together only for a positive display flag;
        // zero or a negative value hides both.
        viewHolder.favoriteScoreText.visibility =
            if (item.favoriteDisplay > 0) View.VISIBLE else View.GONE
        viewHolder.favoriteContainer.visibility =
            if (item.favoriteDisplay > 0) View.VISIBLE else View.GONE

        val supportScore = ApiLookups.formatNumber(item.supportScore)
        viewHolder.supportScoreText.text = supportScore
        viewHolder.supportScoreText.visibility =
            if (item.supportDisplay > 0) View.VISIBLE else View.GONE
        viewHolder.supportContainer.visibility =
            if (item.supportDisplay > 0) View.VISIBLE else View.GONE

        // Rank comes from the position alone, so position 0 shows "1" whatever the item holds.
        val rank = (position + 1).toString()
        viewHolder.rankText.run {
            text = rank
            // Longer ranks get tighter side padding: position 999 gives "1000", four characters,
            // so 2dp per side instead of 3dp. The bottom padding is always 1dp, and the top
            // padding is kept.
            val value = if (rank.length > 3) 2 else 3
            setPadding(
                ViewHelpers.applyDimension(value, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                paddingTop,
                ViewHelpers.applyDimension(value, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                ViewHelpers.applyDimension(1, TypedValue.COMPLEX_UNIT_DIP).toInt())
        }
        ImageUtils.run {
            val imageView = viewHolder.rankingTitleImage
            val imageURL = item.thumbnailRectImageUrl

            loadImage(owner, imageView, imageURL)
        }
        // Only the two listed categories show the badge, each with its own drawable; every other
        // value hides it, so a reused row does not keep an old badge.
        when (item.magazineCategory) {
            1 -> {
                viewHolder.originalBadgeView.run {
                    visibility = View.VISIBLE
                    setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231459, null))
                }
            }
            47 -> {
                viewHolder.originalBadgeView.run {
                    visibility = View.VISIBLE
                    setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231457, null))
                }
            }
            else -> {
                viewHolder.originalBadgeView.visibility = View.GONE
            }
        }
        viewHolder.itemView.setOnClickListener(
            ClickHandler(
                16,
                this,
                item
            )
        )
    }
}
