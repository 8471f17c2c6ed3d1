/*
 * Lists genres as image buttons. Each bind loads the genre image, tied to the given lifecycle
 * owner, and a tap on the image reports the genre captured at bind time through onItemClick.
 */
package app.search2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.imageload.ImageUtils
import app.viewer3.SearchTopGenreItemBinding
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GenreSearch

class GenreSearchAdapter(val genreList: ArrayList<GenreSearch>, val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((GenreSearch) -> Unit)? = null

    override fun getItemCount(): Int = genreList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val genreHolder = holder as GenreViewHolder
        val genre = genreList[position]
        // With a null imageUrl, no load is started for this bind.
        genre.imageUrl?.let {
            ImageUtils.loadImage(lifecycleOwner, genreHolder.imageView, it, false)
        }
        // The listener sits on the image view, not the row root. It reads onItemClick when tapped,
        // so the callback can be assigned after binding.
        genreHolder.imageView.setOnClickListener {
            onItemClick?.invoke(genre)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = ViewHelpers.inflate(parent, R.layout.search_top_genre_item, parent, false)
        // Creation throws if the layout lacks genreButton, and the message names that id.
        val button: ImageButton? = ViewBindings.findChildViewById(view, R.id.genreButton)
        if (button == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.genreButton)
            )
        }
        val layout = view as ConstraintLayout
        val binding = SearchTopGenreItemBinding(4, layout, button)
        return GenreViewHolder(binding)
    }
}
