/*
 * Shows TitleDetailViewModel notice entries, each row holding a badge and a line of text styled
 * from its entry. The badge string and background come from resource ids, the text color from a
 * color resource, and the font weight from styleBold. Every style property is set on each bind, so
 * recycled rows carry nothing over from the notice they showed before.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.NoticeListItemForTitleDetailBinding
import com.calvotor.mage2.viewmodels.TitleDetailViewModel

/**
 * 作品詳細：注意事項一覧用RecyclerView.Adapter
 */
class NoticeListForTitleDetailAdapter(private val noticeList: List<TitleDetailViewModel.NoticeListData>) : RecyclerView.Adapter<NoticeListForTitleDetailAdapter.ViewHolder>() {

    class ViewHolder(val binding: NoticeListItemForTitleDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NoticeListItemForTitleDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val noticeData = noticeList[position]
        // badgeTextResource is a string resource id that is resolved against the row's resources
        // on every bind.
        holder.binding.noticeListItemForTitleDetailBadge.text =
            holder.itemView.resources.getString(noticeData.badgeTextResource)
        holder.binding.noticeListItemForTitleDetailBadge.setBackgroundResource(noticeData.badgeBgResource)
        holder.binding.noticeListItemForTitleDetailText.text = noticeData.noticeText
        // noticeTextColor is a color resource id, resolved through ContextCompat with the row's
        // context rather than used as a color value.
        holder.binding.noticeListItemForTitleDetailText
            .setTextColor(ContextCompat.getColor(holder.itemView.context, noticeData.noticeTextColor))
        // A sans-serif typeface is chosen on every bind, bold only when styleBold is true, so a
        // row reused from a bold notice goes back to normal weight.
        holder.binding.noticeListItemForTitleDetailText
            .typeface = Typeface.create(
            Typeface.SANS_SERIF,
            if (noticeData.styleBold) Typeface.BOLD else Typeface.NORMAL
        )
    }

    override fun getItemCount(): Int {
        return noticeList.size
    }

}
