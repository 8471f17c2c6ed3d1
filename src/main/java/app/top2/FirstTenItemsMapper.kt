package app.top2

import app.state.Resource
import com.calvotor.mage2.generated.model.Block
import kotlin.math.min

// Keeps at most the first ten entries of the resource's data.
object FirstTenItemsMapper : (Resource<List<Block>>) -> List<Block>? {

    override fun invoke(resource: Resource<List<Block>>): List<Block>? {
        val data = resource.data
        val list: List<Block>?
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
