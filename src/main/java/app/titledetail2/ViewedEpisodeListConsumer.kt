/*
 * Runs each time the viewed-episode records emit, and rebuilds the episode list screen from the
 * loaded episodes. It needs fragment.binding to be set. It syncs the sort toggles, sorts the
 * episodes and installs a new layout manager and EpisodeListAdapter. It then performs any one-time
 * jump, publishes the wrapped adapter and selectedIndex for EpisodeListComposable, and wires the
 * episode and sort clicks. Finally it swaps the scroll listener and sets the visibility of the
 * bulk purchase button.
 */
package app.titledetail2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.DispatchLambda
import app.comparator.IconIdComparator
import app.imageload.ImageUtils
import app.magazine.ui.TitleListAction
import app.sort.SortOrder
import app.ui.titledetail.EpisodeListAdapter
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode

class ViewedEpisodeListConsumer(val fragment: EpisodeListFragment, val episodeList: List<Episode>):(List<ViewedEpisode>) -> Unit{
    override fun invoke(viewedEpisodeList: List<ViewedEpisode>) {
        val binding = fragment.binding!!
        // The tags let the loop below match each sort view to the current order. If no order is
        // set yet, ASC is used.
        binding.episodeListForTitleDetailSortOrderFirstText.tag = SortOrder.ASC
        binding.episodeListForTitleDetailSortOrderLatestText.tag = SortOrder.DESC
        val selectedOrder = fragment.viewModel.sortOrder.value ?: SortOrder.ASC
        for(s in fragment.sortViews){
            s.isChecked = s.tag == selectedOrder
        }
        // ASC sorts with IconIdComparator(5); any other order sorts with IconIdComparator(6).
        val sortedEpisodes = episodeList.sortedWith(
            if(selectedOrder == SortOrder.ASC) IconIdComparator(5)
            else IconIdComparator(6)
        )
        val layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
        binding.episodeListForTitleDetailRecyclerView.layoutManager = layoutManager
        // The latest paid ids arrive as IntArray? and are boxed with toTypedArray for the adapter.
        // The latest free id comes from argument kind 1.
        val episodeListAdapter = EpisodeListAdapter(
            fragment.viewLifecycleOwner,
            sortedEpisodes,
            (EpisodeListArgumentProvider(fragment, 2)() as IntArray?)?.toTypedArray(),
            EpisodeListArgumentProvider(fragment, 1)() as Int?,
            viewedEpisodeList
        )
        binding.episodeListForTitleDetailRecyclerView.adapter = episodeListAdapter
        if ((fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1) != -1) {
            fragment.scrollToEpisode(
                fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1,
                false,
                episodeListAdapter
            )
            // Resetting the argument to -1 makes the jump happen only once, so later emissions do
            // not move the list back to that episode.
            fragment.arguments?.putInt("episode_id_to_jump_first", -1)
        }
        fragment.adapter = DispatchLambda(
            8,
            fragment,
            episodeListAdapter
        )
        // The first scroll item with bonus points, or -1 if there is none. EpisodeListComposable
        // animates only for values from 0 up.
        fragment.viewModel.selectedIndex.value =
            (fragment.viewModel.scrollItems.firstOrNull { (it as Episode).bonusPoint > 0 } as Episode?)?.episodeId
                ?: -1
        // This reads back the same adapter instance that was just set on the RecyclerView.
        val episodeListAdapter2 =
            binding.episodeListForTitleDetailRecyclerView.adapter as EpisodeListAdapter
        episodeListAdapter2.episodeListener = EpisodeListCallback(fragment, 0)
        for (s in fragment.sortViews) {
            // Each sort view gets a click action that passes itself and the current adapter to
            // TitleListAction.
            ImageUtils.setOnClickAction(s) {
                TitleListAction(
                    5,
                    s,
                    fragment,
                    episodeListAdapter2
                ).invoke()
            }
        }
        // The previous listener is removed first, so repeated emissions leave only one
        // EpisodeScrollListener updating the scroll state.
        fragment.scrollListener?.let { binding.episodeListForTitleDetailRecyclerView.removeOnScrollListener(it) }
        val newScrollListener = EpisodeScrollListener(
            fragment
        )
        fragment.scrollListener = newScrollListener
        binding.episodeListForTitleDetailRecyclerView.addOnScrollListener(
            newScrollListener
        )
        // The button is shown only when at least one episode has badge 1. INVISIBLE keeps its
        // layout space when it is hidden.
        binding.episodeListForTitleDetailEvdaNorButton.visibility =
            if (episodeList.filter { it.badge == 1 }
                    .isEmpty()
            ) View.INVISIBLE else View.VISIBLE
    }
}
