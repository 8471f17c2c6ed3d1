package repository

import app.content2.PagedLiveDataLoader
import com.calvotor.mage2.generated.model.TitleViewedDeleteAllResponse

/**
 * Maps the answer of a viewed-history request for the history's [loader]. Kind 3 (delete all)
 * resets the loader, whose history is then loaded again; any other kind hands the response on
 * unchanged.
 */
class HistoryResponseHandler(private val loader: PagedLiveDataLoader, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        3 -> {
            value as TitleViewedDeleteAllResponse
            loader.reset()
            Unit
        }
        else -> value
    }
}
