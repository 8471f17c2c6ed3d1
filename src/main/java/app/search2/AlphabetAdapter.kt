/*
 * Shows one row per AlphabetLine value; each row's label comes from its line's title string, and a
 * tap reports that line through onAlphabetSelect. Each bound row also observes
 * viewModel.dataSource through an AlphabetSelectionObserver. That observer marks the row as
 * selected when the observed value equals the row's line. Binding needs the fragment's view to
 * exist, since the observer is registered against its viewLifecycleOwner.
 */
package app.search2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.comic.model.AlphabetLine
import app.viewer3.SearchAllAlphabetSelectionBinding
import app.viewmodel.CoinViewModel
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R

class AlphabetAdapter(val viewModel: CoinViewModel, val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed row count. Rows map to lines by id, so the line ids must run from 1 to this count.
     */
    val alphabetCount = AlphabetLine.values().size

    var onAlphabetSelect: ((AlphabetLine) -> Unit)? = null

    override fun getItemCount(): Int = alphabetCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 maps to the line with id 1, position 1 to id 2, and so on; first throws if no
        // line has that id.
        val line = AlphabetLine.values().first { it.id == position + 1 }
        holder as AlphabetViewHolder

        val text = holder.itemView.resources.getString(line.titleResId)
        holder.label.text = text
        holder.itemView.setOnClickListener {
            onAlphabetSelect?.invoke(line)
        }

        // The selection observer for this line is tied to the fragment's view lifecycle, so
        // LiveData stops calling it once that view is destroyed. The holder's observer from its
        // last bind is removed first, so it follows only the line it shows now.
        holder.selectionObserver?.let { viewModel.dataSource.removeObserver(it) }
        val observer = Observer<Any?>(AlphabetSelectionObserver(line, holder)).also { holder.selectionObserver = it }
        viewModel.dataSource.observe(fragment.viewLifecycleOwner, observer)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = ViewHelpers.inflate(parent, R.layout.search_all_alphabet_selection, parent, false)
        // missingId is moved ahead before each lookup, so the thrown message names the first
        // required view that is not found. Both views must exist to build the binding.
        var missingId = R.id.alphabetCircle
        val alphabetCircle: View? = ViewBindings.findChildViewById(view, R.id.alphabetCircle)
        if (alphabetCircle != null) {
            missingId = R.id.alphabetSelection
            val alphabetSelection: TextView? = ViewBindings.findChildViewById(view, R.id.alphabetSelection)
            if (alphabetSelection != null) {
                val layout = view as ConstraintLayout
                val binding = SearchAllAlphabetSelectionBinding(layout, alphabetCircle, alphabetSelection, 3)
                return AlphabetViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
