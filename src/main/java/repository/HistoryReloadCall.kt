package repository

import com.calvotor.mage2.generated.api.TitleApi

/**
 * One-shot request that deletes the whole viewed history, after which the history is loaded
 * again from nothing. The arguments are the block's arity and coroutine slot as its caller passes
 * them (1, null); the request runs as a plain block.
 */
class HistoryReloadCall(arity: Int, continuation: Any?) : () -> Any? {
    override fun invoke(): Any? = TitleApi().deleteTitleViewedAll()
}
