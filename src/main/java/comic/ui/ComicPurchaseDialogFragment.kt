/*
 * Shows a Compose purchase dialog for one comic, built from the fragment arguments, and reports
 * the user's choice through ResultFragment results that carry the confirm id. The view is built
 * only when PurchaseStateStore finds an entry for that id. Buy and shop each log an analytics
 * event, close the dialog and then send a result. Cancel logs and closes without a result, and
 * dismiss only closes.
 */
package comic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.dialog.ResultFragment
import app.enums.AnalyticsEvent
import app.purchase.PurchaseStateStore
import app.util.helpers.AppUtils
import com.calvotor.mage2.generated.model.ComicStatusResponse

class ComicPurchaseDialogFragment : ResultFragment() {
    /**
     * The id is read from the arguments on first access and then cached. Null arguments give 0L.
     */
    val confirmIdLazy: Lazy<Long> = AppUtils.createUnsafeLazy {
        arguments?.getLong("confirm_id") ?: 0L
    }

    /**
     * Built once, on the first read in onCreateView, and the constructor arguments are positional.
     * A missing int argument gives 0 and a missing string gives an empty string. Positions not
     * taken from the arguments get fixed zero or blank values.
     */
    val comicStatus: Lazy<ComicStatusResponse> = AppUtils.createUnsafeLazy {
        ComicStatusResponse(
            arguments?.getInt("comic_id") ?: 0,
            0,
            arguments?.getString("comic_name").orEmpty(),
            arguments?.getString("author_name").orEmpty(),
            arguments?.getString("cover_image_url").orEmpty(),
            arguments?.getInt("account_point") ?: 0,
            arguments?.getInt("comic_point") ?: 0,
            "",
            0,
            "",
            0,
            arguments?.getInt("discount_point") ?: 0,
            arguments?.getInt("point_back") ?: 0,
            arguments?.getString("campaign_text").orEmpty()
        )
    }

    /**
     * The order is log, close, then send result code 2 with the confirm id.
     */
    val buyAction: () -> Unit = {
        logEvent(AnalyticsEvent.COMIC_PURCHASE_DIALOG_BUY, null)
        closeDialog()
        sendResult(2, getConfirmId())
    }

    /**
     * Same order as buy, but it sends result code 9.
     */
    val shopAction: () -> Unit = {
        logEvent(AnalyticsEvent.COMIC_PURCHASE_DIALOG_SHOP, null)
        closeDialog()
        sendResult(9, getConfirmId())
    }

    /**
     * No result is sent, so the receiver of results gets nothing from a cancel.
     */
    val cancelAction: () -> Unit = {
        logEvent(AnalyticsEvent.COMIC_PURCHASE_DIALOG_CANCEL, null)
        closeDialog()
    }

    /**
     * Unlike cancel, this logs no analytics event.
     */
    val dismissAction: () -> Unit = {
        closeDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a stored entry for the confirm id the dialog closes and shows no view.
        return if (PurchaseStateStore.findFavoriteById(getConfirmId()) != null) {
            ComposeView(requireContext()).apply {
                setContent { PurchaseDialog(comicStatus.value, buyAction, shopAction, cancelAction, dismissAction) }
            }
        } else {
            closeDialog()
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Android calls this only when onCreateView returned a view, so the screen is tracked only
        // when the dialog is actually shown.
        trackScreen(63)
    }

    /**
     * Shared by the three result actions and by the store lookup in onCreateView, so all of them
     * use the same cached id.
     */
    fun getConfirmId(): Long {
        return confirmIdLazy.value
    }
}
