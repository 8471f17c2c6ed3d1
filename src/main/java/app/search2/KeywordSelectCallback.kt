/*
 * Turns a tapped keyword id into an (id, name) pair for onKeywordSelected, with an empty name when
 * no tag matches.
 */
package app.search2

import com.calvotor.mage2.generated.model.TitleTag

class KeywordSelectCallback(private val adapter: SearchTopAdapter) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val id = (p1 as Number).toInt()
        val genre = adapter.keywordList.firstOrNull { id == it.id }
        adapter.onKeywordSelected?.invoke(id, genre?.name ?: "")
    }
}
