/*
 * Turns a tapped genre id into an (id, name) pair for onGenreSelected, with an empty name when no
 * genre matches.
 */
package app.search2

import com.calvotor.mage2.generated.model.GenreSearch

class GenreSelectCallback(private val adapter: SearchTopAdapter) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val id = (p1 as Number).toInt()
        val genre = adapter.genreList.firstOrNull { id == it.genreId }
        adapter.onGenreSelected?.invoke(id, genre?.genreName ?: "")
    }
}
