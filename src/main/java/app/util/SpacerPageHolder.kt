package app.util

import androidx.viewpager.widget.ViewPager
import app.presenter.ViewerPageHolder
import com.calvotor.mage2.R

/** The empty page before the first or after the last page of the horizontal viewer. */
class SpacerPageHolder(adapter: Any?, container: ViewPager) : ViewerPageHolder(adapter) {
    init {
        inflateView(container)
    }

    override val layoutId: Int get() = R.layout.viewer_page_spacer
}
