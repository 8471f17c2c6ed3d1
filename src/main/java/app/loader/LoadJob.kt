package app.loader

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource
import coil.Coil
import coil.annotation.ExperimentalCoilApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The second step of deleting the downloaded data: clears the images kept by the image loader
 * (memory and disk) and then posts SUCCESS to [source]. Runs on the IO dispatcher.
 */
@OptIn(ExperimentalCoilApi::class)
fun LoadJob(
    context: Context,
    source: MutableLiveData<Resource<Any?>>,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val loader = Coil.imageLoader(context)
    loader.memoryCache?.clear()
    loader.diskCache?.clear()
    source.postValue(Resource(LoadState.SUCCESS, Unit, null))
}
