/*
 * Adapts clicks from the header's nested lists to the holder's current select callback, reducing
 * each click payload to an id.
 */
package app.search2

import com.calvotor.mage2.generated.model.GenreSearch

class HeaderCallback(private val holder: SearchTopHeaderViewHolder, private val index: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Index 0 expects a Number and any other index a GenreSearch; a different payload type
        // throws ClassCastException here.
        when (index) {
            0 -> {
                val id = (p1 as Number).toInt()
                holder.keywordSelectCallback?.invoke(id)
            }
            else -> {
                // GenreSearchAdapter hands on the tapped genre itself.
                val id = (p1 as GenreSearch).genreId
                holder.genreSelectCallback?.invoke(id)
            }
        }
    }
}
