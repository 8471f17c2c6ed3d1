package app.util

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.presenter.ViewerPageHolder
import app.imageload.ImageUtils
import app.viewer.model.BannerItem
import app.viewer2.adapter.ViewerAdapter
import app.viewer3.ViewerBinding2
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.ViewerHorizontalPageEpisodeBinding
import com.calvotor.mage2.databinding.ViewerLoadingImageFailedBinding
import image.popup.ImagePairViews
import image.popup.HideViewsTask
import image.popup.ShowErrorTask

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
        // The right page is the primary image, the left the secondary: each failure shows its retry (image.popup).
        val views = ImagePairViews(pages.rightPage, pages.rightPageProgressLayout, errorViews(pages.rightPageFailed),
            pages.leftPage, pages.leftPageProgressLayout, errorViews(pages.leftPageFailed),
            ViewerBinding2.bind(pages.rightPageFailed.root).apply { onRetry = { (adapter as ViewerAdapter).onShown?.invoke() } })
        ImageUtils.loadImageWithoutCache(pages.rightPage, item.page.imageUrl, item.page.scrambleSeed,
            ShowErrorTask(views, item.page.imageUrl, item.page.scrambleSeed, 1), HideViewsTask(views, 0))
        val second = item.secondPage
        if (second != null) {
            ImageUtils.loadImageWithoutCache(pages.leftPage, second.imageUrl, second.scrambleSeed,
                ShowErrorTask(views, second.imageUrl, second.scrambleSeed, 2), HideViewsTask(views, 1))
        } else {
            pages.leftPage.visibility = View.GONE
            pages.leftPageProgressLayout.visibility = View.GONE
            pages.leftPageFailed.root.visibility = View.GONE
        }
    }

    private fun errorViews(failed: ViewerLoadingImageFailedBinding) =
        ImagePairViews.ErrorViews(failed.root, failed.viewerLoadingFailedSyncButton)
}
