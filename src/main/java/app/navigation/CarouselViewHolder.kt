package app.navigation

import androidx.recyclerview.widget.RecyclerView
import app.util.SimpleImageBinding

/** One cover of the comic detail carousel: the item view and the binding of its image. */
class CarouselViewHolder(@JvmField val binding: SimpleImageBinding) : RecyclerView.ViewHolder(binding.root)
