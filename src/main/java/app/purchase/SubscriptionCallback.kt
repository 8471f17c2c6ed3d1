/*
 * Handles completion callbacks tied to a topic name: Play Billing consume results and Play
 * services task completions. A successful consume posts a dialog through NotificationBus, using
 * the Play Points text when topicName ends with the configured suffix. A failed consume only logs
 * a warning, and a task completion only logs when the task succeeded.
 */
package app.purchase

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.calvotor.mage2.app.MageApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.kodansha.kmanga.R

/**
 * One instance serves two roles, chosen by the caller: as a completion listener it logs the
 * outcome of a topic subscription, and onConsumeResponse reports a consume result. kind only
 * matters in onComplete.
 */
class SubscriptionCallback(val topicName: String, val kind: Int) : OnCompleteListener<Void>, ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, token: String) {
        // In Play Billing, response code 0 is OK. Any other code logs the debug message and posts
        // no dialog.
        if (result.responseCode != 0) {
            Log.println(Log.WARN, "BillingManager", result.debugMessage + " ")
            return
        }
        // With ignoreCase false, the suffix must match in exact case. A name that ends with the
        // suffix in different case gets the ordinary billing dialog.
        when (topicName.endsWith(
            MageApplication.getInstance().getResources()
                .getString(R.string.google_play_points_product_id_suffix),
            false
        )) {
            true -> NotificationBus.postMessage(
                MageApplication.getInstance().getResources()
                    .getString(R.string.google_play_points_dialog_title),
                MageApplication.getInstance().getResources()
                    .getString(R.string.google_play_points_dialog_text)
            )
            else -> NotificationBus.postMessage(
                MageApplication.getInstance().getResources()
                    .getString(R.string.billing_dialog_title),
                MageApplication.getInstance().getResources()
                    .getString(R.string.billing_dialog_text)
            )
        }
    }

    // com.google.android.gms.tasks.OnCompleteListener
    override fun onComplete(task: Task<Void>) {
        // Both branches log the same line, so kind 1 and every other kind behave alike here. A
        // failed task logs nothing.
        when (kind) {
            1 -> {
                if (task.isSuccessful) {
                    Log.println(Log.INFO, "System.out", "$topicName is subscribed!" + " ")
                }
            }
            else -> {
                if (task.isSuccessful) {
                    Log.println(Log.INFO, "System.out", "$topicName is subscribed!" + " ")
                }
            }
        }
    }
}
