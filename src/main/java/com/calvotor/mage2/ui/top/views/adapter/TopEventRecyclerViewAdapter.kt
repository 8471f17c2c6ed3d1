/*
 * Shows a fixed list of events, each with a name and a thumbnail that may be absent.
 * onBindViewHolder fills a recycled holder from the list entry at that position. Tapping the image
 * passes the event's eventId and paidPoint to the optional callback.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.databinding.TopEventListItemBinding
import com.calvotor.mage2.generated.model.EventInfo

import app.core.common.util.ImageLoader

class TopEventRecyclerViewAdapter(
        private val dataSet: List<EventInfo>) : RecyclerView.Adapter<TopEventRecyclerViewAdapter.ViewHolder>() {

    /**
     * Receives eventId and then paidPoint; while it is null, taps are ignored.
     */
    var onItemClicked: ((Int, Int) -> Unit)? = null

    class ViewHolder(binding: TopEventListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val text: TextView = binding.text
        val image: ImageView = binding.image
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TopEventListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSet[position]
        holder.text.text = item.name
        // A null URL clears the drawable, so a recycled view does not keep the previous event's
        // image.
        item.thumbnailImageUrl?.also {
            ImageLoader.loadImage(holder.image, it)
        } ?: holder.image.setImageDrawable(null)

        // Only the image takes taps; tapping the name does nothing.
        holder.image.setOnClickListener {
            onItemClicked?.invoke(item.eventId, item.paidPoint)
        }
    }

    override fun getItemCount() = dataSet.size
}
