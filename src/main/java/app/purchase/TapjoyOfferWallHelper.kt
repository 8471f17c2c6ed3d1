/*
 * Opens a Tapjoy offer wall placement and reports progress through one shared loadStatus that the
 * app-wide observer registry watches. Ready content is shown immediately, a connected SDK requests
 * content, and otherwise a failure dialog is posted.
 */
package app.purchase

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import app.content2.AutoObserverRegistry
import app.state.LoadState
import app.dialog.DialogFactory

object TapjoyOfferWallHelper {
    /**
     * Lazy, so the registry is fetched from the application only on first use.
     */
    val observers: AutoObserverRegistry by lazy { MageApplication.getInstance().repositories.autoObserverRegistry }
    val loadStatus = MutableLiveData<LoadState>()

    fun requestOfferWall(activity: FragmentActivity) {
        // Because this is a singleton, every request resets the same LiveData. When content is
        // only requested, this method leaves it at LOADING.
        loadStatus.value = LoadState.LOADING
        observers.observe(loadStatus)
        val placement: TJPlacement = Tapjoy.getPlacement(activity.getString(R.string.tapjoy_offer_wall_placement), TapjoyPlacementListener())
        // Content that is already ready is shown at once; the connection check below is then
        // skipped.
        if (placement.isContentReady()) {
            placement.showContent()
            loadStatus.value = LoadState.SUCCESS
            return
        }
        if (Tapjoy.isConnected()) {
            placement.requestContent()
            return
        }
        showTapjoyFailure()
    }

    /**
     * Sets FAILURE and posts an error dialog built from string resources through NotificationBus.
     */
    fun showTapjoyFailure() {
        loadStatus.value = LoadState.FAILURE
        val string: String = MageApplication.getInstance().resources.getString(R.string.error_title_error_occur)
        val message2: String = MageApplication.getInstance().resources.getString(R.string.error_message_tapjoy_request_failed)
        NotificationBus.postEvent(DialogFactory.newTextDialog(string, message2))
    }
}
