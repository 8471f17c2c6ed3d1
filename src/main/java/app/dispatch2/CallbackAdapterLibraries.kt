/*
 * Runs many unrelated callback bodies from one object, chosen by switchId and working on target,
 * with no state besides those two fields. apply and execute form the event store's cleanup:
 * execute case 12 counts expired events per transport name through a second instance with switchId
 * 16, whose apply records each count as dropped, then deletes those rows in the same transaction.
 * sendRequest posts a gzipped JSON body over HTTP and turns the reply into a TransportResponse.
 * The other overrides mostly cast target and forward to it. Each body casts target to the type it
 * expects, so a target that does not match its switchId throws ClassCastException.
 */
package app.dispatch2

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.Track
import app.ads.AdView
import app.callbacks.CallbackDispatcher
import app.cct.TransportBackendConfig
import app.cct.TransportRequest
import app.cct.TransportResponse
import app.dispatch.CursorMapper
import app.encoding.EncodeException
import app.firebase.IntentHandler
import app.firebase.TaskCompletionHolder
import app.jsonencoding.JsonEncoder
import app.jsonencoding.JsonEncoderConfig
import app.logging.OmLogger
import app.metrics.DroppedEventsSummary
import app.metrics.ReasonCode
import app.viewer3.AccountViewModel as TitleHolder
import app.parsing.JsonStreamParser
import app.persistence.SqlEventStore
import app.persistence.StoreFunction
import app.retry.SendFunction
import app.runtime.BackendContext
import app.scheduling.EventStoreHolder
import app.scheduling.TransactionRunner
import app.synchronization.GuardedSection
import app.callback.CallbackTaskLibraries
import app.textfield.SearchFieldHolder
import app.util.Logger
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.d_2
import com.applovin.impl.tl
import com.five_corp.ad.internal.layouter.e
import com.five_corp.ad.internal.view.f_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.media.R0_2
import com.inmobi.media.S0_2
import com.calvotor.mage2.R
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The library roles that the shrinker merged into CallbackAdapter: the transport runtime's event
 * store transactions and CCT backend request, Firebase Messaging's token continuation and task
 * callbacks, Media3's track and FLAC seek callbacks, Compose's secure text field, Material's end
 * icon, and the Five, Amazon ads, AppLovin, InMobi and Unity Ads SDKs' listeners. [switchId]
 * selects which body runs and [target] is the object that body works on. The libraries run their
 * own; nothing in the app builds these roles, so they stand aside here and stay out of the build.
 */
