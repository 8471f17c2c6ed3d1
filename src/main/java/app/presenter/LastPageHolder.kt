package app.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import app.comic.model.FavoriteState
import app.viewer2.adapter.ViewerAdapter
import app.viewer.model.LastPageItem
import app.viewer3.ViewerPageLastBinding
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class LastPageHolder(
    adapter: ViewerAdapter,
    parent: ViewGroup,
    item: LastPageItem?,
    val isLast: Boolean
) :
    ViewerPageHolder(adapter) {
    override val layoutId = R.layout.viewer_page_last

    val binding: ViewerPageLastBinding

    init {
        inflateView(parent)
        val view = itemView
        val layout = view as CommonViewerItemLayout
        // A missing compose view aborts construction, and the message names its resource.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.viewer_page_last_compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.viewer_page_last_compose_view)
            )
        binding = ViewerPageLastBinding(layout, composeView)
        // The layout's favorite button adds the title to the favorites (ViewerLambda 9).
        layout.requireViewById<View>(R.id.viewerFavoriteButton).setOnClickListener { (adapter as ViewerAdapter).onFavoriteButtonClicked?.invoke() }

        // A null item leaves the compose view empty until bindPage is called.
        item?.let {
            bindPage(item)
        }
    }

    fun bindPage(page: LastPageItem) {
        // The favorite button names the title's state, as the trial page's FavoriteButton does.
        itemView.requireViewById<TextView>(R.id.viewerFavoriteButton).setText(
            if (page.favoriteStatus == FavoriteState.FAVORITE) R.string.viewer_already_favorite else R.string.viewer_favorite)
        // The compose content draws the next volume or episode and the share button, and a trial's end its own
        // favorite button: the layout's (EndPageBinder's) are hidden, so that the content has their room.
        itemView.requireViewById<View>(R.id.viewerNextEpisodeButton).visibility = View.GONE
        itemView.requireViewById<View>(R.id.viewerShareButton).visibility = View.GONE
        itemView.requireViewById<View>(R.id.viewerFavoriteButton).visibility = if (page.isTrial && page.episodeDetail != null) View.GONE else View.VISIBLE
        // Each call replaces the previous content. The click handler casts adapter to
        // ViewerAdapter.
        binding.composeView.setContent {
            LastPageContent(page, adapter as ViewerAdapter)
        }
    }
}
