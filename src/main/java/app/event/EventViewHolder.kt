package app.event

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.EventListItemBinding

/** A row of the event list, holding its binding. */
class EventViewHolder(val binding: EventListItemBinding) : RecyclerView.ViewHolder(binding.root)
