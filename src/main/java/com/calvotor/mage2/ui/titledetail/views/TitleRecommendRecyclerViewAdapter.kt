/*
 * Shows recommended titles as rows, each with a thumbnail, a name and an optional campaign line,
 * bound from a list fixed at construction. Thumbnails load through ImageLoader with the given
 * lifecycle owner. Tap handling is attached through ImageLoader.setClickAction and forwards the
 * bound Title to onRecommendTitleClicked. That callback is read only when the tap happens, so a
 * null callback leaves taps without effect.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.TitleDetailRecommendTitleListItemBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.views.RoundImageView
import app.core.common.util.ImageLoader

class TitleRecommendRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val titleList: List<Title>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onRecommendTitleClicked: ((title: Title) -> Unit)? = null

    class TitleRecommendRecyclerViewHolder(
        binding: TitleDetailRecommendTitleListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val titleDetailRecommendTitleImage: RoundImageView =
            binding.titleDetailRecommendTitleImage
        val titleDetailRecommendTitleText = binding.titleDetailRecommendTitleText
        val titleDetailRecommendCampaignText = binding.titleDetailRecommendCampaignText
    }

    override fun getItemCount(): Int = titleList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = titleList[position]
        // onCreateViewHolder only returns this holder type, so binding always goes through this
        // branch.
        if (holder is TitleRecommendRecyclerViewHolder) {
            ImageLoader.loadImage(
                lifecycleOwner,
                holder.titleDetailRecommendTitleImage,
                title.thumbnailImageUrl
            )
            holder.titleDetailRecommendTitleText.text = title.titleName
            // Both branches set visibility because holders are recycled. For example, a row that
            // showed a campaign text and is then reused for a title whose campaignText is empty
            // would otherwise keep the old text visible.
            if (title.campaignText.isNotEmpty()) {
                holder.titleDetailRecommendCampaignText.text = title.campaignText
                holder.titleDetailRecommendCampaignText.visibility = View.VISIBLE
            } else {
                holder.titleDetailRecommendCampaignText.visibility = View.GONE
            }
            // The click action is registered on every bind so that it captures this position's
            // title and not the one the holder showed before.
            ImageLoader.setClickAction(holder.itemView) {
                onRecommendTitleClicked?.invoke(title)
            }
        }
    }

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches row views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitleRecommendRecyclerViewHolder(
            TitleDetailRecommendTitleListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
