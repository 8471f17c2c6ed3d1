package repository

import com.calvotor.mage2.generated.api.TitleApi

/**
 * One-shot request that deletes one title from the viewed history. Each run builds the API client
 * and returns its response unchanged. The second argument is the coroutine slot its callers pass
 * as null; the request runs as a plain block.
 */
class TitleViewedDeleteCall(val titleId: Int, continuation: Any?) : () -> Any? {
    override fun invoke(): Any? = TitleApi().deleteTitleViewed(titleId)
}
