package viewercallbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.Title

/**
 * Hands the titles of a search on to the search's result: the load is detached from result once it
 * is no longer loading, and loaded titles become result's value in the order of the searched ids
 * (an id with no loaded title is left out). kind 18 is the only kind.
 */
class IndexedCallback(
    private val kind: Int,
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<*>,
    private val ids: IntArray,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val resource = value as Resource<*>
        if (resource.status != LoadState.LOADING) {
            result.removeSource(source)
        }
        @Suppress("UNCHECKED_CAST")
        val titles = resource.data as List<Title>? ?: return
        val byId = titles.associateBy { it.titleId }
        result.value = ids.asList().mapNotNull { byId[it] }
    }
}
