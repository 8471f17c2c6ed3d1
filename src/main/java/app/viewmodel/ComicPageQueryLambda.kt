/*
 * Runs one ContentQueries.query call for a comic list page. kind chooses which numeric argument
 * position receives value, while sort, a fixed 100 and limit are passed alike; kind 3 and any
 * higher kind share one position.
 */
package app.viewmodel

import app.integrity.SortOrder

class ComicPageQueryLambda(
    private val repository: ComicListViewModel,
    private val value: Int,
    private val sort: SortOrder,
    private val limit: Int,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> repository.value.query("", value, 0, 0, 0, "", sort, 100, limit)
        1 -> repository.value.query("", 0, 0, value, 0, "", sort, 100, limit)
        2 -> repository.value.query("", 0, 0, 0, value, "", sort, 100, limit)
        3 -> repository.value.query("", 0, value, 0, 0, "", sort, 100, limit)
        else -> repository.value.query("", 0, value, 0, 0, "", sort, 100, limit)
    }
}
