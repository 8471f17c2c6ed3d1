package app.search2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util2.TitleListItemSearchAllComponentsBinding
import com.calvotor.mage2.ui.common.views.RoundImageView

/**
 * Exposes the binding's views to bindTitle. fragment supplies the view lifecycle owner for image
 * loads.
 */
class TitleViewHolder(
    binding: TitleListItemSearchAllComponentsBinding,
    val fragment: Fragment
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val thumbnailImage: RoundImageView = binding.thumbnailImage as RoundImageView
    val originalBadge: RoundImageView = binding.originalBadge as RoundImageView
    val titleNameText: TextView = binding.titleNameText as TextView
    val additionalText: TextView = binding.additionalText as TextView
    val accentText: TextView = binding.accentText as TextView
    val favoriteNum: TextView = binding.favoriteNum as TextView
    val favoriteIcon: ImageView = binding.favoriteIcon as ImageView
    val supportNum: TextView = binding.supportNum as TextView
    val supportIcon: ImageView = binding.supportIcon as ImageView
    val freeEpisodesText: TextView = binding.freeEpisodesText as TextView

    /**
     * Replaced on every bind. It is null before the first bind, and clicks call it through ?. so a
     * null handler does nothing.
     */
    var clickHandler: TitleClickHandler? = null
}
