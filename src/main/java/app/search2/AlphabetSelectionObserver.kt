/*
 * Restyles one alphabet row each time the observed selection changes. A value equal to the row's
 * line shows the circle and the on-color label; any other value, null included, hides the circle
 * with GONE and uses the off-color.
 */
package app.search2

import android.view.View
import androidx.core.content.ContextCompat
import app.comic.model.AlphabetLine
import com.kodansha.kmanga.R

class AlphabetSelectionObserver(val selectedItem: AlphabetLine, val holder: AlphabetViewHolder) : (Any?) -> Unit {

    override fun invoke(current: Any?) {
        if (current == selectedItem) {
            holder.alphabetCircle.visibility = View.VISIBLE
            holder.label.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.titleSearchAlphabetOnText)
            )
        } else {
            holder.alphabetCircle.visibility = View.GONE
            holder.label.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.titleSearchAlphabetOffText)
            )
        }
    }
}
