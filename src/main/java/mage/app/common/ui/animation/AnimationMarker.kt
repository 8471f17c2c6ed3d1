package mage.app.common.ui.animation

import androidx.annotation.RawRes

/** A segment of a Lottie animation: the raw resource and the markers that start and end it. */
data class AnimationMarker(
    @RawRes val rawRes: Int,
    val startMaker: String,
    val endMaker: String
)
