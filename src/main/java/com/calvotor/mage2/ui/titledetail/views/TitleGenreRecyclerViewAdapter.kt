/*
 * Shows genre tags as clickable text chips, one per Genre. Each bind compares the genre name with
 * a localized string to pick the chip's background and the search keyword. Clicks report the genre
 * id and that keyword through onGenreClicked. Each holder saves its default background when it is
 * created, so a badge drawn for one genre can be undone when the holder is reused.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Genre

class TitleGenreRecyclerViewAdapter(
    private val dataSet: List<Genre>
) : RecyclerView.Adapter<TitleGenreRecyclerViewAdapter.ViewHolder>() {

    /**
     * The id comes straight from genreId and may be null. The keyword is either the genre name or
     * the search string for the original tag.
     */
    var onGenreClicked: ((id: Int?, keyword: String) -> Unit)? = null

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * requireViewById throws if the inflated layout lacks this id, rather than returning null.
         */
        val genreName: TextView = v.requireViewById(R.id.titleGenreName)
        val defaultBackground = genreName.background
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val genre = dataSet[position]
        // The original-title tag is shown as a styled badge and searches by its own keyword
        if (genre.genreName == holder.itemView.resources.getString(R.string.mage_original)) {
            holder.genreName.background = ResourcesCompat.getDrawable(
                holder.itemView.resources,
                R.drawable.title_detail_mage_original_tag_bg,
                null
            )
            holder.genreName.text = genre.genreName
            // The matched display string and the search keyword come from two different string
            // resources, while genreId is still passed unchanged.
            holder.itemView.setOnClickListener { onGenreClicked?.invoke(genre.genreId, holder.itemView.resources.getString(R.string.original_title_for_search)) }
        } else {
            // Without this reset, a recycled holder that last showed the original badge would keep
            // the badge background for an ordinary genre.
            holder.genreName.background = holder.defaultBackground
            holder.genreName.text = genre.genreName
            holder.itemView.setOnClickListener { onGenreClicked?.invoke(genre.genreId, genre.genreName) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.title_detail_genre_list_item,
                parent,
                false
            )
        return ViewHolder(itemView)
    }
}
