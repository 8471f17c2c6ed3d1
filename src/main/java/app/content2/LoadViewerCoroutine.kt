/*
 * Registers a ViewerPrevHandler as an observer on the pair's LiveData, then suspends until the
 * pair's Job finishes. The coroutine running this block therefore lasts as long as that Job.
 */
package app.content2

import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils
import app.state.Resource
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class LoadViewerCoroutine : suspend (CoroutineScope) -> Unit {
    private val database: ParametersDatabase
    private val networks: Pair<LiveData<*>, Job>

    constructor(networks: Pair<LiveData<*>, Job>, database: ParametersDatabase) {
        this.networks = networks
        this.database = database
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // The unchecked cast is not checked at runtime, so a LiveData of another element type
        // fails only later, inside the handler.
        LiveDataUtils.observe(networks.first as LiveData<Resource<*>>, ViewerPrevHandler(database))
        // Nothing here removes the observer after the join.
        networks.second.join()
    }
}
