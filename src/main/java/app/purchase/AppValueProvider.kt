package app.purchase

import app.analytics.AnalyticsTracker
import com.calvotor.mage2.app.MageApplication

/**
 * Each instance is a zero-argument function whose behaviour is picked by id; the companion fixes
 * one instance per id. The stores' lazy fields are made from them.
 */
class AppValueProvider(private val id: Int) : () -> Any {
    companion object {
        @JvmField val startup: AppValueProvider = AppValueProvider(0)
        @JvmField val userProfile: AppValueProvider = AppValueProvider(1)
        @JvmField val loginState: AppValueProvider = AppValueProvider(2)
        @JvmField val sessionInfo: AppValueProvider = AppValueProvider(3)
        @JvmField val cacheSize: AppValueProvider = AppValueProvider(4)
        @JvmField val notificationState: AppValueProvider = AppValueProvider(5)
        @JvmField val displayMode: AppValueProvider = AppValueProvider(6)
        @JvmField val viewerMode: AppValueProvider = AppValueProvider(7)
        @JvmField val pageCount: AppValueProvider = AppValueProvider(8)
        @JvmField val historyList: AppValueProvider = AppValueProvider(9)
        @JvmField val bannerList: AppValueProvider = AppValueProvider(10)
        @JvmField val rankingList: AppValueProvider = AppValueProvider(11)
        @JvmField val genreList: AppValueProvider = AppValueProvider(16)
    }
    /**
     * Only id 0 runs a side effect and returns Unit; every other id returns a value. Ids without a
     * branch fall to else and return the user session.
     */
    override fun invoke(): Any {
        when (id) {
            0 -> {
                AnalyticsTracker.flush()
            }
            // The favorite titles and their pins.
            1 -> {
                return MageApplication.getInstance().notifier.titlePinRepository
            }
            // Keeps requests observed for as long as the application runs.
            2 -> {
                return MageApplication.getInstance().notifier.subscriptions
            }
            3 -> {
                return MageApplication.getInstance().notifier.resultNotifier
            }
            4 -> {
                return MageApplication.getInstance().notifier.autoObserverRegistry
            }
            // The viewing bookmark's lookups: the observer registry and the episode repository.
            10 -> {
                return MageApplication.getInstance().notifier.subscriptions
            }
            11 -> {
                return MageApplication.getInstance().repositories.comicRepository
            }
            16 -> {
                return EpisodeCategory.values()
            }
            else -> {
                return MageApplication.getInstance().notifier.userSession
            }
        }
        // Reached only by id 0.
        return Unit
    }
}
