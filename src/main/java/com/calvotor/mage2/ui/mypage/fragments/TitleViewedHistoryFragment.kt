/*
 * Shows the titles the user has viewed. Items can be deleted one at a time by swiping, and a
 * toolbar button clears the whole history after a yes/no dialog. onViewCreated loads the history.
 * When the title list is non-empty it starts observing the viewed-title list through
 * ViewedTitleListObserver and sets up the toolbar button; an empty list switches to the no-history
 * message instead. Clicking an item opens TitleDetailFragment, and removing one deletes it in the
 * view model. Emptying the list, one item at a time or all at once, falls back to the same empty
 * state. Dialog answers return through onActivityResult, keyed by the companion request codes.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentTitleViewedHistoryBinding
import com.calvotor.mage2.ui.common.dialog.CommonDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.mypage.views.SlideToDeleteItemTouchHelperCallback
import com.calvotor.mage2.ui.mypage.views.TitleViewedHistoryRecyclerViewAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.TitleViewedHistoryViewModel
import base.app.core.ui.activity.ToolbarButtonType
import base.app.core.ui.activity.ToolbarRightSideButtonType
import app.shared.core.ui.mypage.history.ViewedTitleListObserver
import app.state.LoadState as ResourceStatus
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import kotlin.reflect.KFunction

class TitleViewedHistoryFragment : CommonFragmentBase() {

    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK

    override val toolbarRightSideButtonType: ToolbarRightSideButtonType = ToolbarRightSideButtonType.HISTORY_DELETE_ALL

    /**
     * Tapping the toolbar button only asks for confirmation; the actual deletion waits for the
     * dialog result in onActivityResult.
     */
    override val onClickToolbarRightSideButton: () -> Unit = ::showDeleteHistoryAllConfirmDialog

    val binding get() = _binding!!
    private var _binding: FragmentTitleViewedHistoryBinding? = null
    private lateinit var viewModel: TitleViewedHistoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTitleViewedHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.registerRecyclerViewForGoToHeadButton(binding.titleViewedHistoryRecyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.let {
            it.setToolbarTitle(resources.getString(R.string.toolbar_title_viewed_title_history))
        }

        // ViewModel.
        viewModel = ViewModelProvider(this, TitleViewedHistoryViewModel.Factory()).get(TitleViewedHistoryViewModel::class.java)
        viewModel.getHistoryIfNotYet()
        // The viewed-title observer is attached only after a non-empty list arrives, and it is
        // given that list. An empty list never attaches it.
        LiveDataExtensions.observeNonNull(viewModel.titleList, viewLifecycleOwner) { histories ->
            if (histories.isEmpty()) {
                showNoHistoryInfo()
            } else {
                LiveDataExtensions.observeNonNull(viewModel.viewedTitleList, viewLifecycleOwner, ViewedTitleListObserver(this, histories))
                // The delete-all button is set up only when history exists; showNoHistoryInfo
                // disables it again.
                setUpToolbarRightSideButton()
            }
        }

        // RecyclerView.
        setUpRecyclerView(view)

        // ===== Send events for measurement ===== //
        sendScreenViewForMeasurement(MeasurementScreen.BROWSEHISTORY_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_BROWSEHIST_TOP)

    }

    private fun setUpRecyclerView(view: View) {
        binding.titleViewedHistoryRecyclerView.apply {
            val rvAdapter = createRecyclerViewAdapter()
            adapter = rvAdapter
            layoutManager = LinearLayoutManager(this@TitleViewedHistoryFragment.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            // swipe to delete,
            val itemTouchHelper = SlideToDeleteItemTouchHelperCallback(0).apply {
                onSwipeCallback = { position ->
                    rvAdapter.remove(position)
                }
            }
            ItemTouchHelper(itemTouchHelper).attachToRecyclerView(this)
        }
    }

    private fun createRecyclerViewAdapter(): TitleViewedHistoryRecyclerViewAdapter {
        return TitleViewedHistoryRecyclerViewAdapter().apply {
            // click item to show title detail.
            onItemClicked = { title_id ->
                // == Send events for measurement ==
                sendEventForMeasurement(
                    MeasurementEvent.BROWSEHIST_TOP_CLICK_TITLE,
                    mutableMapOf("title" to title_id),
                )
                // == Progress ==
                activityInteraction?.let { ai ->
                    val onTitleDetailArguments = Bundle().apply {
                        // The receiver reads these by string key, and a missing key reads back as
                        // the Bundle default of 0, so these key names must match the ones
                        // TitleDetailFragment uses.
                        putInt("title_id", title_id)
                        putInt("episode_id_to_jump_first", -1)
                        putInt("ticket_notice", 0)
                        putInt("transition_source", 0)
                    }
                    val nextFragment = TitleDetailFragment().apply {
                        arguments = onTitleDetailArguments
                    }
                    // Navigation happens only when activityInteraction is non-null; otherwise the
                    // click only records the measurement event.
                    ai.openFragment(nextFragment)
                }
            }
            // delete this title.
            onItemRemoved = { title_id ->
                // == Send events for measurement ==
                sendEventForMeasurement(
                    MeasurementEvent.BROWSEHIST_TOP_CLICK_TITLE_DELETE,
                    mutableMapOf("title" to title_id),
                )
                deleteHistory(title_id)
            }
        }
    }

    private fun getRecyclerViewAdapter(): TitleViewedHistoryRecyclerViewAdapter? {
        return binding.titleViewedHistoryRecyclerView.adapter as? TitleViewedHistoryRecyclerViewAdapter
    }

    /**
     * The view model deletion runs first, and the adapter size is checked after it. A size of 0
     * means the last item is gone, so the cached history is cleared and the empty state is shown.
     * A null adapter or a non-zero size leaves the list as it is.
     */
    fun deleteHistory(title_id: Int) {
        viewModel.deleteHistory(title_id)
        if (getRecyclerViewAdapter()?.dataSet?.size == 0) {
            viewModel.clearHistory()
            showNoHistoryInfo()
        }
    }

    /**
     * deleteHistoryAll returns a LiveData of the request's state. Only SUCCESS clears the history,
     * shows the empty state and opens the done dialog. Any other status is ignored, so the list
     * stays visible and no dialog appears.
     */
    private fun deleteHistoryAllAndReload() {
        // delete all.
        val _viewModel = viewModel.deleteHistoryAll()
        // Each confirmed delete-all adds a fresh observer, and that observer is removed when the
        // view is destroyed.
        LiveDataExtensions.observeNonNull(_viewModel, viewLifecycleOwner) { res ->
            if (res.status == ResourceStatus.SUCCESS) {
                viewModel.clearHistory()
                showNoHistoryInfo()
                // == Send events for measurement ==
                sendEventForMeasurement(MeasurementEvent.BROWSEHIST_TOP_CLICK_DELETE_ALL)
                // The done dialog uses DIALOG_DELETE_DONE, which onActivityResult does not act on,
                // so pressing OK only closes it.
                showDeleteHistoryAllDoneDialog()
            }
        }
    }

    private fun showDeleteHistoryAllConfirmDialog() {
        // The dialog cannot be dismissed without an answer, and passing this fragment with
        // DIALOG_DELETE_CONFIRM routes the answer back to onActivityResult.
        val dialog = CommonDialog.Factory.create(
                this,
                DIALOG_DELETE_CONFIRM,
                resources.getString(R.string.common_dialog_title_confirm),
                resources.getString(R.string.viewed_title_history_dialog_message_delete_confirm),
                cancelable = false,
                dialogType = CommonDialog.DialogType.DIALOG_YES_NO,
        )
        activityInteraction?.requestToShowDialog(dialog)
    }

    private fun showDeleteHistoryAllDoneDialog() {
        val dialog = CommonDialog.Factory.create(
                this,
                DIALOG_DELETE_DONE,
                resources.getString(R.string.common_dialog_title_confirm),
                resources.getString(R.string.viewed_title_history_dialog_message_delete_done),
                cancelable = false,
                dialogType = CommonDialog.DialogType.DIALOG_OK,
        )
        activityInteraction?.requestToShowDialog(dialog)
    }

    /**
     * Besides swapping the list for the message, this also detaches the list from the go-to-head
     * button and disables delete-all, since nothing is left to delete.
     */
    private fun showNoHistoryInfo() {
        binding.noHistoryInformation.visibility = View.VISIBLE
        binding.titleViewedHistoryRecyclerView.visibility = View.GONE
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
        toolbarRightSideButtonEnabled(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a positive answer to the confirm dialog deletes anything; an OK from the done
        // dialog arrives with request code 2 and falls through.
        if (requestCode == DIALOG_DELETE_CONFIRM && resultCode == Activity.RESULT_OK) {
            deleteHistoryAllAndReload()
        }
    }

    /**
     * These request codes tell the two dialogs' results apart in onActivityResult.
     */
    companion object {
        private const val DIALOG_DELETE_CONFIRM = 1
        private const val DIALOG_DELETE_DONE = 2
    }
}
