/*
 * Runs one of several viewer actions when invoked as a no-argument function, with kind choosing
 * which, so one class can serve listeners such as the tutorial's finish callback. Each branch
 * reads the fragment's binding, page controller or view model at call time, not when the callback
 * is built.
 */
package app.viewer.horizontal

import app.billing.ShareDialogs
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import d6.HorizontalViewerAdapter

internal class ViewerCallback(private val fragment: HorizontalViewerFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 do the same thing: point the direction indicator at the current viewer
            // type and animate it in the fragment's lifecycle scope.
            0 -> {
                (((fragment.binding!!).secondary) as ViewerDirectionIndicatorView).direction = fragment.viewerType
                (((fragment.binding!!).secondary) as ViewerDirectionIndicatorView).animateDirection(fragment.lifecycleScope)
            }
            1 -> {
                (((fragment.binding!!).secondary) as ViewerDirectionIndicatorView).direction = fragment.viewerType
                (((fragment.binding!!).secondary) as ViewerDirectionIndicatorView).animateDirection(fragment.lifecycleScope)
            }
            2 -> {
                // The view check keeps a call that arrives after the view is destroyed from
                // touching the page controller or viewLifecycleOwner.
                if (fragment.view != null) {
                    val controller = fragment.pageController
                    if (controller.nextIndicatorVisible) {
                        controller.startNextIndicatorAnimation()
                    }
                }
            }
            3 -> {
                if (fragment.view != null) {
                    fragment.viewModel.goToNextEpisode(fragment.viewLifecycleOwner)
                }
            }
            else -> {
                val pageAdapter = (((fragment.binding!!.holder)) as HorizontalViewerViewPager).adapter
                val horizontalViewerAdapter = if (pageAdapter is HorizontalViewerAdapter) pageAdapter else null
                // let returns Unit when the adapter is a HorizontalViewerAdapter and null
                // otherwise, so the fallback below animates the indicator only for some other
                // adapter type.
                val adCheck = horizontalViewerAdapter?.let {
                    val isAd = ShareDialogs.isAdType(it.getPageTypeForPosition(fragment.currentPageIndex))
                    // On an ad page the controller keeps its layout space but is hidden, and it
                    // still animates. On any other page it is removed with GONE and not animated.
                    if (isAd) {
                        fragment.pageController.setVisibility(View.INVISIBLE)
                        fragment.pageController.startNextIndicatorAnimation()
                    } else {
                        fragment.pageController.setVisibility(View.GONE)
                    }
                }
                adCheck ?: fragment.pageController.startNextIndicatorAnimation()
            }
        }
    }
}
