/*
 * Holds the views of one title row, taken from its binding, so bindTitle can fill them. It also
 * holds the fragment whose view lifecycle scopes image loads. clickHandler is set on each bind and
 * read by the row's click action only when tapped, so it may be assigned after that action is
 * installed.
 */
package app.search2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util2.TitleListItemSearchAllComponentsBinding
import com.calvotor.mage2.ui.common.views.RoundImageView

class TitleViewHolder(
    binding: TitleListItemSearchAllComponentsBinding,
    val fragment: Fragment
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val thumbnailImage: RoundImageView = binding.thumbnailImage
    val originalBadge: RoundImageView = binding.originalBadge
    val titleNameText: TextView = binding.titleNameText
    val additionalText: TextView = binding.additionalText
    val accentText: TextView = binding.accentText
    val favoriteNum: TextView = binding.favoriteNum
    val favoriteIcon: ImageView = binding.favoriteIcon
    val supportNum: TextView = binding.supportNum
    val supportIcon: ImageView = binding.supportIcon
    val freeEpisodesText: TextView = binding.freeEpisodesText

    /**
     * Null until the first bind.
     */
    var clickHandler: TitleClickHandler? = null
}
