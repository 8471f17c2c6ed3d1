/*
 * Shows a list of EventInfo items as rows with a thumbnail, name and description, and reports row
 * taps through onItemClick. Items come from dataSet in HistoryRecyclerViewAdapterBase. Every
 * holder created here is a TitleViewHolder, so the single branch in onBindViewHolder covers every
 * row. The lifecycle owner is read at bind time, so a new owner set through updateLifecycleOwner
 * applies to rows bound after the change.
 */
package com.calvotor.mage2.ui.event.views.layouts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.ImageLoader
import com.calvotor.mage2.databinding.EventListItemBinding
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.ui.mypage.views.HistoryRecyclerViewAdapterBase

class EventRecyclerViewAdapter(
    private var lifecycleOwner: LifecycleOwner
) : HistoryRecyclerViewAdapterBase<EventInfo, RecyclerView.ViewHolder>() {
    var onItemClick: ((EventInfo) -> Unit)? = null

    /**
     * Ignores both counts and redraws the whole list, so every visible row is rebound after any
     * change the base class reports.
     */
    override fun notifyDataSetChangedInternally(prevCount: Int, nextCount: Int) {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                dataSet[position].let { item ->
                    item.thumbnailImageUrl?.let {
                        ImageLoader.loadImage(lifecycleOwner, holder.binding.eventThumb, it)
                    }
                    // A recycled holder would otherwise keep showing the previous item's
                    // thumbnail.
                    if (item.thumbnailImageUrl == null) holder.binding.eventThumb.setImageDrawable(null)
                    holder.binding.eventName.text = item.name
                    holder.binding.eventDescription.text = item.description
                    // The listener is replaced on each bind, so a recycled row reports the item it
                    // shows now. onItemClick is read at click time, so a callback set after
                    // binding still fires.
                    holder.binding.eventLayout.setOnClickListener {
                        onItemClick?.invoke(item)
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TitleViewHolder(
            EventListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    fun updateLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    class TitleViewHolder(val binding: EventListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
