package app.main.core.ui.viewer.common.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.comic.model.ScrollDirection
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.MaxAdPage
import com.calvotor.mage2.databinding.ViewerPageMaxAdViewBinding

/** A MAX (MREC) ad page: the loaded ad view, or the placeholder image while no ad has loaded. */
class MaxAdPageBinder(
    private val adapter: ClickListenerAdapter,
    container: ViewGroup
) : PageBinder<MaxAdPage> {
    private val binding = ViewerPageMaxAdViewBinding.inflate(LayoutInflater.from(container.context), container, false)

    override val view: View get() = binding.root

    private var detachObserver: (() -> Unit)? = null

    /** Binds [page] now and each time its ad view's load result changes while [owner] lives. */
    fun bind(owner: LifecycleOwner, page: MaxAdPage, orientation: ScrollDirection) {
        detachObserver?.invoke()
        val loadedData = page.maxAdViewLoaded
        val observer = Observer<Any?> { bind(page) }
        loadedData.observe(owner, observer)
        detachObserver = { loadedData.removeObserver(observer) }
    }

    override fun bind(page: MaxAdPage) {
        val loaded = page.maxAdViewLoaded.value == true
        binding.viewerPageMaxAdViewAlterImage.visibility = if (loaded) View.GONE else View.VISIBLE
        if (loaded && page.maxAdView.parent !== binding.viewerPageMaxAdViewConstraintLayout) {
            // An ad view has one parent: it moves here from the page that showed it before.
            (page.maxAdView.parent as? ViewGroup)?.removeView(page.maxAdView)
            binding.viewerPageMaxAdViewConstraintLayout.addView(page.maxAdView)
        }
        page.maxAdView.visibility = if (loaded) View.VISIBLE else View.GONE
    }
}
