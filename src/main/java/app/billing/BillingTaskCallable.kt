/*
 * Runs one of several unrelated jobs, picked by the mode fixed at construction. Mode 0 probes the
 * billing service for "subs" and then "inapp", each time stepping down from level 22 until a call
 * returns 0. It writes the levels and derived flags onto the client and finishes setup with ok or
 * connectionFailed. Mode 1 renders a weakly held view into a small JPEG returned as Base64 text,
 * mode 2 returns the result of a call on a FirebaseAnalytics instance, and any other mode throws
 * IllegalStateException.
 */
package app.billing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.google.android.gms.internal.play_billing.zzab
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzgk
import com.google.android.gms.measurement.internal.zzbf
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zznv
import com.google.firebase.analytics.FirebaseAnalytics
import app.adapters.StringHelper
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * The payload must match the mode: BaseOptionDialog for 0, a WeakReference to a View for 1,
 * FirebaseAnalytics for 2 and zzic otherwise. A mismatch fails with ClassCastException inside
 * call.
 */
class BillingTaskCallable : Callable<Any?> {
    val payload: Any
    val mode: Int

    constructor(payload: Any, mode: Int) {
        this.payload = payload
        this.mode = mode
    }

    constructor(sampling_client: zzic, finished_future: zzbf, binder: String) {
        this.payload = sampling_client
        this.mode = 3
    }

    /**
     * The weak reference lets the view be collected, and call then returns an empty string.
     */
    constructor(view: View) {
        this.payload = WeakReference(view)
        this.mode = 1
    }

