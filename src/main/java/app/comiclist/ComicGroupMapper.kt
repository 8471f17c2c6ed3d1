/*
 * Acts as a LiveData map function in two modes picked by kind: kind 0 reads a Resource, posts its
 * list merged with the current pendingLoad to the view model, and passes the data through
 * unchanged; any other kind packs a list into Triples.
 */
package app.comiclist

import androidx.arch.core.util.Function
import app.state.Resource

class ComicGroupMapper(
    private val viewModel: ComicListViewModel,
    private val kind: Int,
) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                val resource = input as Resource<*>
                // resource.data is the loaded list
                val data = resource.data as List<*>?
                val existing = viewModel.pendingLoad.value
                // postValue runs later on the main thread, so pendingLoad has not changed when
                // this returns; new items come first, then the old ones with their own repeats
                // dropped.
                viewModel.pendingLoad.postValue((data ?: emptyList<Any?>()) + (existing?.toSet() ?: emptyList()))
                return resource.data
            }
            else -> {
                // group items into triples
                val src = input as List<*>?
                val out = mutableListOf<Triple<Any?, Any?, Any?>>()
                val group = mutableListOf<Any?>()
                if (src != null) {
                    for (item in src) {
                        group += item
                        if (group.size == 3) {
                            out += Triple(group.getOrNull(0), group.getOrNull(1), group.getOrNull(2))
                            group.clear()
                        }
                    }
                }
                if (group.isNotEmpty()) {
                    // A short tail is padded with nulls: seven items give (1,2,3), (4,5,6),
                    // (7,null,null), and a null list gives no Triples.
                    out += Triple(group.getOrNull(0), group.getOrNull(1), group.getOrNull(2))
                }
                return out
            }
        }
    }
}
