/*
 * Runs one library callback, chosen by kind, passing it a target and an argument. Both fields are
 * untyped and cast inside each branch, so a kind paired with the wrong objects throws
 * ClassCastException when run. Kinds not listed in the when, such as 11, 25 and 26, fall to the
 * default branch. Some branches complete a TaskCompletionSource with a result or an exception, one
 * updates the retry queue that CapiTransformer shares, and one opens shared preferences only once.
 */
package app.dispatch5

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.WindowInsets
import android.widget.EditText

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.E0_2
import com.inmobi.media.Xb
import com.inmobi.media.rc
import com.inmobi.media.s0_2
import com.inmobi.media.v3_2
import com.inmobi.media.w0
import com.inmobi.media.w5_2
import com.inmobi.media.ya
import com.inmobi.media.z7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

import app.capi.CapiTransformer
import app.errors.ErrorUtils
import app.events.ConfirmLayoutListener
import app.messaging.TaskResultProvider
import app.perf.SharedPrefsHolder

import java.util.Arrays

/**
 * The library roles that the shrinker merged into DispatchTask as its kinds 0 to 10, 12 to 24, 27
 * and 28 and its default branch: InMobi's, ironSource's, Adjust's and the Amazon ads SDK's internal
 * callbacks, the transport runtime's job service, Firebase Messaging's and another Firebase
 * task's result, the font callback, Media3's event dispatchers, Room's own invalidation client and
 * transaction executor, the Facebook SDK's text field listener and Conversions API retry queue,
 * and Firebase Performance's shared preferences. The libraries run their own; nothing in the app
 * builds these kinds, so they stand aside here and stay out of the build.
 */
class DispatchTaskLibraries(val kind:Int, val target: Any?, val arg: Any?): Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kinds 0 to 2 call the same rc.a overload set; the argument's type picks which
            // overload runs.
            0 -> rc.a((target as rc), arg as ByteArray)
            1 -> rc.a((target as rc), arg as String)
            2 -> rc.a((target as rc), arg as Xb)
            3 -> v3_2.b((target as WindowInsets), arg as Context)
            4 -> v3_2.a((target as Map<String, Long>), arg as Context)
            5 -> v3_2.a((target as Int), arg as Context)
            6 -> w0.a((target as z7_2), arg as E0_2)
            7 -> w5_2.a((target as w5_2), arg as s0_2)
            8 -> ya.a((target as ya), arg as String)
            9 -> InMobiSdk.c((target as SdkInitializationListener), arg as String)
            10 -> LevelPlayNativeAd.e((target as LevelPlayNativeAd), arg as IronSourceError)
            12 -> {
                (target as JobInfoSchedulerService).run { jobFinished(arg as JobParameters?, false) }
            }
            13 -> (arg as TaskCompletionSource<Any?>).run {
                val messaging = target as FirebaseMessaging
                // Any Exception thrown by the call completes the task as failed, so waiters see it
                // rather than the thread dying; an Error is not caught.
                try {
                    setResult(messaging.a())
                } catch (e: Exception) {
                    setException(e)
                }
            }
            // This follows the same pattern as kind 13: the provider's result or its Exception
            // completes the task.
            14 -> (arg as TaskCompletionSource<Any?>).run {
                val provider = target as TaskResultProvider
                try {
                    setResult(provider.fetchResult())
                } catch (e: Exception) {
                    setException(e)
                }
            }
            15 -> (target as ResourcesCompat.FontCallback).run {
                this.c (arg as Typeface)
            }
            16 -> (target as DispatchQueue).run { throw NullPointerException() }
            17 -> (target as NetworkTypeObserver).run {
                c().run{(arg as androidx.media3.exoplayer.upstream.b_2).a(this)}
            }
            18 -> (target as AudioRendererEventListener.EventDispatcher).run {
                b.d((arg as String))
            }
            19 -> (target as AudioSink.Listener).run {
                this.a((arg as AudioSink.AudioTrackConfig))
            }
            20 -> (target as MultiInstanceInvalidationClient).run {
                val tables = arg as Array<String>
                Arrays.copyOf(tables, tables.size)
                throw NullPointerException()
            }
            21 -> (target as Runnable).run {
                val executor = arg as TransactionExecutor
                try {
                    // The try/finally makes executor.a() run after the task whether the task
                    // returns or throws.
                    run()
                } finally {
                    executor.a()
                }
            }
            22 -> (target as View).run {
                val listener = arg as ConfirmLayoutListener
                // The listener is skipped when ErrorUtils marks its class as crashing, and only an
                // EditText view reaches handleEditText. A throwable from that call is passed to
                // ErrorUtils instead of propagating.
                if (!ErrorUtils.isCrashing(ConfirmLayoutListener::class.java)) {
                    try {
                        if (this is EditText)
                            listener.handleEditText(this)
                    } catch (th: Throwable) {
                        ErrorUtils.handleThrowable(ConfirmLayoutListener::class.java, th)
                    }
                }
            }
            23 -> (arg as List<String>).run {
                // A success code does nothing. A retry code puts the events back at the front of
                // transformedEvents and counts the attempt. A code in neither set is ignored. For
                // example, with eventCount at 4, a retry code still queues the events and raises
                // the count to 5; the next retry code finds 5, then clears the whole queue and
                // resets the count to 0.
                when (CapiTransformer.successCodes.contains(target as Int)) {
                    true -> {}
                    else -> if (CapiTransformer.retryCodes.contains(target as Int)) {
                        if (CapiTransformer.eventCount >= 5) {
                            CapiTransformer.transformedEvents.clear()
                            CapiTransformer.eventCount = 0
                        } else {
                            // Inserting at index 0 puts the retried events ahead of any that were
                            // queued later.
                            CapiTransformer.transformedEvents.addAll(0, arg as List<String>)
                            CapiTransformer.eventCount++
                        }
                    }
                }
            }
            24 -> (target as SharedPrefsHolder).run {
                val context = arg as Context?
                if (this.sharedPreferences == null && context != null) {
                    sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            27 -> (target as ActivityHandler).run { ActivityHandler.U(arg as AdjustThirdPartySharing, this) }
            // Kinds 27 and 28 hand the Adjust activity handler its third-party sharing setting or
            // its config.
            28 -> ActivityHandler.g(target as ActivityHandler, arg as AdjustConfig)
            else -> com.amazon.aps.ads.util.adview.g_2.b(target as com.amazon.aps.ads.util.adview.g_2, arg as String)
        }
    }
}