class CallbackAdapterLibraries(
    @JvmField val target: Any?,
    @JvmField val switchId: Int
) :
    com.five_corp.ad.internal.time.b_2, f_2, Function<Any?, Any?>, DTBMRAIDCloseButtonListener,
    OnSuccessListener<Any?>, AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    OnCompleteListener<Any?>, GuardedSection, StoreFunction, Continuation<Any?, Any?>,
    CodepointTransformation, InputConnectionCompat.OnCommitContentListener,
    BinarySearchSeeker.SeekTimestampConverter, SendFunction, c_2.b_2, OnApplyWindowInsetsListener {
    /**
     * Case 16 records the dropped counts and case 25 hands back the Track as given; any other id
     * falls to the AppLovin branch.
     */
    override fun apply(o: Any?): Any? {
        when (this.switchId) {
            16 -> {
                val cursor = o as Cursor
                val eventStore = target as SqlEventStore
                // moveToNext starts before the first row, so each row is visited once and an empty
                // cursor records nothing; the rows are one per transport name, from the count
                // query in execute case 12.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    eventStore.recordDropped(count, ReasonCode.MESSAGE_TOO_OLD, transportName)
                }
                return null
            }
            25 -> {
                val track = o as Track
                return track
            }
            else -> return com.applovin.impl.sdk.ad.b_2.V(target as com.applovin.impl.sdk.ad.d_2, o as tl)
        }
    }

    /**
     * Every branch begins a transaction, marks it successful only once its work has finished and
     * ends it in finally, so an exception in the work or in a cast rolls the changes back.
     */
    override fun execute(): Any? {
        when (this.switchId) {
            11 -> {
                val eventStore = target as SqlEventStore
                // A fresh holder with emptied fields and an empty map go, with the store, into
                // CursorMapper(5, ...), which readCursor applies to the rows of log_event_dropped.
                val holder = TitleHolder()
                holder.source = null
                holder.helper = ArrayList()
                holder.store = null
                holder.extra = ""
                val map = HashMap<Any?, Any?>()
                val database = eventStore.getDatabase()
                database.beginTransaction()
                val summary: DroppedEventsSummary
                try {
                    summary = SqlEventStore.readCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        CursorMapper(5, eventStore, map, holder)
                    ) as DroppedEventsSummary
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return summary
            }
            12 -> {
                val eventStore = target as SqlEventStore
                // Events older than the store's maximum age are expired; with now 10,000,000 ms
                // and maxAgeMillis 3,600,000 the cutoff is 6,400,000 and only rows whose
                // timestamp_ms is below it are counted and deleted.
                val cutoff = eventStore.clock.now() - eventStore.config.maxAgeMillis
                val database = eventStore.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    // One argument array binds both the count query and the delete, so both act on
                    // the same cutoff.
                    val strArr = arrayOf(cutoff.toString())
                    // The counts are read before the delete, since afterwards the rows are gone;
                    // the cursor goes to an instance with switchId 16 and this same store.
                    SqlEventStore.readCursor(
                        database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr),
                        CallbackAdapterLibraries(eventStore, 16)
                    )
                    deleted = database.delete("events", "timestamp_ms < ?", strArr)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // The number of rows that SQLiteDatabase.delete removed.
                return deleted
            }
            13 -> {
                // Here target is an EventStoreHolder, and the store is its metricsStore.
                val eventStore = (target as EventStoreHolder).metricsStore as SqlEventStore
                val database = eventStore.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event log and stamping last_metrics_upload_ms share one
                    // transaction, so both change or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Every id other than 11, 12 and 13 lands here, with a TransactionRunner as
                // target.
                val runner = target as TransactionRunner
                val database = (runner.eventStore as SqlEventStore).getDatabase()
                database.beginTransaction()
                val list: List<BackendContext>
                try {
                    // Each transport context that has at least one event is read once (distinct),
                    // and CallbackDispatcher(24) maps the rows to BackendContext objects.
                    list = SqlEventStore.readCursor(
                        database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()),
                        CallbackDispatcher(24)
                    ) as List<BackendContext>
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after endTransaction, outside the transaction, one call per
                // context found; no contexts means no calls.
                for (context in list) {
                    runner.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Id 28 forwards to AndroidWebViewContainer, any other id to WebView; the insets those calls
     * return are returned unchanged.
     */
    override fun d(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat = when (this.switchId) {
        28 -> {
            AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, windowInsetsCompat)
        }
        else -> {
            WebView.a(target as WebView, view, windowInsetsCompat)
        }
    }

    /** Posts the gzipped JSON body and reads the wait hint from a successful reply. */
    @Throws(IOException::class)
    override fun sendRequest(obj: Any?): TransportResponse {
        val transportRequest = obj as TransportRequest
        val transportBackendConfig = target as TransportBackendConfig
        val url = transportRequest.url
        val requestTag = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO, so the target URL is logged only when that tag allows info
        // messages.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connections = transportRequest.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend config.
        connections.setConnectTimeout(30000)
        connections.setReadTimeout(transportBackendConfig.readTimeout)
        connections.setDoOutput(true)
        // Redirects are not followed here, so a 301, 302 or 307 reaches the check below and goes
        // back to the caller with its Location.
        connections.setInstanceFollowRedirects(false)
        connections.setRequestMethod("POST")
        connections.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connections.setRequestProperty("Content-Encoding", "gzip")
        connections.setRequestProperty("Content-Type", "application/json")
        connections.setRequestProperty("Accept-Encoding", "gzip")
        val str = transportRequest.apiKey
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            connections.setRequestProperty("X-Goog-Api-Key", str)
        }
        try {
            // The nested use blocks close the gzip stream before the output stream, which writes
            // the gzip trailer; finish and the writer's flush must come first so the whole JSON
            // passes through the gzip stream before it closes.
            connections.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val dataEncoder = transportBackendConfig.dataEncoder
                    val body = transportRequest.body
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val encoderConfig = dataEncoder.encoderConfig as JsonEncoderConfig
                    val encoder = JsonEncoder(
                        bufferedWriter,
                        encoderConfig.objectEncoders,
                        encoderConfig.valueEncoders,
                        encoderConfig.fallbackEncoder,
                        encoderConfig.ignoreNullValues
                    )
                    encoder.add(body)
                    encoder.finish()
                    encoder.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: EncodeException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }

        // getResponseCode waits for the reply and reads its status line.
        val responseCode = connections.getResponseCode()
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logger.debug("CctTransportBackend", "Content-Type: %s", connections.getHeaderField("Content-Type"))
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", connections.getHeaderField("Content-Encoding"))
        // A status other than the three redirects and 200 comes back with no URL and no wait; a
        // 404, for example, gives TransportResponse(404, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportResponse(responseCode, null, 0L)
            }
            val inputStream = connections.getInputStream()
            return inputStream.use {
                // The body is unzipped only when the reply's Content-Encoding is exactly "gzip";
                // otherwise it is parsed as it comes, and only nextRequestWaitMillis is kept from
                // it.
                val inputStream2 = if ("gzip" == connections.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                inputStream2.use {
                    val waitMillis = JsonStreamParser.parse(BufferedReader(InputStreamReader(inputStream2))).nextRequestWaitMillis
                    TransportResponse(responseCode, null, waitMillis)
                }
            }
        }
        // For a redirect the Location header becomes the response's URL and the wait is 0.
        val location = connections.getHeaderField("Location")
        return TransportResponse(responseCode, URL(location), 0L)
    }

    override fun useCustomButtonUpdated() {
        val activity = target as ApsInterstitialActivity
        // The main-thread task is posted first, whatever happens to the obstruction step below.
        Handler(Looper.getMainLooper()).post(CallbackTaskLibraries(activity, 5))
        try {
            // Unless activity.c() is true, the chain from the weak reference to the AdView, its
            // controller and its OM SDK session manager is walked, stopping quietly at the first
            // null.
            if (!activity.c()) {
                val reference = activity.c
                if (reference != null) {
                    // The weak reference may already be empty once the view has been collected.
                    val view = reference.get() as AdView?
                    if (view != null) {
                        val controller = view.getController()
                        if (controller != null) {
                            val sessionManager = controller.getDtbOmSdkSessionManager()
                            if (sessionManager != null) {
                                sessionManager.addFriendlyObstruction(
                                    activity.findViewById(R.id.mraid_close_indicator),
                                    FriendlyObstructionPurpose.CLOSE_AD
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: RuntimeException) {
            // A RuntimeException from registering the close indicator is logged and not rethrown,
            // so the callback always returns normally.
            OmLogger.log(1, 1, " OMSDK : Unable to add close icon as friendly obstruction on geometry change", e)
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val holder = target as SearchFieldHolder
        val textView = holder.autoCompleteTextView
        // Only acts when the holder has a text view and Logger.isEditable is false for it; enabled
        // touch exploration passes 2 for the end icon view, otherwise 1.
        if (textView != null && !Logger.isEditable(textView)) {
            val importance = if (enabled) 2 else 1
            ViewCompat.f0(holder.endIconView, importance)
        }
    }

    override fun b(index: Int, codepoint: Int): Int {
        val controller = target as SecureTextFieldController
        // Returns 8226 in place of every code point except the one whose index equals the int
        // value the controller holds; with that value at 3, index 3 returns its own codepoint and
        // index 2 returns 8226.
        return if (index != controller.a.b.intValue) 8226 else codepoint
    }

    /**
     * These four overrides do no work of their own: each casts target and forwards the arguments
     * to it or to a static that takes it.
     */
    override fun a(x: Float, y: Float) {
        (target as e).b(x, y)
    }

    override fun a(event: c_2.a_2) {
        d_2.d(target as d_2, event)
    }

    override fun onSuccess(obj: Any?) {
        S0_2.a(target as R0_2, obj)
    }

    override fun a() {
        com.five_corp.ad.internal.context.g_2.a(target as com.five_corp.ad.internal.context.f_2)
    }

    override fun a(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // The product is taken before dividing by 1,000,000 to keep precision: timeUs 2,000,000
        // and e 44,100 give 88,200, which goes to Util.k with 0 and j - 1.
        return Util.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult with IOException rethrows the task's IOException when it failed with one; a
        // missing bundle is reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // registration_id is taken first and unregistered only when it is absent; either one is
        // returned as the result.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // An error of "RST" becomes INSTANCE_ID_RESET and any other error text is thrown
                // as it stands; a bundle holding none of the three keys is logged with a stack
                // trace and reported as SERVICE_NOT_AVAILABLE.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    override fun onComplete(task: Task<Any?>) {
        // Id 18 hands the target intent on, 19 completes the holder's completion with null, and
        // any other id cancels the ScheduledFuture without interrupting it if it is already
        // running.
        when (this.switchId) {
            18 -> {
                IntentHandler.handleIntent(target as Intent)
            }
            19 -> {
                (target as TaskCompletionHolder).completion.trySetResult(null)
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }
}
