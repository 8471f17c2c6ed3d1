/*
 * Defers one library call into a Runnable so it can be posted and run later. The call covers media
 * playback events, ad SDK internals, login handlers or a task completion. The constructor stores a
 * kind code and three untyped values. run casts them to the types that kind expects and passes
 * them to a single call. The casts are only checked when run executes, so a value of the wrong
 * type raises ClassCastException then, not at construction. Kind numbers absent from the when fall
 * through to the last branch, which treats target as a Context.
 */
package app.dispatch

import Y2.h_2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener

import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.FacebookRequestError
import com.facebook.i_2
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0_2
import com.inmobi.media.Lb
import com.inmobi.media.N7_2
import com.inmobi.media.Qb
import com.inmobi.media.T7_2
import com.inmobi.media.V1_2
import com.inmobi.media.b2_2
import com.inmobi.media.ea
import com.inmobi.media.h6_2
import com.inmobi.media.hd
import com.inmobi.media.rc
import com.inmobi.media.uc
import com.inmobi.media.w5_2
import com.inmobi.media.ya
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.a5_2
import com.ironsource.bk
import com.ironsource.bm
import com.ironsource.ek
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.n4_2
import com.ironsource.ri
import com.ironsource.rk
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

import org.json.JSONObject

import t7.k_2
import t7.n_2

/**
 * A [Runnable] that performs one of several posted calls, picked by [kind], on up to three
 * captured values ([target], [payload], [extra]).
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
) : Runnable {

    /**
     * Fixes kind to 15, so run later calls listener with url and bitmap.
     */
    constructor(listener: n_2, url: String?, bitmap: Bitmap?) : this(15, listener, url, bitmap)

    /**
     * The unchecked warning covers the generic casts to Map, ValueCallback and
     * TaskCompletionSource, which cannot be verified at runtime.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun run() {
        // target is cast to a non-null type in every branch, so a null target always throws.
        // payload must also be non-null for kinds 12, 13, 15, 20 and 21, and extra for kind 10.
        when (kind) {
            1 -> E0_2.a(target as E0_2, payload as t7.a_2?, extra as k_2?)
            2 -> Lb.c(target as String, payload as Map<String, List<String>>?, extra as Qb?)
            4 -> b2_2.a(target as V1_2, payload as b2_2?, extra as Handler?)
            5 -> ea.a(target as ea, payload as h6_2?, extra as JSONObject?)
            6 -> hd.a(target as AdConfig.WebAssetCacheConfig, payload as hd?, extra as Context?)
            7 -> rc.a(target as E0_2, payload as rc?, extra as InMobiAdRequestStatus?)
            8 -> uc.b(target as InMobiUnifiedIdInterface, payload as JSONObject?, extra as Error?)
            9 -> w5_2.a(target as w5_2, payload as ya?, extra as Context?)
            13 -> {
                // The window index and media period id come from the dispatcher, but the event
                // goes to the listener passed as payload, not to one held by the dispatcher.
                val dispatcher = target as MediaSourceEventListener.EventDispatcher
                (payload as MediaSourceEventListener).O(dispatcher.windowIndex, dispatcher.mediaPeriodId, extra as MediaLoadData?)
            }
            // Unlike kinds 12 and 13, kinds 11 and 14 notify the listener stored on the dispatcher
            // itself.
            14 -> (target as VideoRendererEventListener.EventDispatcher).listener.onVideoInputFormatChanged(payload as Format?, extra as DecoderReuseEvaluation?)
            15 -> (target as n_2).invoke(payload as String, extra as Bitmap?)
            16 -> com.amazon.aps.ads.util.adview.g_2.a(target as com.amazon.aps.ads.util.adview.g_2, payload as String?, extra as ValueCallback<String>?)
            17 -> DtbOmSdkSessionManager.c(target as DtbOmSdkSessionManager, payload as View?, extra as FriendlyObstructionPurpose?)
            18 -> com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2, payload as String?, extra as String?)
            19 -> com.applovin.impl.sdk.network.b_2.f(target as com.applovin.impl.sdk.network.b_2, payload as com.applovin.impl.sdk.network.d_2?, extra as AppLovinPostbackListener?)
            21 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = payload as LoginClient.Request
                val bundle = extra as Bundle?
                try {
                    // If j throws, p is skipped and the failure is reported through o in one of
                    // the catch blocks.
                    handler.j(request, bundle)
                    handler.p(request, bundle)
                } catch (e: com.facebook.FacebookServiceException) {
                    val error: FacebookRequestError = e.b
                    // A FacebookServiceException carries a FacebookRequestError whose fields are passed to o
                    // separately from its string form.
                    handler.o(request, error.f, error.c(), error.c.toString())
                } catch (e: i_2) {
                    // For this exception only the message reaches o, with null in the other two
                    // positions.
                    handler.o(request, null, e.message, null)
                }
            }
            20 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = payload as LoginClient.Request
                val bundle = extra as Bundle?
                try {
                    // On success o receives the bundle and a null exception; on failure it
                    // receives a null bundle and the caught exception.
                    handler.j(request, bundle)
                    handler.o(request, bundle, null)
                } catch (e: i_2) {
                    handler.o(request, null, e)
                }
            }
            22 -> a5_2.b(target as a5_2, payload as ImpressionDataListener?, extra as ImpressionData?)
            23 -> bk.k(target as bk, payload as LevelPlayAdInfo?, extra as LevelPlayAdError?)
            24 -> bm.P(target as bm, payload as AdapterNativeAdData?, extra as AdapterNativeAdViewBinder?)
            25 -> ek.j(target as ek, payload as LevelPlayAdError?, extra as LevelPlayAdInfo?)
            26 -> ek.v(target as ek, payload as Activity?, extra as String?)
            27 -> n4_2.c.b(target as n4_2, payload as String?, extra as n4_2.d_2?)
            28 -> ri.c(target as InitRequest, payload as Context?, extra as InitListener?)
            10 -> {
                val intent = payload as Intent?
                val source = extra as TaskCompletionSource<Any?>
                val service = target as h_2
                // An exception from b still propagates out of run after the finally block
                // completes the task.
                try {
                    service.b(intent)
                } finally {
                    // The task completes even when handling the intent fails.
                    source.setResult(null)
                }
            }
            // The branches match distinct constants, so their order in the when has no effect on
            // which call runs.
            3 -> N7_2.a(target as N7_2, payload as T7_2?, extra as ViewGroup?)
            0 -> (target as com.five_corp.ad.internal.adselector.a_2).b(payload as com.five_corp.ad.internal.s_2?, extra as com.five_corp.ad.internal.adselector.c_2?)
            11 -> (target as AudioRendererEventListener.EventDispatcher).listener.onAudioInputFormatChanged(payload as Format?, extra as DecoderReuseEvaluation?)
            12 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (payload as DrmSessionEventListener).onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, extra as Exception?)
            }
            else -> rk.d(target as Context, payload as LevelPlayInitRequest?, extra as LevelPlayInitListener?)
        }
    }
}
