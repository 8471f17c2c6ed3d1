/*
 * Handles the support OK dialog's result by posting Unit to the support result data, then clearing
 * the hub's pending events.
 */
package bookcase

import android.os.Bundle
import app.purchase.SupportPopupHub

object OkDialogHandler : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle): Unit {
        val eventData = SupportPopupHub.supportResultData
        eventData.postValue(Unit)
        SupportPopupHub.clearEvents()
    }
}
