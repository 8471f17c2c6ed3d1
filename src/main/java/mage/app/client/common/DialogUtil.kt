package mage.app.client.common

import app.purchase.NotificationBus

/** The error dialog that the subscription BillingManager shows: the app's message dialog (NotificationBus). */
object DialogUtil {
    fun showErrorDialog(title: String, message: String) = NotificationBus.postMessage(title, message)
}
