package app.purchase

import android.text.TextUtils
import android.util.Log
import billing.BillingResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.kodansha.kmanga.R
import reportdata.ErrorReport
import reportfiles.ReportFiles
import runnables.TaskRunnable
import topics.SubscriptionSync
import topics.TopicChange
import java.util.ArrayDeque
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * One instance serves three roles, chosen by the caller: as a continuation it queues a topic
 * operation, as a completion listener it logs the outcome, and onBillingResult reports a consume
 * result. kind only matters in onComplete.
 */
class SubscriptionCallback(val topicName: String, val kind: Int) : OnCompleteListener<Void>, SuccessContinuation<Any?, Void>, com.facebook.internal.o_2 {
    override fun then(obj: Any?): Task<Void> {
        val subscriptionSync = obj as SubscriptionSync
        val topicChange = TopicChange("S", topicName)
        val store = subscriptionSync.store
        synchronized(store) {
            val queue = store.queue
            val str = topicChange.serialized
            // Empty text and text containing the queue separator are never added to the persisted
            // queue.
            if (!TextUtils.isEmpty(str) && !str.contains(queue.separator as String)) {
                synchronized(queue.items as ArrayDeque<String>) {
                    // The runnable is scheduled only when add reports a change, so each new entry
                    // gets one executor task.
                    if ((queue.items as ArrayDeque<String>).add(str)) {
                        (queue.executor as ScheduledThreadPoolExecutor).execute(TaskRunnable(queue, 5))
                    }
                }
            }
        }
        // Every call gets its own completion source, kept in a FIFO per serialized operation.
        // Repeated calls for the same topic therefore each get completed, instead of replacing one
        // another.
        val taskCompletionSource = TaskCompletionSource<Void>()
        synchronized(subscriptionSync.pendingOperations) {
            val serialized = topicChange.serialized
            val arrayDeque: ArrayDeque<TaskCompletionSource<Void>>
            if (subscriptionSync.pendingOperations.containsKey(serialized)) {
                arrayDeque =
                    subscriptionSync.pendingOperations.get(serialized) as ArrayDeque<TaskCompletionSource<Void>>
            } else {
                arrayDeque = ArrayDeque<TaskCompletionSource<Void>>()
                subscriptionSync.pendingOperations.put(serialized, arrayDeque)
            }
            arrayDeque.add(taskCompletionSource)
        }
        val task = taskCompletionSource.task
        // A sync starts at once only if an operation is pending and no sync is running. A running
        // sync is left to pick up the new entry.
        val nextOperation = subscriptionSync.store.nextOperation()
        if (nextOperation != null) {
            val running = synchronized(subscriptionSync) { subscriptionSync.syncRunning }
            if (!running) {
                subscriptionSync.scheduleSync(0L)
            }
        }
        return task
    }

    override fun a(enabled: Boolean) {
        if (enabled) {
            try {
                val report = ErrorReport(topicName)
                // A report lacking message or timestamp is dropped, not written.
                if (report.message == null || report.timestamp == null) {
                    return
                }
                // Any exception while building or writing the report is swallowed here, so it
                // never reaches the caller.
                ReportFiles.write(report.fileName, report.toString())
            } catch (e: Exception) {
            }
        }
    }

    fun onBillingResult(result: BillingResponse, token: String) {
        // A nonzero code is only logged. No dialog is shown.
        if (result.code != 0) {
            Log.println(Log.WARN, "BillingManager", result.message + " ")
            return
        }
        // The product id in topicName decides the dialog: ids ending in the points suffix get the
        // points dialog, and all others get the generic billing dialog.
        when (topicName.endsWith(
            com.facebook.appevents.g_2.o().getResources()
                .getString(R.string.google_play_points_product_id_suffix),
            false
        )) {
            true -> BillingDialogNotifier.post(
                com.facebook.appevents.g_2.o().getResources()
                    .getString(R.string.google_play_points_dialog_title),
                com.facebook.appevents.g_2.o().getResources()
                    .getString(R.string.google_play_points_dialog_text)
            )
            else -> BillingDialogNotifier.post(
                com.facebook.appevents.g_2.o().getResources()
                    .getString(R.string.billing_dialog_title),
                com.facebook.appevents.g_2.o().getResources()
                    .getString(R.string.billing_dialog_text)
            )
        }
    }

    // com.google.android.gms.tasks.OnCompleteListener
    override fun onComplete(task: Task<Void>) {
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
