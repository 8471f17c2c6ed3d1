/*
 * Header row for the recommended-titles section. It sets its fixed title text and icon and hides
 * the arrow once, at creation, so the adapter never binds it per position.
 */
package com.calvotor.mage2.ui.search.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R

class SearchRecommendHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.requireViewById(R.id.topBlockHeaderTitle1)
    private val headerIcon: ImageView = itemView.requireViewById(R.id.headerIcon)
    private val arrow: View = itemView.requireViewById(R.id.arrow)

    init {
        title.setText(R.string.search_top_header_text_recommend_titles)
        headerIcon.setImageResource(R.drawable.icon_recommend)
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        arrow.visibility = View.INVISIBLE
    }
}
