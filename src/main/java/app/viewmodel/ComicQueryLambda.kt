/*
 * Runs a ContentQueries query with the text placed in the sixth argument for kind 0, or in the
 * first for any other kind.
 */
package app.viewmodel

import app.integrity.SortOrder

class ComicQueryLambda(
    private val repository: ComicListViewModel,
    private val query: String,
    private val sort: SortOrder,
    private val page: Int,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> repository.value.query("", 0, 0, 0, 0, query, sort, 100, page)
        else -> repository.value.query(query, 0, 0, 0, 0, "", sort, 100, page)
    }
}
