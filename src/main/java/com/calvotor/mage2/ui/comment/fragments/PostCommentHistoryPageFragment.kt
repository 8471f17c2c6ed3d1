/*
 * Shows one page of episode comment history in a list, in the order given by the sort value the
 * page was created with. newInstance stores the SortType's sortValue in the arguments.
 * onViewCreated fetches the history for that value from a shared CommentViewModel, builds the
 * list, and shows the empty text when nothing came back. Tapping an entry opens
 * TitleDetailFragment for that entry's title and episode. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.calvotor.mage2.ui.comment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewer3.observeOnce

import app.purchase.TransitionSource
import base.app.core.ui.activity.ActivityInteraction
import base.app.core.ui.activity.ToolbarButtonType
import com.calvotor.mage2.databinding.FragmentPostCommentHistoryPageBinding
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.ui.comment.views.adapter.PostCommentHistoryPageAdapter
import com.calvotor.mage2.ui.common.fragments.TabFragmentPageBase
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.CommentViewModel

class PostCommentHistoryPageFragment: TabFragmentPageBase() {
    private var _binding: FragmentPostCommentHistoryPageBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Computed once on first read; a missing arguments bundle or a missing "sort" key both give 0,
     * the POPULARITY value.
     */
    private val sortType by lazy { arguments?.getInt("sort") ?: 0 }

    private lateinit var viewModel: CommentViewModel

    companion object {
        fun newInstance(sort: SortType) = PostCommentHistoryPageFragment().apply {
            arguments = bundleOf("sort" to sort.sortValue)
        }

        /**
         * sortValue, not the ordinal, is what travels through the arguments to
         * getEpisodeCommentHistory.
         */
        enum class SortType(val sortValue: Int) {
            POPULARITY(0),
            NEWEST(1);
        }
    }

    override val toolbarLeftSideButtonType = ToolbarButtonType.BACK

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPostCommentHistoryPageBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the owner from getOrCreateOwner rather than to this
        // fragment, so pages fetching through the same owner get the same instance.
        viewModel = ViewModelProvider(
            CommentViewModel.getOrCreateOwner()
        ).get(CommentViewModel::class.java)

        // A null response becomes an empty array, so the list and the empty text are still set up;
        // the like-time update runs only when at least one entry arrived.
        viewModel.getEpisodeCommentHistory(sortType).observeOnce(viewLifecycleOwner) { response: GetEpisodeCommentHistoryResponse? ->
            val commentHistoryList = response?.commentHistoryList ?: arrayOf()
            initRecyclerView(commentHistoryList)
            if (commentHistoryList.isNotEmpty()) {
                viewModel.ifNeedUpdateLatestLikeTime()
            }
        }
    }

    override fun onTabActive(position: Int) {
        // do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the go-to-head button follows this list
        // only while the page is resumed.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        binding.commentRecyclerView.let {
            activityInteraction?.registerRecyclerViewToGoToHeadButton(
                view = it
            )
        }
    }

    private fun initRecyclerView(commentList: Array<EpisodeCommentHistory>) {
        binding.commentRecyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = PostCommentHistoryPageAdapter(this, commentList)
        // The item supplies title_id and episode_id_to_jump_first, ticket_notice is fixed at 0 and
        // transition_source is TransitionSource.ANY; if the activity is not an ActivityInteraction
        // the tap does nothing.
        adapter.onPostCommentItemClicked = { item ->
            // Open the title detail at the commented episode
            (activity as? ActivityInteraction)?.let { activityInteraction ->
                val transitionSource = TransitionSource.ANY
                val bundle = Bundle()
                bundle.putInt("title_id", item.titleId)
                bundle.putInt("episode_id_to_jump_first", item.episodeId)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", transitionSource.value)
                activityInteraction.transitionFragment(TitleDetailFragment().apply { arguments = bundle })
            }
        }

        binding.commentRecyclerView.adapter = adapter

        // The empty text is only switched on here, so for a non-empty list its visibility comes
        // from the layout.
        if (commentList.isEmpty()) {
            binding.emptyTextView.visibility = View.VISIBLE
        }
    }
}
