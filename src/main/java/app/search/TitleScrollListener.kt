/*
 * On each scroll it reads the first visible row of the title list. When an alphabet is selected
 * and that row belongs to a different line, it writes the row's line into alphabetSelection so the
 * index follows the list. Nothing is written while no alphabet is selected.
 */
package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class TitleScrollListener(private val listener: ViewAllFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapterPosition = layoutManager.findFirstVisibleItemPosition()

        val viewModel = listener.viewModel
        val selectedAlphabet = viewModel.selectedAlphabet.value
        if (selectedAlphabet != null) {
            val alphabetItems = viewModel.alphabetItems.value
            val alphabetItem = alphabetItems?.get(adapterPosition)
            // Comparing against the current selection avoids writing the same line again on every
            // scroll step.
            if (alphabetItem != null && selectedAlphabet != alphabetItem.line) {
                viewModel.alphabetSelection.value = alphabetItem.line
            }
        }
    }
}
