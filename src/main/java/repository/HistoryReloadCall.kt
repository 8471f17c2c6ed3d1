package repository

import com.calvotor.mage2.generated.api.TitleApi

/**
 * One-shot request that deletes the whole viewed history, after which the history is loaded
 * again from nothing. [kind] is kept as its caller passes it. The second argument is the
 * coroutine slot its callers pass as null; the request runs as a plain block.
 */
class HistoryReloadCall(val kind: Int, continuation: Any?) : () -> Any? {
    override fun invoke(): Any? = TitleApi().deleteTitleViewedAll()
}
