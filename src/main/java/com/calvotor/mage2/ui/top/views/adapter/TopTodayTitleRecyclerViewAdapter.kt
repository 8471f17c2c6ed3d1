/*
 * Shows a fixed list of titles as thumbnail-only items. Tapping a thumbnail passes that title's
 * titleId to the optional callback.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.databinding.TopTodayTitleListItemBinding
import com.calvotor.mage2.generated.model.Title

import app.core.common.util.ImageLoader

class TopTodayTitleRecyclerViewAdapter(
        private val dataSet: List<Title>) : RecyclerView.Adapter<TopTodayTitleRecyclerViewAdapter.ViewHolder>() {

    /**
     * Receives the tapped title's titleId; while it is null, taps are ignored.
     */
    var onItemClicked: ((Int) -> Unit)? = null

    class ViewHolder(binding: TopTodayTitleListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: ImageView = binding.image
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TopTodayTitleListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSet[position]
        ImageLoader.loadImage(holder.image, item.thumbnailImageUrl)

        // The listener is set again on every bind, so a recycled view reports the title it now
        // shows.
        holder.image.setOnClickListener {
            onItemClicked?.invoke(item.titleId)
        }
    }

    override fun getItemCount() = dataSet.size
}
