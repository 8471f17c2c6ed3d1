package app.main.core.ui.viewer.horizontal.holder.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.common.util.ImageLoader
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.EpisodeViewPage
import app.main.core.ui.viewer.common.view.holder.PageBinder
import com.calvotor.mage2.databinding.ViewerHorizontalPageEpisodeBinding

/**
 * A page of the episode in the horizontal viewer. Pages read right to left: the first page of a
 * landscape pair is the right one, and a single page leaves the left side empty.
 */
class EpisodePageBinder(
    private val adapter: ClickListenerAdapter,
    container: ViewGroup
) : PageBinder<EpisodeViewPage> {
    private val binding = ViewerHorizontalPageEpisodeBinding.inflate(LayoutInflater.from(container.context), container, false)

    override val view: View get() = binding.root

    override fun bind(page: EpisodeViewPage) {
        val pageView = binding.pageView.binding
        ImageLoader.loadImage(pageView.rightPage, page.page.imageUrl, shouldCenterCrop = false)
        val second = page.page2
        pageView.leftPage.visibility = if (second == null) View.GONE else View.VISIBLE
        if (second != null) {
            ImageLoader.loadImage(pageView.leftPage, second.imageUrl, shouldCenterCrop = false)
        }
    }
}
