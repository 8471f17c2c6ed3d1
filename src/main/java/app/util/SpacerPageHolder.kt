package app.util

import androidx.viewpager.widget.ViewPager
import app.content.ContentLoader
import com.calvotor.mage2.R

/** The empty page before the first or after the last page of the horizontal viewer. */
class SpacerPageHolder(adapter: Any?, container: ViewPager) : ContentLoader(adapter) {
    init {
        inflateView(container)
    }

    override fun getLayoutId(): Int = R.layout.viewer_page_spacer
}
