package app.account

import app.api.ApiClient2
import app.api.ApiRequest
import app.api.RequestExecutor
import app.api.RequestScope

/**
 * The library role that the shrinker merged into SaveAccountLambda as its kinds other than 0 and
 * 1 (a request executor run in its scope). The library runs its own; nothing in the app builds
 * these kinds, so the case stands aside here, out of the build, and the app's kinds stay in
 * SaveAccountLambda.
 */
class SaveAccountLambdaLibraries(
    private val kind: Int,
    private val target: Any,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        return RequestExecutor.execute(target as RequestScope, (first as ApiClient2).send(second as ApiRequest), third as ApiRequest)
    }
}
