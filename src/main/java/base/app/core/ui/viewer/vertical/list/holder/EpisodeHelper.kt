package base.app.core.ui.viewer.vertical.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.view.holder.ViewerHolderHelper
import com.calvotor.mage2.databinding.ViewerVerticalPageEpisodeBinding

/** A page of the episode in the vertical viewer: its image, the progress while it loads and the failure view. */
class EpisodeHelper(
    private val adapter: ClickListenerAdapter,
    parent: ViewGroup
) : ViewerHolderHelper {
    val binding = ViewerVerticalPageEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override val containerView: View get() = binding.root
}
