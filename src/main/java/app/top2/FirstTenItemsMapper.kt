package app.top2

import app.state.Resource
import app.comic.model.ViewedTitleEntity
import kotlin.math.min

// Keeps at most the first ten entries of the resource's data.
object FirstTenItemsMapper : (Resource<List<ViewedTitleEntity>>) -> List<ViewedTitleEntity>? {

    override fun invoke(resource: Resource<List<ViewedTitleEntity>>): List<ViewedTitleEntity>? {
        val data = resource.data
        val list: List<ViewedTitleEntity>?
        if (data != null) {
            // subList returns a view over data, not a copy; min keeps the end index valid when
            // fewer than ten items exist.
            list = data.subList(0, min(10, data.size))
        } else {
            list = null
        }
        return list
    }
}
