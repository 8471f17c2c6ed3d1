package app.mage.util

import android.os.Looper
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.purchase.SubscriptionCallback
import app.purchase.list.ScrollStateCheck
import androidx.compose.runtime.snapshotFlow
import com.calvotor.mage2.app.MageApplication
import com.google.firebase.messaging.FirebaseMessaging
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import app.home.block.ScreenAction
import app.prefs2.PrefsManager

abstract class MageUtils {
    companion object {
        @JvmStatic
        fun subscribeToTopics() {
            val app = MageApplication.getInstance()
            // The topic name comes from the string resource formatted with "prod-en". Each
            // subscription reports to its own callback.
            val locale = app.resources.getString(R.string.firebase_topic_all).format("prod-en")
            FirebaseMessaging.getInstance().subscribeToTopic(locale)
                .addOnCompleteListener(SubscriptionCallback(locale, 1))

            val app2 = MageApplication.getInstance()
            val locale2 = app2.resources.getString(R.string.firebase_topic_reservation).format("prod-en")
            FirebaseMessaging.getInstance().subscribeToTopic(locale2)
                .addOnCompleteListener(SubscriptionCallback(locale2, 2))
        }

        @Composable
        @JvmStatic
        fun ObserveLazyListState(lazyListState: LazyListState, action: () -> Any?) {
            // Remembered so the derived state is not rebuilt on each recomposition.
            val derivedState = remember {
                androidx.compose.runtime.derivedStateOf(ScrollStateCheck(lazyListState, 2))
            }
            // The effect is keyed on Unit and never restarts, so it reads the latest action
            // through this updated state; the action runs each time the list end comes into view.
            val updatedState = rememberUpdatedState(action)
            LaunchedEffect(Unit) {
                snapshotFlow { derivedState.value }.collect { atEnd -> if (atEnd) updatedState.value.invoke() }
            }
        }

        @JvmStatic
        fun GetEpisodeStatusResponse.isTicketRentalEnabled(): Boolean {
            // Any nonzero value counts as enabled.
            return this.episodeStatusInfo.ticketRentalEnabled != 0
        }

        @JvmStatic
        fun GetEpisodeStatusResponse.getOwnTicketNum(): Int {
            // Returns 0 when there is no premium ticket info.
            return ticketInfo.premiumTicketInfo?.ownTicketNum ?: 0
        }

        /** Whether [comic] can be reserved now: not outside the reservation hours (status 2). */
        @JvmStatic
        fun isReservationAvailable(comic: ComicDetail): Boolean = checkPurchasableWithPointAndCoupon(comic)

        @JvmStatic
        fun shouldShowBadge(episode: Episode): Boolean {
            // False only for badge values 2, 3 and 4.
            return !(episode.badge == 2 || episode.badge == 3 || episode.badge == 4)
        }

        @JvmStatic
        fun trackEvent(eventName: Int, parameters: Map<String, Any>? = null) {
            if (PrefsManager.isAnalysisToolShared) {
                val task = ScreenAction(eventName, 2, AnalyticsTracker, null, parameters)
                // On the main thread the event is sent at once. From any other thread it is posted
                // to Dispatchers.Main in the app scope. Nothing is sent while the user has not
                // agreed to share analysis data.
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    task.invoke()
                } else {
                    MageApplication.getInstance().appScope.launch(
                        Dispatchers.Main,
                        block = { task.invoke() }
                    )
                }
            }
        }
    }
}
