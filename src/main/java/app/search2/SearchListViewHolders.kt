package app.search2

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewer3.SearchTopGenreItemBinding
import app.viewer3.SearchTopKeywordItemBinding
import com.calvotor.mage2.app.MageApplication

/** The fixed row that says no title was found. */
class NothingViewHolder(v: View) : RecyclerView.ViewHolder(v)

/** A recommended title's row; the adapter fills its compose view on bind. */
class RecommendTitleViewHolder(v: View) : RecyclerView.ViewHolder(v)

/** One tag button of the search top. */
class KeywordViewHolder(binding: SearchTopKeywordItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val button: Button = binding.button
}

/** One genre image button of the search top. */
class GenreViewHolder(binding: SearchTopGenreItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val imageView: ImageButton = binding.button
}

/** Genres take two of the six spans of a row on a phone (three a row) and one on a tablet. */
class GenreSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (MageApplication.getInstance().deviceInfo.isTablet()) 1 else 2
}

/** One letter of the all-titles index. */
class AlphabetViewHolder(binding: app.viewer3.SearchAllAlphabetSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
    val alphabetCircle: View = binding.alphabetCircle
    val label: android.widget.TextView = binding.alphabetSelection
    /** The selection observer of the line this row was bound to last. */
    var selectionObserver: androidx.lifecycle.Observer<Any?>? = null
}

/** The letter heading a group of the all-titles list. */
class TitleHeaderViewHolder(binding: app.viewer3.SearchAllAlphabetHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    val label: android.widget.TextView = binding.alphabetHeader
}
