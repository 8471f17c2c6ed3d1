/*
 * Adapts one fragment action to a no-argument function, so views can hold it as a listener. The
 * type fixed at construction selects the action on each invoke, and any type outside 0 to 3
 * throws.
 */
package com.calvotor.mage2.ui.viewer.vertical.fragments

import androidx.lifecycle.lifecycleScope
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView

/**
 * 0: コントローラを隠す / 1: チュートリアル終了 / 2: 前話へ / 3: 次話へ
 */
class ViewerActionTask(private val type: Int, private val fragment: VerticalViewerFragment) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                // The view check lets a late hide request do nothing after the view is gone.
                if (fragment.view != null) {
                    fragment.controller.hideWithAnimation()
                }
            }
            1 -> {
                fragment.requireView().findViewById<ViewerDirectionIndicatorView>(R.id.directionIndicator)!!.also {
                    it.direction = fragment.viewerDirection
                    it.animateDirection(fragment.lifecycleScope)
                }
            }
            2 -> {
                // Previous and next episode requests are sent to the view model with the view's
                // lifecycle owner, then reported with a measurement event.
                fragment.viewModel.onPrevEpisodeIncludedMagazine(fragment.viewLifecycleOwner)
                fragment.sendPrevEpisodeEventForMeasurement(true)
            }
            3 -> {
                fragment.viewModel.onNextEpisodeIncludedMagazine(fragment.viewLifecycleOwner)
                fragment.sendNextEpisodeEventForMeasurement(true)
            }
            else -> throw NullPointerException()
        }
    }
}
