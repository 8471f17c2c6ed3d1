/*
 * Loaders keep their data in cache, which holds an id-keyed map, an inflated view or a lazily
 * created value depending on the role. Map loaders answer loadItem and loadItems from the map when
 * they can. Otherwise they reach a source through fetchData (forced) or through fetchRemote
 * wrapped in NetworkManager.request, and deliver every result through a MutableLiveData. cacheAll
 * fills the map using getItemId. View loaders must call inflateView before getItemView, and value
 * loaders build cache on the first getValue.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback2.DispatchLambda
import app.capi.LiveDataUtils
import app.content2.EpisodeRepository
import app.content2.ResponseMapper2
import app.comic.model.ForceMasterMode
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import kotlin.reflect.KProperty

/**
 * Base for loaders whose cache field holds one of several kinds of value. Each helper casts cache
 * to the type it expects, so calling a helper that does not match the subclass throws a cast
 * exception. Each kind overrides only the members of its role; the others throw or do nothing.
 */
abstract class ContentLoader {
    @JvmField
    var title: Any? = null

    // Depending on the subclass: the id-keyed item map, the inflated item view,
    // the cluster id or a lazily created value.
    @JvmField
    var cache: Any? = null

    /**
     * Leaves cache null, so a value loader builds it through createValue on the first getValue.
     */
    constructor(param: Any?) {
        this.title = param
    }

    /**
     * Starts an empty insertion-ordered map, which loadItem, loadItems and cacheAll need because
     * each of them casts cache to a map.
     */
    constructor(repository: EpisodeRepository) {
        this.title = repository
        this.cache = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Leaves cache null until inflateView or setValue fills it.
     */
    constructor()

    open fun fetchData(ids: IntArray): MutableLiveData<Any?> = throw UnsupportedOperationException()

    open fun getItemId(item: Any?): Int? = throw UnsupportedOperationException()

    open fun getItems(param: Any?): List<Any?> = throw UnsupportedOperationException()

    /**
     * Throws the same exception type as reading an unset lateinit property when inflateView has
     * not run.
     */
    fun getItemView(): View {
        val v = this.cache as View?
        if (v == null) {
            throw UninitializedPropertyAccessException("lateinit property itemView has not been initialized")
        }
        return v
    }

    open fun getLayoutId(): Int = throw UnsupportedOperationException()

    fun inflateView(container: ViewGroup) {
        // With attachToRoot false the inflated view is only stored, so the caller must add it to a
        // parent.
        this.cache = LayoutInflater.from(container.context).inflate(this.getLayoutId(), container, false)
    }

    fun loadItem(id: Int, loadRemote: Boolean, loader: ForceMasterMode?): MutableLiveData<Any?> {
        val result = MutableLiveData<Any?>()
        // A stored null counts as a miss. For example, if id 5 is cached and loadRemote is false,
        // one SUCCESS is posted; if loadRemote is true, the call goes to loadFromSource even
        // though id 5 is cached.
        val v1 = (this.cache as LinkedHashMap<Int, Any?>).get(id)
        if (v1 != null && !loadRemote) {
            result.postValue(Resource(LoadState.SUCCESS, v1, null))
        } else {
            // postValue delivers on the main thread, so a result posted soon after LOADING can
            // replace it before observers see it.
            result.postValue(Resource(LoadState.LOADING, null, null))
            this.loadFromSource(id, loadRemote, loader, result)
        }
        return result
    }

    fun loadItems(idArray: IntArray, forceRemote: Boolean, loader: ForceMasterMode?): MutableLiveData<Any?> {
        val result = MutableLiveData<Any?>()
        val allValues = this.cache as LinkedHashMap<Int, Any?>
        val matchingEntries = LinkedHashMap<Int, Any?>()
        // Scans the whole cache, so the returned list follows cache insertion order, not the order
        // of idArray.
        val it = allValues.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val matches = idArray.contains((entry.key as Number).toInt())
            if (matches) {
                matchingEntries.put(entry.key, entry.value)
            }
        }
        val result2 = matchingEntries.values.toList()
        if (!forceRemote) {
            // Every distinct requested id is already cached
            val distinctIds = idArray.toMutableSet().toList()
            if (result2.size == distinctIds.size) {
                result.postValue(Resource(LoadState.SUCCESS, result2, null))
                return result
            }
        }
        // forceRemote goes straight to fetchData. A partial cache hit without force goes through
        // fetchRemote with the given mode.
        if (forceRemote) {
            // The full idArray is requested, not only the ids missing from the cache, and no
            // LOADING state is posted first.
            val remoteCall = this.fetchData(idArray)
            val responseMapper = ResponseMapper2.LIST_IDENTITY
            LiveDataUtils.forward(remoteCall, DispatchLambda(result as MutableLiveData<Any>, responseMapper))
        } else {
            // The lambda delays fetchRemote until NetworkManager.request calls it.
            NetworkManager.request(
                { fetchRemote(idArray, loader) },
                DispatchLambda(this, ResponseMapper2.LIST_IDENTITY_ALT),
                result
            )
        }
        return result
    }

    open fun onClear() {}

    open fun onLoad() {}

    open fun onRelease() {}

    fun setValue(value: Any?, property: KProperty<*>) {
        this.cache = value
        // Runs after cache is assigned, so an override that reads cache sees the new value.
        this.onValueSet(value)
    }

    /**
     * If createValue returns null, the !! throws, and the next call tries createValue again.
     */
    fun getValue(property: KProperty<*>): Any {
        if (this.cache == null) {
            this.cache = this.createValue()
        }
        return this.cache!!
    }

    open fun createValue(): Any? = throw UnsupportedOperationException()

    open fun fetchRemote(arg: IntArray, loader: ForceMasterMode?): Any? = throw UnsupportedOperationException()

    /**
     * An item whose id is already present replaces the earlier entry. A null id from getItemId is
     * stored under a null key.
     */
    fun cacheAll(items: List<Any?>) {
        for (item in items) {
            val id = getItemId(item)
            (this.cache as LinkedHashMap<Int?, Any?>).put(id, item)
        }
    }

    open fun onValueSet(value: Any?) {}

    /**
     * Wraps the single id in an array for either source. The fetchData branch maps the reply with
     * FIRST_ITEM; the other branch goes through NetworkManager.request. loadItem ignores the
     * returned LiveData and reads its own result.
     */
    open fun loadFromSource(
        id: Int,
        loadRemote: Boolean,
        loader: ForceMasterMode?,
        result: MutableLiveData<Any?>?
    ): LiveData<*> {
        val liveData: LiveData<*>
        if (loadRemote) {
            val idArr2 = intArrayOf(id)
            val resultMapper2 = ResponseMapper2.FIRST_ITEM
            // When no target is given, a fresh LiveData is created so the caller still gets
            // something to observe.
            val target = result ?: MutableLiveData<Any?>()
            LiveDataUtils.forward(this.fetchData(idArr2), DispatchLambda(target as MutableLiveData<Any>, resultMapper2))
            liveData = target
        } else {
            val idArr = intArrayOf(id)
            liveData = NetworkManager.request(
                { fetchRemote(idArr, loader) },
                DispatchLambda(this, ResponseMapper2.FIRST_ITEM_ALT),
                result
            )
        }
        return liveData
    }
}
