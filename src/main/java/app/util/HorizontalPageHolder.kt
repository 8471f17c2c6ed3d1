package app.util

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.presenter.ViewerPageHolder
import app.comic.model.Page
import app.imageload.ImageUtils
import app.viewer.model.BannerItem
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.ViewerHorizontalPageEpisodeBinding
import com.calvotor.mage2.databinding.ViewerLoadingImageFailedBinding

/**
 * One page of the horizontal viewer: a single page on the right side, or a spread with its first
 * page on the right and the second on the left (pages read right to left).
 */
class HorizontalPageHolder(adapter: Any?, container: ViewPager) : ViewerPageHolder(adapter) {
    init {
        inflateView(container)
    }

    override val layoutId: Int get() = R.layout.viewer_horizontal_page_episode

    fun setComicItem(item: BannerItem) {
        val pages = ViewerHorizontalPageEpisodeBinding.bind(itemView).pageView.binding
        load(pages.rightPage, pages.rightPageProgressLayout, pages.rightPageFailed, item.page)
        val second = item.secondPage
        if (second != null) {
            load(pages.leftPage, pages.leftPageProgressLayout, pages.leftPageFailed, second)
        } else {
            pages.leftPage.visibility = View.GONE
            pages.leftPageProgressLayout.visibility = View.GONE
            pages.leftPageFailed.root.visibility = View.GONE
        }
    }

    private fun load(image: ImageView, progress: FrameLayout, failed: ViewerLoadingImageFailedBinding, page: Page) {
        image.visibility = View.VISIBLE
        progress.visibility = View.VISIBLE
        failed.root.visibility = View.GONE
        ImageUtils.loadImageWithoutCache(image, page.imageUrl, page.scrambleSeed,
            { progress.visibility = View.GONE },
            {
                progress.visibility = View.GONE
                failed.root.visibility = View.VISIBLE
            })
    }
}
