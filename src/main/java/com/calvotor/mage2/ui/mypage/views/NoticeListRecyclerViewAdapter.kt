/*
 * Adapter that binds a fixed list of Notice objects to rows that show the title and a reformatted
 * date. Each row is tinted by its read state, and a tap reports the notice's id. The list is taken
 * at construction and never changes here, so showing new notices means building a new adapter.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.NoticeListItemBinding
import com.calvotor.mage2.generated.model.Notice
import f.a.a.i.DateFormatter

class NoticeListRecyclerViewAdapter(val dataSet: List<Notice>) : RecyclerView.Adapter<NoticeListRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(bind: NoticeListItemBinding) : RecyclerView.ViewHolder(bind.root) {
        val title: TextView = bind.noticeListItemTitle
        val date: TextView = bind.noticeListItemDate
    }

    /**
     * Read when the row is tapped, not when it is bound, so a callback set after binding still
     * receives taps; null makes taps do nothing.
     */
    var onNoticeItemClicked: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notice = dataSet[position]

        holder.apply {
            title.text = notice.titleText
            // Rewrites the stored year-month-day string in month/day/year order.
            date.text = DateFormatter.format(notice.noticeDate, "yyyy-MM-dd", "MM/dd/yyyy")

            itemView.setOnClickListener {
                onNoticeItemClicked?.invoke(notice.noticeId)
            }

            // Both branches set a color, so a recycled row never keeps the previous item's
            // background.
            itemView.setBackgroundColor(if (notice.isViewd) {
                ContextCompat.getColor(itemView.context, R.color.noticeReadListItemBg)
            } else {
                ContextCompat.getColor(itemView.context, R.color.noticeUnreadListItemBg)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(NoticeListItemBinding.inflate(inflater, parent, false))
    }
}
