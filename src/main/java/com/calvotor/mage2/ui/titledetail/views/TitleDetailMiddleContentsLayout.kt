/*
 * Drives the middle of a title detail screen: the bulk buy button, the "show all episodes" area,
 * the episode list and a help area. The binding is made when inflation finishes, so setup and the
 * click setters work only on an inflated layout. setup connects view model values to view state,
 * and the click setters may come before or after it because the episode callback is stored and
 * also passed to the current adapter.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.TitleDetailMiddleContentsBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.TitleDetailViewModel2
import com.calvotor.mage2.viewmodels.TitleDetailViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode

class TitleDetailMiddleContentsLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(
    context, attrs, 0
) {

    private var _binding: TitleDetailMiddleContentsBinding? = null
    private val binding: TitleDetailMiddleContentsBinding
        get() = _binding!!
    private var onEpisodeClicked: ((Episode) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bound after inflation so that every later method can reach the children; calling them on
        // a view built in code throws.
        _binding = TitleDetailMiddleContentsBinding.bind(this)
    }

    /**
     * Hides the bulk buy button and the "show all episodes" area as the title's episodes decide,
     * and lists the displayed episodes: the list's adapter reads them once, so each new list (or
     * viewed list) gets a new adapter.
     */
    fun setup(lifecycleOwner: LifecycleOwner, viewModel: TitleDetailViewModel) {
        viewModel.isHiddenEvdaNor.observe(lifecycleOwner) { binding.evdaNorButton.isGone = it }
        viewModel.isHiddenShowAllEpisode.observe(lifecycleOwner) { binding.showAllEpisodeArea.isGone = it }
        binding.episodeRecyclerView.layoutManager = LinearLayoutManager(context)
        // One observer is shared by both lists, so a change to the displayed or the viewed
        // episodes creates a new adapter that reads the view model again. Each new adapter
        // receives the stored episode callback.
        val showEpisodes = Observer<Any?> {
            binding.episodeRecyclerView.adapter = TitleDetailEpisodeListRecyclerViewAdapter(lifecycleOwner, viewModel)
                .also { it.onEpisodeClicked = onEpisodeClicked }
        }
        viewModel.displayEpisodeList.observe(lifecycleOwner, showEpisodes)
        viewModel.viewedEpisodeList.observe(lifecycleOwner, showEpisodes)
    }

    /**
     * Updates the current adapter too, so a callback set after setup still reaches a list that is
     * already shown.
     */
    fun setOnEpisodeClicked(callback: ((Episode) -> Unit)?) {
        onEpisodeClicked = callback
        (binding.episodeRecyclerView.adapter as? TitleDetailEpisodeListRecyclerViewAdapter)?.onEpisodeClicked = callback
    }


    fun setOnEvdaNorButtonClicked(callback: (() -> Unit)?) {
        binding.evdaNorButton.setOnClickListener { callback?.invoke() }
    }


    fun setOnAllEpisodeShowAreaClicked(callback: (() -> Unit)?) {
        binding.showAllEpisodeArea.setOnClickListener { callback?.invoke() }
    }


    fun setOnTicketHelpAreaClicked(callback: (() -> Unit)?) {
        binding.ticketHelpArea.setOnClickListener { callback?.invoke() }
    }

    /**
     * Picks between the plain and the restricted "show all" presentation when there is no rental
     * list, or shows the rental count when there is.
     */
    private fun setupLowerBottomView(viewModel: TitleDetailViewModel2) {
        val rentingList = viewModel.rentalData.value as List<*>?

        if (rentingList == null) {
            val isSorted = viewModel.exposedSortedEpisodeLiveData.value
            val isPending = viewModel.exposedPendingLiveData.value
            // A null flag is not false, so it counts as sorted in the second case. Example: sorted
            // unknown and pending false hide the text and show the restriction image, while
            // pending unknown hides both.
            val notSortedNotPending = isSorted == false && isPending == false
            val sortedNotPending = isSorted != false && isPending == false
            val sortedAndPending = isSorted == true && isPending == true

            binding.showAllEpisodeTextView.isVisible = notSortedNotPending
            binding.showAllEpisodeRestrictionImageView.isVisible = sortedNotPending || sortedAndPending
            // In this case the text and the rental count are left unchanged.
            return
        }

        // Formats the rental count into the button string. For example, three rentals give the
        // string with 3 filled in. The text view's visibility is not changed on this path.
        val showAllEpisodeText = resources
            .getString(R.string.title_detail_show_all_episode_Button)
            .format(rentingList.size)
        binding.showAllEpisodeRestrictionImageView.isGone = true
        binding.showAllEpisodeTextView.let {
            it.text = showAllEpisodeText
        }
    }
}
