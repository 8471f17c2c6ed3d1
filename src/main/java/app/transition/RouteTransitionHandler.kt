package app.transition

import android.net.Uri
import app.bookshelf.ui.UriRouter
import app.bookshelf.ui.UriTransitionData
import app.callback2.DispatchLambda

/**
 * A deep-link route's handler as the link router registers it: the dispatch case [kind] of
 * [DispatchLambda] (kind 1 opens the screen that the route's factory makes for the link).
 */
class RouteTransitionHandler(kind: Int, transition: UriTransitionData, router: UriRouter) : (Uri) -> Unit {
    private val dispatch = DispatchLambda(kind, transition, router)

    override fun invoke(uri: Uri) {
        dispatch(uri)
    }
}
