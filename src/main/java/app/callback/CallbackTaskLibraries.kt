package app.callback

import android.net.Network
import android.view.View
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.five_corp.ad.internal.context.s_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca
import com.inmobi.media.I6_2
import com.inmobi.media.Ic
import com.inmobi.media.J2_2
import com.inmobi.media.K1_2
import com.inmobi.media.K9
import com.inmobi.media.N_2
import com.inmobi.media.O0_2
import com.inmobi.media.P_2
import com.inmobi.media.S2_2
import com.inmobi.media.b_2
import com.inmobi.media.cd
import com.inmobi.media.d4_2
import com.inmobi.media.dd
import com.inmobi.media.f1_2
import com.inmobi.media.j1
import com.inmobi.media.k_2
import com.inmobi.media.n0_2
import com.inmobi.media.o0_2
import com.inmobi.media.q1_2
import com.inmobi.media.s1_2
import com.inmobi.media.u2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.calvotor.mage2.R
import org.json.JSONObject

/**
 * The library roles that the shrinker merged into CallbackTask as its kinds 0 to 6 and 8 to 28 and
 * its default branch: the Five SDK's internal callbacks, an ad's delayed button, the Amazon ads
 * SDK's interstitial close indicator, and InMobi's internal, audio and unified-id callbacks. The
 * libraries run their own; nothing in the app builds these kinds, so they stand aside here and
 * stay out of the build. A mismatched target throws ClassCastException only when run() is called.
 * Any kind above 28 falls to the last branch.
 */
class CallbackTaskLibraries(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        val t = target
        when (kind) {
            0 -> (t as com.five_corp.ad.internal.ad_report.a_2).a()
            1 -> (t as s_2).a()
            2 -> DelayedButton.makeVisible(t as DelayedButton)
            3 -> (t as com.five_corp.ad.internal.fullscreen.a_2).a()
            4 -> (t as com.five_corp.ad.internal.time.c_2).a()
            5 -> {
                val activity = t as ApsInterstitialActivity
                // INVISIBLE keeps the indicator's layout space while activity.c() is true.
                activity.findViewById<View>(R.id.mraid_close_indicator)
                    .setVisibility(if (activity.c()) View.INVISIBLE else View.VISIBLE)
            }
            6 -> InMobiAudio.a(t as InMobiAudio)
            8 -> { Ca.a(t as Ca) }
            9 -> I6_2.a(t as I6_2)
            10 -> Ic.a(t as Ic)
            11 -> J2_2.a(t as J2_2)
            12 -> K1_2.a(t as K1_2)
            // Here the target is a JSONObject, not a K9.
            13 -> K9.b(t as JSONObject)
            14 -> N_2.a(t as N_2)
            15 -> O0_2.a(t as O0_2)
            16 -> { P_2.b(t as com.inmobi.media.d_2) }
            17 -> { P_2.a(t as com.inmobi.media.c_2) }
            18 -> S2_2.b(t as Network)
            19 -> b_2.b(t as b_2)
            20 -> cd.a(t as dd)
            21 -> d4_2.a(t as d4_2)
            22 -> f1_2.b(t as k_2)
            23 -> j1.a(t as j1)
            24 -> n0_2.a(t as o0_2)
            25 -> q1_2.a(t as q1_2)
            26 -> s1_2.a(t as s1_2)
            27 -> u2_2.a(t as ArrayList<*>)
            28 -> InMobiUnifiedIdService.a(t as InMobiUserDataModel)
            else -> InMobiUnifiedIdService.b(t as InMobiUnifiedIdInterface)
        }
    }
}
