package d6

import androidx.viewpager.widget.ViewPager
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

/**
 * Keeps the pager's scroll state in pendingPage: zoom and pan by gestures act only while it is
 * idle (0).
 */
class ViewPagerPageListener(private val viewPager: HorizontalViewerViewPager) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        viewPager.pendingPage = state
    }
}
