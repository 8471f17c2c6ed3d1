package app.purchase

import app.analytics.AnalyticsTracker
import com.facebook.appevents.g_2

/**
 * Each instance is a zero-argument function whose behaviour is picked by id; the companion fixes
 * one instance per id, 0 through 19.
 */
class AppValueProvider(private val id: Int) : () -> Any {
    companion object {
        val sendAnalytics: AppValueProvider = AppValueProvider(0)
        val pointBalance: AppValueProvider = AppValueProvider(1)
        val loginState: AppValueProvider = AppValueProvider(2)
        val profile: AppValueProvider = AppValueProvider(3)
        val subscription: AppValueProvider = AppValueProvider(4)
        val loginStateSource: AppValueProvider = AppValueProvider(5)
        val subscriptionSource: AppValueProvider = AppValueProvider(6)
        val loginStateSupplier: AppValueProvider = AppValueProvider(7)
        val comicStatus: AppValueProvider = AppValueProvider(8)
        val episodeStatus: AppValueProvider = AppValueProvider(9)
        val userSession: AppValueProvider = AppValueProvider(10)
        val rentalVisible: AppValueProvider = AppValueProvider(11)
        val rentalMessage: AppValueProvider = AppValueProvider(12)
        val userSessionSource: AppValueProvider = AppValueProvider(13)
        val showNextDialog: AppValueProvider = AppValueProvider(14)
        val loginStateGetter: AppValueProvider = AppValueProvider(15)
        val episodeCategories: AppValueProvider = AppValueProvider(16)
        val purchaseTitle: AppValueProvider = AppValueProvider(17)
        val purchaseVisible: AppValueProvider = AppValueProvider(18)
        val userSessionSupplier: AppValueProvider = AppValueProvider(19)
    }
    /**
     * Only ids 0 and 14 run side effects and return Unit; every other id returns a value. Ids
     * without a branch, such as 19, fall to else and return the user session, like 10 and 13.
     */
    override fun invoke(): Any {
        when (id) {
            0 -> {
                AnalyticsTracker.flush()
            }
            1 -> {
                return g_2.o().userSession.pointBalance
            }
            // Ids 2, 5, 7 and 15 all return the same login state, and 4 and 6 the same
            // subscription.
            2 -> {
                return g_2.o().userSession.loginState
            }
            3 -> {
                return g_2.o().userSession.profile
            }
            4 -> {
                return g_2.o().userSession.subscription
            }
            5 -> {
                return g_2.o().userSession.loginState
            }
            6 -> {
                return g_2.o().userSession.subscription
            }
            7 -> {
                return g_2.o().userSession.loginState
            }
            8 -> {
                return ComicViewer.viewState.comicStatus
            }
            9 -> {
                return ComicViewer.viewState.episodeStatus
            }
            10 -> {
                return g_2.o().userSession
            }
            11 -> {
                return RentalDialogHolder.state.value.isVisible
            }
            12 -> {
                return RentalDialogHolder.state.value.message
            }
            13 -> {
                return g_2.o().userSession
            }
            14 -> {
                // Shows the next queued dialog and signals when the queue has run empty.
                val elements = BookshelfRepository.queue
                // poll takes the head or gives null on an empty queue; the state update below runs
                // either way.
                val poll = elements.poll()
                if (poll != null) {
                    BookshelfRepository.dialogTags.remove(poll.tag)
                    poll.show()
                }
                BookshelfRepository.updateState()
                // Checked after the poll, so the signal fires when the last dialog was just shown
                // and also when the queue was already empty.
                if (elements.firstOrNull() == null) {
                    BookshelfRepository.queueEmptied.value = Unit
                }
            }
            15 -> {
                return g_2.o().userSession.loginState
            }
            16 -> {
                return EpisodeCategory.values()
            }
            17 -> {
                return PurchaseDialogHolder.state.value.title
            }
            18 -> {
                return PurchaseDialogHolder.state.value.isVisible
            }
            else -> {
                return g_2.o().userSession
            }
        }
        // Reached only by ids 0 and 14.
        return Unit
    }
}
