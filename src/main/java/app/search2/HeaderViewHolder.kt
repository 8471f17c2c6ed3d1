/*
 * Sets up a fixed recommend header once, at creation rather than at bind, and requireViewById
 * throws if any view is missing. The arrow is made INVISIBLE, so it keeps its layout space, and it
 * stays reachable as a field.
 */
package app.search2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val arrow: View

    init {
        val title = itemView.requireViewById<TextView>(R.id.topBlockHeaderTitle1)
        val icon = itemView.requireViewById<ImageView>(R.id.headerIcon)
        arrow = itemView.requireViewById<View>(R.id.arrow)
        view.rootView.elevation = 0f
        title.setText(R.string.search_top_header_text_recommend_titles)
        icon.setImageResource(R.drawable.icon_recommend)
        arrow.visibility = View.INVISIBLE
    }
}
