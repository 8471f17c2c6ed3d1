/*
 * Holds the views of one search-result row, looked up once per inflated layout.
 */
package app.search2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchResultFragment
import com.kodansha.kmanga.R

class SearchResultViewHolder(v: View, val lifecycleOwner: SearchResultFragment) : RecyclerView.ViewHolder(v) {

    val thumbnailImage = v.findViewById<ImageView>(R.id.image)
    /**
     * The findViewById fields are optional in the layout and may be null; the requireViewById
     * fields must exist, or construction throws.
     */
    val originalBadge: ImageView? = v.findViewById(R.id.originalBadge)
    val titleName: TextView = v.requireViewById(R.id.titleNameText)
    val additionalText: TextView = v.requireViewById(R.id.additionalText)
    val accentText: TextView = v.requireViewById(R.id.accentText)
    val favoriteNum: TextView? = v.findViewById(R.id.favoriteNum)
    val favoriteIcon: ImageView? = v.findViewById(R.id.favoriteIcon)
    val supportNum: TextView? = v.findViewById(R.id.supportNum)
    val supportIcon: ImageView? = v.findViewById(R.id.supportIcon)
    val freeEpisodesText: TextView = v.requireViewById(R.id.freeEpisodesText)
}
