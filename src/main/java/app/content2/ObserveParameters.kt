/*
 * Attaches a viewer-response handler holding the parameters database to the first source as
 * LiveData, then suspends until the second source, a Deferred, completes.
 */
package app.content2

import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils
import app.state.Resource
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class ObserveParameters(
    private val sources: Pair<*, *>,
    private val database: ParametersDatabase
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The observer is registered before the await, so the handler is already attached while
        // the caller waits; either cast throws if its source has another type.
        LiveDataUtils.observe(sources.first as LiveData<Resource<*>>, ViewerPrevHandler.ViewerResponseHandler(database))
        (sources.second as Deferred<*>).await()
    }
}