    override fun call(): Any? {
        return when (mode) {
            0 -> {
                val connection = payload as BaseOptionDialog
                synchronized(connection.lock) {
                    // A connection already marked disconnected makes mode 0 return null without
                    // probing or notifying. The lock covers only this check.
                    if (connection.disconnected) {
                        return null
                    }
                }
                val bundle: Bundle? = if (!TextUtils.isEmpty(null)) {
                    StringHelper.bundleOf("accountName", null)
                } else {
                    null
                }

                // result holds the last value the service returned, with 0 meaning supported, and
                // the checks after both loops decide success from it. It stays 3 if the first call
                // throws.
                var result = 3
                var errorCode: Int
                var errorMessage: String?
                try {
                    val packageName = connection.client.context.packageName
                    var inAppLevel = 22
                    var subsLevel = 22
                    // find the highest API level that supports subscriptions
                    while (true) {
                        if (subsLevel < 3) {
                            subsLevel = 0
                            break
                        }
                        result = if (bundle == null) {
                            connection.client.service.zzy(subsLevel, packageName, "subs")
                        } else {
                            connection.client.service.zzc(subsLevel, packageName, "subs", bundle)
                        }
                        if (result == 0) {
                            zzb.zzj("BillingClient", "highestLevelSupportedForSubs: $subsLevel")
                            break
                        }
                        subsLevel--
                    }
                    // errorCode 9 or 1 is only reported if setup later fails.
                    connection.client.subscriptionsSupported = subsLevel >= 3
                    if (subsLevel < 3) {
                        zzb.zzj("BillingClient", "In-app billing API does not support subscription on this device.")
                        errorCode = 9
                    } else {
                        errorCode = 1
                    }
                    // find the highest API level that supports one-time products
                    while (inAppLevel >= 3) {
                        result = if (bundle == null) {
                            connection.client.service.zzy(inAppLevel, packageName, "inapp")
                        } else {
                            connection.client.service.zzc(inAppLevel, packageName, "inapp", bundle)
                        }
                        if (result == 0) {
                            connection.client.highestLevelSupportedForInApp = inAppLevel
                            zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: $inAppLevel")
                            break
                        }
                        inAppLevel--
                    }
                    val client = connection.client
                    val level = client.highestLevelSupportedForInApp
                    // With an in-app level of 17, the flags from 17 down to 6 are true and 19, 20
                    // and 21 are false.
                    client.supportsApiLevel21 = level >= 21
                    client.supportsApiLevel20 = level >= 20
                    client.supportsApiLevel19 = level >= 19
                    client.supportsApiLevel17 = level >= 17
                    client.supportsApiLevel16 = level >= 16
                    client.supportsApiLevel15 = level >= 15
                    client.supportsApiLevel14 = level >= 14
                    client.supportsApiLevel9 = level >= 9
                    client.supportsApiLevel6 = level >= 6
                    if (level < 3) {
                        zzb.zzk("BillingClient", "In-app billing API version 3 is not supported on this device.")
                        // 36 overrides the earlier 9 or 1.
                        errorCode = 36
                    }
                    // Success sets connectionState 2 and registers receivers with the level-21
                    // flag. Failure resets it to 0 and drops the service, as the catch block does.
                    if (result == 0) {
                        connection.client.connectionState = 2
                        connection.client.receiverManager?.registerReceivers(connection.client.supportsApiLevel21)
                    } else {
                        connection.client.connectionState = 0
                        connection.client.service = null
                    }
                    errorMessage = null
                } catch (e: Exception) {
                    zzb.zzl("BillingClient", "Exception while checking if billing is supported; try to reconnect", e)
                    // DeadObjectException is a subclass of RemoteException, so it must be tested
                    // first to get 101 rather than 100.
                    errorCode = if (e is DeadObjectException) {
                        101
                    } else if (e is RemoteException) {
                        100
                    } else if (e is SecurityException) {
                        102
                    } else {
                        42
                    }
                    // Only code 42 carries text, cut to 70 characters. After a 23-character prefix
                    // such as "IllegalStateException: ", at most 47 characters of the message text
                    // remain.
                    errorMessage = if (errorCode == 42) {
                        "${e.javaClass.simpleName}: ${zzab.zzb(e.message)}".let {
                            if (it.length > 70) {
                                it.substring(0, 70)
                            } else {
                                it
                            }
                        }
                    } else {
                        null
                    }
                    connection.client.connectionState = 0
                    connection.client.service = null
                }

                // From here notifySetupFinished is called exactly once, with ok or
                // connectionFailed.
                if (result == 0) {
                    connection.client.logSuccess(ListNode.successEvent(6))
                    connection.notifySetupFinished(ReservationDialogContentKt.ok)
                } else {
                    val billingManager = connection.client
                    val failureResult = ReservationDialogContentKt.connectionFailed
                    // If building the log payload throws, logFailure receives null and the failure
                    // is still reported.
                    val logPayload: zzga? = try {
                        val `object` = zzgk.zzy()
                        `object`.zzn(failureResult.responseCode)
                        `object`.zzm(failureResult.debugMessage)
                        `object`.zzo(errorCode)
                        if (errorMessage != null) {
                            `object`.zzl(errorMessage)
                        }
                        val `object1` = zzga.zzy()
                        `object1`.zzl(`object`)
                        `object1`.zzn(6)
                        `object1`.zzf() as zzga
                    } catch (e2: Exception) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e2)
                        null
                    }
                    billingManager.logFailure(logPayload)
                    connection.notifySetupFinished(ReservationDialogContentKt.connectionFailed)
                }
                null
            }
            1 -> {
                // A zero width or height returns an empty string, since Bitmap.createBitmap
                // rejects a zero size.
                val view = (payload as WeakReference<*>).get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    val createBitmap = (view.width to view.height).let {
                        Bitmap.createBitmap(
                            it.first,
                            it.second,
                            Bitmap.Config.RGB_565
                        )
                    }
                    view.draw(Canvas(createBitmap))
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // RGB_565 has no alpha and JPEG quality 10 is near the lowest. Base64 flag 2
                    // is NO_WRAP, so the text has no line breaks.
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                    Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)
                } else {
                    ""
                }
            }
            2 -> {
                val firbaseAnalytic = payload as FirebaseAnalytics
                firbaseAnalytic.a.zze()
            }
            else -> {
                // After the calls on the zzic payload this branch always throws, so callers of
                // modes other than 0, 1 and 2 never get a value.
                val me = payload as zzic
                me.b.Z()
                val component = me.b.j
                zznv.v(component)
                component.z0()
                component.c as zzhy
                throw IllegalStateException("Unexpected call on client side")
            }
        }
    }
}
