/*
 * Lists the titles a user has viewed, with thumbnail, name, author and a viewed date looked up in
 * a separate viewedTitles list by titleId. Callers assign dataSet, and the setter picks between an
 * append notification and a full refresh. remove() edits the same list through dataSetAsMutable,
 * then reports the removed id through onItemRemoved. Clicks report the bound title's id through
 * onItemClicked.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.ViewedTitle
import com.calvotor.mage2.ui.common.views.RoundImageView

import f.a.a.i.DateFormatter
import app.core.common.util.ImageLoader

import java.util.TimeZone

class TitleViewedHistoryRecyclerViewAdapter : RecyclerView.Adapter<TitleViewedHistoryRecyclerViewAdapter.ViewHolder>() {

    var onItemClicked: ((titleId: Int) -> Unit)? = null

    var onItemRemoved: ((titleId: Int) -> Unit)? = null

    var dataSet: List<Title> = emptyList()
        set(value) {
            val previousSize = field.size
            val newSize = value.size
            field = value

            val diff = newSize - previousSize
            if (diff > 0) {
                notifyItemRangeInserted(previousSize, diff)
            } else {
                notifyDataSetChanged()
            }
        }

    var viewedTitles: List<ViewedTitle> = emptyList()

    /**
     * If the list is not a MutableList at runtime, it is copied and reassigned through the setter.
     * Because the size is unchanged, that triggers notifyDataSetChanged before the caller edits
     * the copy.
     */
    private val dataSetAsMutable
        get() = if (dataSet is MutableList) {
            dataSet as MutableList<Title>
        } else {
            val mutableList = mutableListOf<Title>()
            mutableList.addAll(dataSet)
            dataSet = mutableList
            mutableList
        }

    override fun getItemCount() = dataSet.size

    fun remove(position: Int) {
        // The id is read before removal so the callback gets the removed title, not its successor.
        val removedTitleId = dataSet[position].titleId

        dataSetAsMutable.removeAt(position)
        notifyItemRemoved(position)
        // Rows after the removed one shift up, so they are rebound to refresh their captured click
        // targets.
        notifyItemRangeChanged(position, dataSet.size)
        if (position == dataSet.size) {
            notifyDataSetChanged()
        }

        onItemRemoved?.invoke(removedTitleId)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val title = dataSet[position]

        ImageLoader.loadImage(holder.thumbnail, title.thumbnailRectImageUrl)
        holder.titleName.text = title.titleName
        holder.author.text = title.authorText

        // A title with no matching ViewedTitle yields a null viewTime, which is still passed to
        // the formatter.
        val viewTime = viewedTitles.find { it.titleId == title.titleId }?.viewTime
        holder.viewedDate.text = holder.itemView.resources.getString(
            R.string.viewed_title_history_viewed_date,
            DateFormatter.toFormattedDate(
                viewTime,
                "yyyy-MM-dd HH:mm:ss",
                "MM/dd/yyyy",
                timeZone = TimeZone.getTimeZone("GMT-0500")
            )
        )

        // The listener is replaced on every bind, so it always captures the title now at this
        // position.
        holder.itemView.setOnClickListener {
            onItemClicked?.invoke(title.titleId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.title_viewed_history_list_item, parent, false)
        return ViewHolder(layout)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Each lookup uses !!, so inflating a layout that lacks any of these ids throws here.
         */
        val thumbnail: ImageView = v.findViewById<RoundImageView>(R.id.titleViewedHistoryItemThumbnail)!!
        val titleName: TextView = v.findViewById<TextView>(R.id.titleViewedHistoryItemTitleName)!!
        val author: TextView = v.findViewById<TextView>(R.id.titleViewedHistoryItemAuthor)!!
        val viewedDate: TextView = v.findViewById<TextView>(R.id.titleViewedHistoryItemViewedDate)!!
    }
}
