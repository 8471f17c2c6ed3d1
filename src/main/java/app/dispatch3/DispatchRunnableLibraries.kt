package app.dispatch3

import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.applovin.impl.q1_2
import com.applovin.impl.rg
import com.five_corp.ad.internal.movie.exoplayer.a_2
import com.inmobi.media.M9
import com.inmobi.media.N3_2
import com.inmobi.media.g8_2

/**
 * The library roles that the shrinker merged into DispatchRunnable as its kinds 0 to 3, 5 and 6
 * and its default branch: the Five SDK's player callback, InMobi's and AppLovin's internal
 * callbacks and Media3's skip-silence event. The libraries run their own; nothing in the app builds
 * these kinds, so they stand aside here and stay out of the build.
 */
class DispatchRunnableLibraries(val kind: Int, val target: Any, val flag: Boolean) : Runnable {
    override fun run() {
        val f = flag
        val t = target
        when (kind) {
            0 -> (t as a_2).b(f)
            1 -> M9.a(t as Context, f)
            2 -> N3_2.a(t as N3_2, null, f)
            3 -> g8_2.C(t as g8_2, f)
            5 -> {
                val dispatcher = t as AudioRendererEventListener.EventDispatcher
                Util.castNonNull(dispatcher.listener).onSkipSilenceEnabledChanged(f)
            }
            6 -> q1_2.a_2.e(t as q1_2.a_2, f)
            else -> rg.k(t as rg, f)
        }
    }
}
