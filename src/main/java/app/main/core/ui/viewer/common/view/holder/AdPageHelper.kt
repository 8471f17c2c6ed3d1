package app.main.core.ui.viewer.common.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.common.util.ImageLoader
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.AdPage
import com.calvotor.mage2.databinding.ViewerPageAdBinding

/**
 * An ad page: its image and button. The button reports the ad's id, a tap on the image the ad's
 * link. [viewType] is the item's type in the vertical viewer's list (1, 8 or 9).
 */
class AdPageHelper(
    private val adapter: ClickListenerAdapter,
    container: ViewGroup,
    val viewType: Int
) : PageBinder<AdPage> {
    /** The horizontal viewer's ad page, which comes with the ad's link positions. */
    constructor(adapter: ClickListenerAdapter, container: ViewGroup, imageLinkPositionList: Array<Int>) :
        this(adapter, container, 1)

    private val binding = ViewerPageAdBinding.inflate(LayoutInflater.from(container.context), container, false)

    override val view: View get() = binding.root

    override fun bind(page: AdPage) {
        ImageLoader.loadImage(binding.viewerAdImage, page.imageUrl)
        binding.viewerAdButton.text = page.buttonText
        binding.viewerAdButton.setOnClickListener { adapter.onAdButtonClicked?.invoke(page.adId) }
        binding.viewerAdImage.setOnClickListener { adapter.onAdLinkButtonClicked?.invoke(page.adId, page.url) }
    }
}
