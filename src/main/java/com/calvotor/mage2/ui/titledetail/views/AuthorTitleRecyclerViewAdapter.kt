/*
 * Shows one author's titles in the dialog opened from an author name. Each row loads the thumbnail
 * with the given lifecycle owner and shows the title name. The campaign label appears only when
 * the title's campaign text is non-empty. A tap on a row sends that row's Title to
 * onAuthorTitleImageClicked, and because the list is fixed at construction, the item count never
 * changes.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.TitleDetailAuthorTitleListItemBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.views.RoundImageView
import app.core.common.util.ImageLoader

/**
 * 作品詳細：作者名選択時に起動するダイアログ、作者の作品一覧用のRecyclerView.Adapter
 */
class AuthorTitleRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val titleList: List<Title>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 作品画像クリック時アクション
    var onAuthorTitleImageClicked: ((Title) -> Unit)? = null

    // ViewHolder：作者の作品一覧
    class AuthorTitleRecyclerViewHolder(binding: TitleDetailAuthorTitleListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The row's views are kept once per holder, so each bind reads these fields instead of
         * going back through the binding.
         */
        val authorTitleImage: RoundImageView = binding.authorTitleImage
        val authorTitleText: TextView = binding.authorTitleText
        val authorTitleCampaignText: TextView = binding.authorTitleCampaignText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            TitleDetailAuthorTitleListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return AuthorTitleRecyclerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = titleList[position]
        if (holder is AuthorTitleRecyclerViewHolder) {
            ImageLoader.loadImage(lifecycleOwner, holder.authorTitleImage, title.thumbnailImageUrl)
            holder.authorTitleText.text = title.titleName
            // The GONE branch matters for recycled rows. A row that last showed a title with a
            // campaign and is rebound to a title whose campaignText is empty collapses the label
            // instead of keeping the old text visible.
            if (title.campaignText.isNotEmpty()) {
                holder.authorTitleCampaignText.text = title.campaignText
                holder.authorTitleCampaignText.visibility = View.VISIBLE
            } else {
                holder.authorTitleCampaignText.visibility = View.GONE
            }
            // Although the handler's name mentions the image, the action is set on the whole row.
            // It reads onAuthorTitleImageClicked only when tapped, so a handler assigned after
            // binding still applies.
            ImageLoader.setClickAction(holder.itemView) {
                onAuthorTitleImageClicked?.invoke(title)
            }
        }
    }

    override fun getItemCount(): Int = titleList.size
}
