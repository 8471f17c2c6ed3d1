/*
 * Binds Title items into bookshelf rows showing a thumbnail, title name and author text, and
 * reports a row tap through onItemClicked with that title's id, name and author. Paging comes from
 * the base adapter: each bind first passes its position to checkLoadMoreNeeded, so scrolling near
 * the end can ask for more data.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.ImageLoader
import com.calvotor.mage2.databinding.BookshelfTitleListItemBinding
import com.calvotor.mage2.generated.model.Title

class BookshelfTitleRecyclerViewAdapter
    : HistoryRecyclerViewAdapterBase<Title, BookshelfTitleRecyclerViewAdapter.ViewHolder>() {

    var onItemClicked: ((titleId: Int, titleName: String, authorName: String) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // position と現在のアイテムの個数から LoadMore するか判定する
        checkLoadMoreNeeded(position)

        // The click handler below captures this item, so rebinding a recycled holder replaces its
        // listener with one for the new position.
        val item = dataSet[position]

        // サムネイル画像
        ImageLoader.loadImage(holder.thumbnail, item.thumbnailRectImageUrl)

        // Text
        holder.titleName.text = item.titleName
        holder.author.text = item.authorText

        // Click
        holder.itemView.setOnClickListener {
            // The callback is read at tap time, not bind time, so assigning onItemClicked after
            // rows are bound still reaches them; while it is null, taps do nothing.
            onItemClicked?.let { clicked ->
                clicked.invoke(item.titleId, item.titleName, item.authorText)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BookshelfTitleListItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(binding: BookshelfTitleListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail: ImageView = binding.bookshelfTitleItemThumbnail
        val titleName: TextView = binding.bookshelfTitleItemName
        val author: TextView = binding.bookshelfTitleItemAuthor
    }
}
