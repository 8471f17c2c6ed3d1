package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.ProfileIconListItemBinding

/** One icon row of ProfileIconAdapter. */
class ProfileIconViewHolder(val binding: ProfileIconListItemBinding) : RecyclerView.ViewHolder(binding.root)
