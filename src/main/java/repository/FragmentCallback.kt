package repository

import app.comic.model.ApplicationState
import app.enums.AnalyticsEvent
import bookcase.BookcaseFragment
import com.calvotor.mage2.generated.model.Title

/**
 * Result callbacks of the bookcase's requests; [kind] selects the request. Kind 27: a favorite's
 * support, which once applied is logged and reloads the favorites. Kind 28: the viewed history's
 * reload, after which [extra] (the pull-to-refresh's end) runs.
 */
class FragmentCallback(
    private val kind: Int,
    private val fragment: BookcaseFragment,
    private val extra: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            27 -> {
                if (value as ApplicationState? == ApplicationState.APPLIED) {
                    val title = extra as Title
                    fragment.logEvent(AnalyticsEvent.BOOKS_FAV_REG_CLICK_UPVOTE, mapOf("title" to title.titleId))
                    fragment.reloadFavorites()
                }
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                (extra as () -> Unit)()
            }
            else -> throw IllegalArgumentException("FragmentCallback kind $kind")
        }
    }
}
