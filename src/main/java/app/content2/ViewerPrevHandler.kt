/*
 * Two LiveData observers that, whenever a Resource carries data, launch a save task for it on the
 * application scope with Dispatchers.Default. ViewerPrevHandler casts the data to
 * ComicViewerResponse and runs SaveComicViewer. The nested ViewerResponseHandler casts to
 * GetViewerResponse and runs SaveViewerResponse. A Resource with null data starts nothing.
 */
package app.content2

import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ViewerPrevHandler : (Resource<*>) -> Unit {
    private val database: ParametersDatabase

    constructor(database: ParametersDatabase) {
        this.database = database
    }

    /**
     * This runs on every emission, and each non-null data value launches a separate save, so a
     * repeated emission is saved again.
     */
    override fun invoke(viewerPrevResponse: Resource<*>) {
        (viewerPrevResponse.data as ComicViewerResponse?)?.let { response ->
            val application: MageApplication = MageApplication.getInstance()
            application.appScope.launch(Dispatchers.Default, block = SaveComicViewer(database, response, null) as suspend CoroutineScope.() -> Unit)
        }
    }


    /**
     * A static nested class: it holds its own database and never touches an outer instance.
     */
    class ViewerResponseHandler : (Resource<*>) -> Unit {
        private val database: ParametersDatabase

        constructor(database: ParametersDatabase) {
            this.database = database
        }

        /**
         * Null data is skipped, while data of any other type throws ClassCastException at the
         * cast.
         */
        override fun invoke(viewerPrevResponse: Resource<*>) {
            (viewerPrevResponse.data as GetViewerResponse?)?.let { response ->
                val application: MageApplication = MageApplication.getInstance()
                application.appScope.launch(Dispatchers.Default, block = SaveViewerResponse(database, response, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
