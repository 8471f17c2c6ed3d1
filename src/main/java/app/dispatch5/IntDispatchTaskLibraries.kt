package app.dispatch5

import androidx.core.content.res.ResourcesCompat

import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.h_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.D1_2
import com.inmobi.media.D5_2
import com.inmobi.media.s1_2
import com.inmobi.media.w5_2

/**
 * The library roles that the shrinker merged into IntDispatchTask as its kinds 0 to 3 and 5 to 7
 * and its default branch: InMobi's and AppLovin's internal callbacks, the font callback's failure
 * and MAX's ad placer. The libraries run their own; nothing in the app builds these kinds, so they
 * stand aside here and stay out of the build.
 */
class IntDispatchTaskLibraries: Runnable {
  val kind:Int
  val value:Int
    get
  val target:Any?
      get

    /**
     * This form always sets kind 2, the only branch that passes value before target.
     */
    constructor(value: Int, target: s1_2) {
        this.kind= 2
        this.value = value
        this.target = target
    }

    /**
     * Argument order differs from the other constructor. Kinds outside 0..7 reach the MaxAdPlacer
     * branch.
     */
    constructor(target: Any?, value: Int, kind: Int) {
        this.kind= kind
        this.value = value
        this.target = target
    }

    override fun run() {
        when(kind) {
            0 -> D1_2.x((target as D1_2), value)
            1 -> D5_2.a((target as D5_2), value)
            2 -> com.inmobi.media.u.b(value, (target as s1_2))
            3 -> w5_2.a((target as w5_2), value)
            5 ->  (target as ResourcesCompat.FontCallback).run { this.b (value)}
            6 -> (target as a_2).run {
                a_2.r(this@run, value)
            }
            7 -> (target as h_2.a_2).run { h_2.b(this, value) }
            else -> MaxAdPlacer.a((target as MaxAdPlacer), value)
        }
    }
}
