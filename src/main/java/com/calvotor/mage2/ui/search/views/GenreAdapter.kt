/*
 * Shows a fixed list of genres as image buttons in a RecyclerView and reports the tapped genre's
 * id through onItemClicked. onCreateViewHolder inflates one binding per row, and onBindViewHolder
 * loads each genre's image and wires the button's click to the callback. The owner sets the
 * callback after construction; while it is null, taps do nothing.
 */
package com.calvotor.mage2.ui.search.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.SearchTopGenreItemBinding
import com.calvotor.mage2.generated.model.GenreSearch
import app.core.common.util.ImageLoader

class GenreAdapter(
        private val genreList: List<GenreSearch>
) : RecyclerView.Adapter<GenreAdapter.GenreViewHolder>() {

    class GenreViewHolder(binding: SearchTopGenreItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val genreButton: ImageButton = binding.genreButton
    }

    /**
     * Read when a tap happens, not at bind time, so assigning it after rows are bound still takes
     * effect.
     */
    var onItemClicked: ((genreId: Int) -> Unit)? = null

    override fun getItemCount(): Int = genreList.size

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) =
            genreList[position].let { genre ->
                if (genre.imageUrl == null) holder.genreButton.setImageDrawable(null)
                // When imageUrl is null the drawable was cleared just above, so a recycled button
                // does not keep another genre's picture.
                genre.imageUrl?.let {
                    ImageLoader.loadImage(holder.genreButton, it)
                }
                holder.genreButton.setOnClickListener {
                    onItemClicked?.invoke(genre.genreId)
                }
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SearchTopGenreItemBinding.inflate(inflater, parent, false)
        return GenreViewHolder(binding)
    }
}
