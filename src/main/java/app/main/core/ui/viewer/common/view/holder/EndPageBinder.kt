/*
 * Inflates the end page layout once per binder and fills it from an EndPage on each bind. Every
 * tap goes to the matching optional callback of the shared ClickListenerAdapter, so a callback
 * left null makes that tap do nothing. The next-episode block is hidden when the page has no next
 * episode.
 */
package app.main.core.ui.viewer.common.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.common.util.ImageLoader
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.EndPage
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.ViewerPageLastBinding

/** The episode's end page: the next episode, the favorite button and sharing. */
class EndPageBinder(
    private val adapter: ClickListenerAdapter,
    container: ViewGroup
) : PageBinder<EndPage> {
    private val binding = ViewerPageLastBinding.inflate(LayoutInflater.from(container.context), container, false)

    override val view: View get() = binding.root

    override fun bind(page: EndPage) {
        val next = binding.viewerNextEpisodeButton
        val nextEpisode = page.nextEpisode
        // Visibility is set on both branches so the block follows the current page. When it is
        // hidden, the text and image keep whatever they held before, unseen while GONE.
        next.root.visibility = if (nextEpisode == null) View.GONE else View.VISIBLE
        if (nextEpisode != null) {
            next.lastPageNextEpisodeText.text = nextEpisode.episodeName
            ImageLoader.loadImage(next.lastPageNextEpisodeImage, nextEpisode.thumbnailImageUrl)
        }
        // This callback takes no argument, so the tap carries no episode of its own, and the
        // listener is set even while the block is hidden.
        next.lastPageButton.setOnClickListener { adapter.onNextButtonClicked?.invoke() }

        // isFavorite is read only here, so after a favorite tap the label changes only when bind
        // runs again with the updated page.
        binding.viewerFavoriteButton.setText(
            if (page.isFavorite) R.string.viewer_already_favorite else R.string.viewer_last_page_trial_favorite_button
        )
        binding.viewerFavoriteButton.setOnClickListener { adapter.onFavoriteButtonClicked?.invoke() }
        binding.viewerShareButton.setOnClickListener { adapter.onShareButtonClicked?.invoke() }
    }
}
