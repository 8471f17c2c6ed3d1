package app.animation

import com.calvotor.mage2.R

/** The Lottie animation and markers of the viewer's support page. */
object LottieConstants {

    class Animation(val resId: Int)

    /** The support animation: [0] when episode comments are open, [1] when they are not. */
    @JvmField
    val supportAnimations = listOf(Animation(R.raw.support_on), Animation(R.raw.support_on))

    /** A page already supported: the animation and the marker it rests on (start and end). */
    @JvmField
    val supportMarkers = Triple(R.raw.support_on, "support_end", "support_end")

    /** The tap that supports: played from the start marker to the end marker. */
    @JvmField
    val applicableMarkers = Pair("support_start", "support_end")
}
