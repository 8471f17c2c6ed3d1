/*
 * Observer body that waits for a Resource to leave LOADING and then detaches source from the
 * result mediator. Kinds 0 and 1 then set result to SUCCESS with Unit. Any other kind starts
 * ImageCache.clearCacheJob on the IO dispatcher in the application scope, writing to a fresh
 * LiveData. It then attaches that LiveData back to result with a kind 1 instance, so the clear
 * job's end becomes result's SUCCESS.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.imageloader.ImageCache
import app.imageloader.clearCacheJob
import app.search.FunctionObserver
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultObserverLambda(
    private val result: MediatorLiveData<Any?>,
    private val source: MutableLiveData<Any?>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                if ((p as Resource<*>).state != LoadState.LOADING) {
                    result.removeSource(source)
                    result.value = Resource(LoadState.SUCCESS, Unit, null)
                }
            }
            1 -> {
                if ((p as Resource<*>).state != LoadState.LOADING) {
                    result.removeSource(source)
                    result.value = Resource(LoadState.SUCCESS, Unit, null)
                }
            }
            else -> {
                if ((p as Resource<*>).state != LoadState.LOADING) {
                    // ロード終了
                    result.removeSource(source)

                    val context = MageApplication.mageApplication.applicationContext
                    // A new LiveData per run gives the clear job its own status channel, separate
                    // from the source just removed.
                    val data = MutableLiveData<Any?>()
                    MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {
                        @Suppress("UNCHECKED_CAST")
                        ImageCache.clearCacheJob(context, data as MutableLiveData<Resource<Unit>>)
                    }
                    // The kind 1 instance removes this new source and sets SUCCESS once the job's
                    // Resource leaves LOADING.
                    result.addSource(data, FunctionObserver(11, ResultObserverLambda(result, data, 1)))
                }
            }
        }
    }
}
