/*
 * One class stands in for many library callback interfaces. Each instance carries an integer kind
 * and two captured values, self and p. The library drives it by calling whichever interface method
 * it registered for, and that method casts self and p to the types its case needs. Where one
 * interface method serves several cases, kind picks the branch. Instances hold no state of their
 * own beyond these three fields, so every effect lands on the objects that self and p point to.
 */
package app.purchase

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import androidx.arch.core.util.Function
import androidx.collection.ArrayMap
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.applovin.mediation.adapters.UnityAdsMediationAdapter
import com.five_corp.ad.AdLoader
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.unity3d.ads.IUnityAdsTokenListener
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import tasks.TaggedRunnable

// The library callbacks that the shrinker merged into TaggedCallback: Firebase Remote Config fetch
// and realtime tasks, Firebase component and trace factories, the transport runtime's event store,
// Media3 analytics events, the Facebook SDK, Five and the Unity Ads adapter. The libraries run their
// own; nothing in the app builds these kinds, so they stand aside here and stay out of the build.
class TaggedCallbackLibraries(@JvmField val kind:Int, @JvmField val self:Any?, @JvmField val p:Any?):Z0.b_2,Y0.g_2,
    Continuation<Any?,Any?>,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    IUnityAdsTokenListener,
    i0.h_2,
    r2.d_2,
    Function<Any?,Any?>,
    SuccessContinuation<Any?,Any?>,
    OnCompleteListener<Any?>,
    R2.a_2,com.five_corp.ad.internal.context.e {
    /**
     * These private componentN operators let each method write val (self, p) = this. They hand
     * back the constructor values unchanged, so the destructured locals shadow the fields with the
     * same contents.
     */
    private operator fun component1(): Any? = self
    private operator fun component2(): Any? = p
    /**
     * Five context callback: the context arrives here and is passed on to the AdLoader held in
     * self, together with the value held in p.
     */
    override fun a(context:com.five_corp.ad.internal.context.l_2) {
        (self as AdLoader).a(p as com.five_corp.ad.h_2,context)
    }
    /**
     * Success continuation: the incoming result is ignored. The method stores a completed task
     * holding p into self.c and returns a fresh completed task with the same p, so the chain
     * continues with p whatever the previous step produced.
     */
    override fun then(result:Any?): Task<Any?> {
        val(self, p) = this

        self as p3.c_2
        p as p3.e
        // The write to c happens while holding self's monitor.
        synchronized(self) {
            self.c = Tasks.forResult(p)
        }
        return Tasks.forResult<Any?>(p)
    }
    /**
     * Kind is fixed at 15 here; the Long parameter only gives this constructor a distinct
     * signature. Kind 15 has no case of its own in invoke(pattern1), so it falls to the else
     * branch, which calls b(eventTime, value) on the listener.
     */
    constructor(eventTime:AnalyticsListener.EventTime?,value:Any?,unused:Long) : this(15,eventTime,value)
    override
    /**
     * Stores p into self.g and the file into self.f, and only then runs self.h if it is set. The
     * run therefore sees both new values; reordering these steps would let it read stale ones.
     */
    fun a(file:File) {
        val(self) = this
        self as j0.f_2
        val maxInterstitialAdapterParameters = p as j0.b_2?
        self.g = maxInterstitialAdapterParameters
        self.f = file
        val fiveInterstitialAd = self.h
        fiveInterstitialAd?.run()
    }
    /**
     * Continuation over a finished task, dispatched by kind: 6 drops a pending entry, 24 records
     * the fetch status, 25 delegates to self.b, and every other kind handles one realtime
     * connection attempt.
     */
    override fun then(task:Task<Any?>): Any? {
        val(self, p) = this

        when (kind) {
            6 -> {

                self as Y2.k_2
                p as String
                // Removes p from the map in self.b under self's lock and passes the task through
                // unchanged. A later lookup of the same key therefore misses.
                synchronized(self) {
                    (self.b as ArrayMap<String, Any?>).remove(p)
                    return task
                }
            }

            24 -> {
                self as p3.h_2
                val fetchTimeInMillis = p as Date
                // Kind 24 maps the task's outcome to last_fetch_status. Success writes -1 plus the
                // fetch time taken from p. A failure whose exception is an o3.f_2 writes 2, and
                // any other failure writes 1. Each write holds metadata.b's lock.
                if (task.isSuccessful) {
                    val metadata = self.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTimeInMillis.time).apply()
                    }
                } else {
                    // A failed task with a null exception writes nothing, so the previously stored
                    // status stays in place.
                    val throwable = task.exception
                    if (throwable != null) {
                        if (throwable is o3.f_2) {
                            val metadata = self.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata = self.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                return task
            }

            25 -> {
                self as p3.h_2
                p as HashMap<String, String>

                // Kind 25 passes the task, a zero Long and the header map p to self.b and returns
                // whatever that call produces.
                return self.b(task, 0L, p)
            }

            else ->  {
                // Every other kind: p is the task that was meant to open the realtime HTTP
                // connection. The try block consumes the connection, and the finally block chooses
                // between backoff, error reporting and h().
                self as p3.l_2
                p as Task<*>
                var httpURLConnection: HttpURLConnection? = null
                var status: Int? = null
                try {
                    // A failed open is rethrown as an IOException. The catch below then logs it,
                    // and the finally block sees a null status, which it treats as eligible for
                    // backoff.
                    if (!p.isSuccessful) {
                        throw IOException(p.exception)
                    }
                    // self.b is true only while a connection is being handled; the finally block
                    // always resets it to false.
                    synchronized(self) {
                        self.b = true
                    }
                    httpURLConnection = p.result as HttpURLConnection
                    val responseCode = httpURLConnection.responseCode
                    status = responseCode
                    // Only a 200 response sets c to 8, calls o.d, and then calls w() on the object
                    // that self.j builds from the connection.
                    if (responseCode == 200) {
                        synchronized(self) {
                            self.c = 8
                        }
                        self.o.d(0, p3.k_2.f)
                        self.j(httpURLConnection).w()
                    }
                } catch (e: IOException) {
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    // Runs whether or not the connection opened, so p3.l_2.b may receive null
                    // here.
                    p3.l_2.b(httpURLConnection)
                    synchronized(self) {
                        self.b = false
                    }
                    // Without a status code the failure always counts for backoff
                    val isBackoffEligibleHttpFailure = status == null || p3.l_2.d(status)
                    // An eligible failure calls self.k with the current time.
                    if (isBackoffEligibleHttpFailure) {
                        self.k(Date(System.currentTimeMillis()))
                    }
                    // The error path runs only when the status is present, not eligible, and not
                    // 200. For example, a 403 reaches the error path and reads its details from
                    // the error stream, while other statuses use the formatted message. All
                    // remaining cases call h().
                    if (!isBackoffEligibleHttpFailure && status != 200) {
                        val errorMessage = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            status
                        )
                        val errorDetails = if (status == 403) {
                            // The connection is non-null here, because a non-null status means
                            // responseCode was already read from it.
                            p3.l_2.f(httpURLConnection!!.errorStream)
                        } else {
                            errorMessage
                        }
                        self.g(o3.g_2(status!!, errorDetails, 0))
                    } else {
                        self.h()
                    }
                }
                // Returns a completed task with a null result on every path that reaches this
                // line, whether the attempt succeeded or not.
                return Tasks.forResult(null)
            }

        }
    }
    /**
     * Only kind 4 is handled; any other kind throws. The method reads up to config.b events for
     * the context p and then attaches each event's stored metadata.
     */
    override fun apply(input:Any?): Any? {
        val(self, p) = this

        when (kind) {
            4 -> {
                input as SQLiteDatabase
                self as Y0.i_2
                p as TransportContext
                val config = self.f
                val limit = config.b
                // self.d returns the events for p at its own priority, capped at limit. The loop
                // below tops the list up from the other priorities.
                val arrayList = self.d(input, p, limit)
                // Fills the remaining room from every level except p.priority. Example: a limit of 100
                // with 60 rows found for p asks the next level for 40. The loop stops once nothing
                // remains.
                for (level in Priority.values()) {
                    if (level != p.priority) {
                        val remainingElements = config.b - arrayList.size
                        if (remainingElements <= 0) {
                            break
                        }
                        val partialSamples =
                            self.d(input, p.withPriority(level), remainingElements)
                        arrayList.addAll(partialSamples)
                    }
                }
                val hashMap = HashMap<Long?, MutableSet<Y0.h_2>?>()
                // Builds an IN clause from the collected ids. For example, ids 3, 7 and 9 give
                // "event_id IN (3,7,9)"; the comma is omitted after the last id.
                val stringBuilder = StringBuilder("event_id IN (")
                var i = 0
                while (i < arrayList.size) {
                    stringBuilder.append((arrayList[i] as PersistedEvent).id)
                    if (i < arrayList.size - 1) {
                        stringBuilder.append(',')
                    }
                    i++
                }
                stringBuilder.append(')')
                val queryWithNonRetryableFailures =
                    input.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
                try {
                    while (queryWithNonRetryableFailures.moveToNext()) {
                        val eventId = queryWithNonRetryableFailures.getLong(0)
                        val nonRetryableFailureCount = hashMap.get(eventId)

                        // Groups metadata rows by event id, creating each id's set on first sight.
                        // An event with several rows gets several name/value entries.
                        if (nonRetryableFailureCount == null) {
                            hashMap[eventId] = HashSet()
                        }
                        hashMap[eventId]!!.add(
                            Y0.h_2(
                                queryWithNonRetryableFailures.getString(1),
                                queryWithNonRetryableFailures.getString(2)
                            )
                        )
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    queryWithNonRetryableFailures.close()
                }
                // Each event that has metadata is replaced in place by a rebuilt PersistedEvent
                // with the same id and transport context. Events without metadata stay as they
                // are, and list order is kept.
                val listIterator = arrayList.listIterator()
                while (listIterator.hasNext()) {
                    val event = listIterator.next() as PersistedEvent
                    if (hashMap.containsKey(event.id)) {
                        val eventBuilder = event.event.toBuilder()
                        val eventId = event.id
                        val iterator = hashMap[eventId]!!.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            eventBuilder.addMetadata(entry.a, entry.b)
                        }
                        listIterator.set(PersistedEvent.create(eventId, event.transportContext, eventBuilder.build()))
                    }
                }
                return arrayList
            }

            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    override
    /**
     * Passes the item to self first and then to p, so both receive it in that order.
     */
    fun b(item: R2.b_2) {
        val(self, p) = this
        self as R2.a_2
        self.b(item)
        p as R2.a_2
        p.b(item)
    }

    override
    /**
     * Kind 21 builds an n3.a_2 from the name in self and a value read from the Context that the
     * container resolves. Every other kind runs p.f's factory inside a trace section named self.
     */
    fun c(container:D2.e): Any? {
        val(self, p) = this
        when (kind) {
            21 ->{
                self as String
                p as com.facebook.appevents.ValueMapper
                val context = container.b(Context::class.java) as Context
                return n3.a_2(
                    self, when (p.b) {
                        7 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                        8 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""
                        9 -> {
                            when {
                                // The first matching feature wins, so a device that reports both
                                // television and watch yields "tv". A device matching none of the
                                // four yields "".
                                context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
                                context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
                                context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                                context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                                else -> ""
                            }
                        }
                        else -> context.packageManager.getInstallerPackageName(context.packageName).let {
                            // When no installer is recorded the value is "". Otherwise the
                            // installer name goes through FirebaseCommonRegistrar.a.
                            if (it != null) FirebaseCommonRegistrar.a(it) else ""
                        }
                    }
                )
            }

            else ->{

                self as String
                p as r2.b_2
                try {
                    // endSection sits in the finally block, so the section closes even when the
                    // factory throws.
                    Trace.beginSection(self)
                    return p.f.c(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Iteration-finished event: builds Events from the given flags and the collector's g, then
     * delivers them with p as the Player.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        listener as AnalyticsListener
        val events = AnalyticsListener.Events(flags, (self as DefaultAnalyticsCollector).g)
        listener.onEvents(p as Player, events)
    }

    /**
     * Starts TaggedRunnable(id, 2) on com.facebook.o_2's executor when both the settings flag g
     * and the user setting are on. Each guarded block sends its throwable to CrashShieldHandler
     * instead of letting it propagate.
     */
    fun runIfEnabled() {
        val id = p as String?
        if (!CrashShieldHandler.isObjectCrashing(d0.d_2::class.java)) {
            val settings = self as com.facebook.internal.u?
            try {
                var userSettingEnabled = false
                // Null settings count as disabled.
                val settingEnabled = settings != null && settings.g
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.C_2::class.java)) {
                    try {
                        com.facebook.C_2.a.d()
                        // If the user-setting check throws, userSettingEnabled stays false, so the
                        // task is not started.
                        userSettingEnabled = com.facebook.C_2.g.a()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, com.facebook.C_2::class.java)
                    }
                }
                if (settingEnabled && userSettingEnabled) {
                    val manager = d0.d_2.a
                    if (!CrashShieldHandler.isObjectCrashing(manager)) {
                        try {
                            // The task is started only once
                            if (!d0.d_2.h) {
                                // The flag is set before the task is queued. Another call that
                                // gets this far afterwards sees it set and skips starting the
                                // task.
                                d0.d_2.h = true
                                com.facebook.o_2.c().execute(TaggedRunnable(id, 2))
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, manager)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, d0.d_2::class.java)
            }
        }
    }

    /**
     * Kind 2 deletes the events whose ids are in p. Every other kind records a dropped-event count
     * for each entry of p.
     */
    override fun execute(): Any? {
        val(self, p) = this
        when (kind) {
            2 -> {
                val store = (self as X0.i_2).c as Y0.i_2
                val ids = p as Iterable<*>
                // With no ids, no statement is compiled, and the method returns null all the same.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + Y0.i_2.g(ids)
                    store.a().compileStatement(statement).execute()
                }
                return null
            }

            else -> {
                val uploader = self as X0.i_2
                for (entry in (p as HashMap<*, *>).entries) {
                    // Each map value is an Int count, widened to Long and recorded under its
                    // String key with reason INVALID_PAYLOD.
                    val count = (entry.value as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.i as Y0.i_2).e(count, reason, key)
                }
                return null
            }
        }
    }

    override
    /**
     * Forwards the event time and p to the listener method that matches kind, from 7 to 14. Kind
     * 15, and any kind not listed, goes to b.
     */
    operator fun invoke(pattern1:Any?) {
        val(first, p) = this

        when (kind) {
            7 -> {
                first as AnalyticsListener.EventTime
                p as Exception
                (pattern1 as AnalyticsListener).o(first, p)
            }

            8 -> {
                first as AnalyticsListener.EventTime
                p as PlaybackParameters
                (pattern1 as AnalyticsListener).onPlaybackParametersChanged(first, p)
            }

            9 -> {
                first as AnalyticsListener.EventTime
                p as Tracks
                (pattern1 as AnalyticsListener).onTracksChanged(first, p)
            }

            10 -> {
                first as AnalyticsListener.EventTime
                p as MediaLoadData
                (pattern1 as AnalyticsListener).K(first, p)
            }

            11 -> {
                first as AnalyticsListener.EventTime
                p as DecoderCounters

                (pattern1 as AnalyticsListener).i(first, p)
            }

            12 -> {
                first as AnalyticsListener.EventTime
                p as Metadata

                (pattern1 as AnalyticsListener).onMetadata(first, p)
            }

            13 -> {
                first as AnalyticsListener.EventTime
                p as ExoPlaybackException

                (pattern1 as AnalyticsListener).r(first, p)
            }

            14 -> {
                first as AnalyticsListener.EventTime
                p as VideoSize

                (pattern1 as AnalyticsListener).onVideoSizeChanged(first, p)
                p.a
            }
            else -> (pattern1 as AnalyticsListener).b(first as AnalyticsListener.EventTime, p)
        }
    }

    override
    /**
     * The task's outcome is ignored; completion always passes the Intent in p to self.a.
     */
    fun onComplete(task:Task<Any?>) {
        val(self, p) = this
        when (kind) {
            else -> (self as Y2.h_2).a(p as Intent)
        }
    }

    override
    /**
     * The token may be null; it is handed on unchanged, together with the adapter and the
     * listener, to the static UnityAdsMediationAdapter.a.
     */
    fun onUnityAdsTokenReady(token:String?) {
        val(self, p) = this

        UnityAdsMediationAdapter.a(self as UnityAdsMediationAdapter, p as MaxSignalCollectionListener, token)
    }
}
