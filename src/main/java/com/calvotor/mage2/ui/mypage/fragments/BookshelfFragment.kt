/*
 * Shows the user's titles as a sortable vertical list that behaves differently offline and online,
 * chosen from a startup flag read once when the fragment is built. onCreate builds the sort
 * options and view models and clears any held titles. onViewCreated then wires the list, the sort
 * button and the title observer, and requests the first page. Each sort change drops the adapter,
 * clears the view model's titles and requests again from the start, while the adapter asks for
 * further pages itself. The toolbar's delete button opens a yes/no dialog whose OK result,
 * arriving in onActivityResult, deletes local episodes and then shows a completion dialog.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentBookshelfBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.dialog.CommonDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout
import com.calvotor.mage2.ui.mypage.views.BookshelfTitleRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.BookshelfViewModel
import com.calvotor.mage2.viewmodels.OfflineDownloadViewModel
import lib.core.app.data.model.TitleSortType
import app.state.LoadState as ResourceStatus
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarButtonType
import base.app.core.ui.activity.ToolbarRightSideButtonType
import lib.core.app.util.ScreenTracking
import app.bookshelf.BookshelfFragment as BookshelfEpisodeFragment

class BookshelfFragment : CommonFragmentBase() {
    private var _binding: FragmentBookshelfBinding? = null
    private val binding: FragmentBookshelfBinding get() = _binding!!

    /**
     * Read once at construction; because it is a val, the toolbar, sort list and paging choices
     * below never change for an existing instance.
     */
    private val isOffline = MageApplication.mageApplication.startupController.isOffline
    override val toolbarLeftSideButtonType = if (isOffline) ToolbarButtonType.CLOSE else ToolbarButtonType.BACK
    override val toolbarRightSideButtonType = ToolbarRightSideButtonType.DELETE_LOCAL_MAGAZINE
    override val onClickToolbarRightSideButton: () -> Unit = { confirmDeleteEpisode() }
    override val isShowBottomNavigation = !isOffline

    private lateinit var viewModel: BookshelfViewModel
    private lateinit var offlineViewModel: OfflineDownloadViewModel

    private var titleAdapter: BookshelfTitleRecyclerViewAdapter? = null

    /**
     * Must match a sortId in titleSortTypes, or the sort button at setUpSortButton gets no current
     * selection; both defaults appear in their mode's list.
     */
    private var currentTitleSort = if (isOffline) TitleSortType.DL_DATE_DESC else TitleSortType.PURCHASED_DATE_DESC
    private var titleSortTypes: List<CommonSortButtonLayout.SortType> = emptyList()

    companion object {
        private const val REQUEST_CODE_DELETE_CONFIRM_DIALOG = 1
        private const val REQUEST_CODE_DELETE_COMPLETE_DIALOG = 2
    }

    /**
     * Only the confirm dialog's OK result acts; the completion dialog's request code falls through
     * with no effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_DELETE_CONFIRM_DIALOG -> if (resultCode == Activity.RESULT_OK) deleteLocalEpisodeAll()
        }
    }

    private fun confirmDeleteEpisode() {
        // Suspended is set in onPause and cleared in onResume, so taps on the delete button while
        // paused open no dialog.
        if (ScreenTracking.isSuspended()) {
            return
        }
        val dialog = CommonDialog.Factory.create(
            this,
            REQUEST_CODE_DELETE_CONFIRM_DIALOG,
            R.string.common_dialog_title_confirm,
            R.string.bookshelf_dialog_message_delete_dl_data_confirm,
            dialogType = CommonDialog.DialogType.DIALOG_YES_NO
        )
        activityInteraction?.requestToShowDialog(dialog)
    }

    private fun deleteLocalEpisodeAll() {
        // Observed with the view's lifecycle so the dialog is never shown after the view is gone;
        // any status other than SUCCESS shows nothing.
        LiveDataExtensions.observeNonNull(offlineViewModel.deleteLocalEpisodeAll(requireContext()), viewLifecycleOwner) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                val dialog = CommonDialog.Factory.create(
                    this,
                    REQUEST_CODE_DELETE_COMPLETE_DIALOG,
                    R.string.common_dialog_title_confirm,
                    R.string.bookshelf_dialog_message_delete_dl_data_complete
                )
                activityInteraction?.requestToShowDialog(dialog)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses resources, so it runs here in onCreate, before setUpSortButton reads the list in
        // onViewCreated.
        createSortTypes()

        viewModel = ViewModelProvider(this, BookshelfViewModel.Factory(MageApplication.mageApplication, isOffline)).get(BookshelfViewModel::class.java)
        offlineViewModel = ViewModelProvider(this, OfflineDownloadViewModel.Factory()).get(OfflineDownloadViewModel::class.java)

        // The view model is scoped to this fragment, so titles kept from an earlier instance are
        // dropped before the first request.
        viewModel.clearTitles()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBookshelfBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter outlives each view and is released only here, while the view drops its
        // reference in onDestroyView.
        titleAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is cleared, so the recycler view does not keep
        // the adapter past the view's life.
        binding.bookshelfTitleRecyclerView.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
        ScreenTracking.setSuspended(true)
    }

    override fun onResume() {
        super.onResume()
        ScreenTracking.setSuspended(false)
        hideToolbarRightSideButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(resources.getString(R.string.toolbar_title_bookshelf))
        setUpRecyclerView()
        setUpSortButton()
        // Registered before refreshTitleList so the first page's result reaches the observer.
        LiveDataExtensions.observeNonNull(viewModel.titleListLiveData, viewLifecycleOwner, titleObserver)
        refreshTitleList()

        sendScreenViewForMeasurement(MeasurementScreen.PURCHASED_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_PURCHASED_TOP)
    }

    private fun hideNoBookInfo() {
        binding.noBooksInformation.visibility = View.GONE
    }

    private fun showNoBookInfo() {
        binding.noBooksInformation.visibility = View.VISIBLE
    }

    private fun createSortTypes() {
        // Each sortId is the enum ordinal, which setUpSortButton maps back with values(); picking
        // the ABC entry gives ABC_ORDER.ordinal, and values()[that] yields ABC_ORDER again.
        // Offline mode offers only the two download-date orders.
        titleSortTypes = if (isOffline) listOf(
            CommonSortButtonLayout.SortType(
                resources.getString(R.string.bookshelf_sort_title_dl_date_desc),
                TitleSortType.DL_DATE_DESC.ordinal,
                R.drawable.icon_filter
            ),
            CommonSortButtonLayout.SortType(
                resources.getString(R.string.bookshelf_sort_title_dl_date_asc),
                TitleSortType.DL_DATE_ASC.ordinal,
                R.drawable.icon_filter
            )
        ) else listOf(
            CommonSortButtonLayout.SortType(
                resources.getString(R.string.bookshelf_sort_title_purchased_date_desc),
                TitleSortType.PURCHASED_DATE_DESC.ordinal,
                R.drawable.icon_sort
            ),
            CommonSortButtonLayout.SortType(
                resources.getString(R.string.bookshelf_sort_title_purchased_date_asc),
                TitleSortType.PURCHASED_DATE_ASC.ordinal,
                R.drawable.icon_sort
            ),
            CommonSortButtonLayout.SortType(
                resources.getString(R.string.bookshelf_sort_title_abc_order),
                TitleSortType.ABC_ORDER.ordinal,
                R.drawable.icon_sort
            ),
            CommonSortButtonLayout.SortType(
                resources.getString(R.string.bookshelf_sort_title_dl_date_desc),
                TitleSortType.DL_DATE_DESC.ordinal,
                R.drawable.icon_filter
            ),
            CommonSortButtonLayout.SortType(
                resources.getString(R.string.bookshelf_sort_title_dl_date_asc),
                TitleSortType.DL_DATE_ASC.ordinal,
                R.drawable.icon_filter
            )
        )
    }

    private fun setUpSortButton() {
        val commonSortButtonLayout = binding.bookshelfSortButton.commonSortButtonLayout
        commonSortButtonLayout.sortTypes = titleSortTypes
        commonSortButtonLayout.currentSortType = titleSortTypes.firstOrNull { it.sortId == currentTitleSort.ordinal }
        commonSortButtonLayout.setOnSortTypeChanged {
            // Relies on sortId being a valid TitleSortType ordinal, which createSortTypes ensures.
            currentTitleSort = TitleSortType.values()[it.sortId]
            refreshTitleList()
        }
    }

    /**
     * An empty list only reveals the no-books view and leaves the adapter's data and the list's
     * visibility as they were.
     */
    private val titleObserver: (List<Title>) -> Unit = { titles ->
        when {
            titles.isEmpty() -> showNoBookInfo()
            else -> {
                titleAdapter?.dataSet = titles
                binding.bookshelfTitleRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun getOrCreateTitleAdapter(): BookshelfTitleRecyclerViewAdapter {
        return titleAdapter ?: BookshelfTitleRecyclerViewAdapter().also {
            // Later pages pass !isOffline as the second argument, whereas refreshTitleList always
            // passes true for the first page.
            it.onLoadMoreNeeded = { viewModel.getTitles(currentTitleSort, !isOffline) }
            it.loadMoreTriggerBottomPosition = 20
            it.loadMoreTriggerMinItemCount = 100
            // Passes the title's id, name and author to the episode fragment under these bundle
            // keys.
            it.onItemClicked = { titleId, titleName, author ->
                activityInteraction?.let { interaction ->
                    val bundle = Bundle()
                    bundle.putInt("title_id", titleId)
                    bundle.putString("title_name", titleName)
                    bundle.putString("author", author)
                    val fragment = BookshelfEpisodeFragment()
                    fragment.arguments = bundle
                    // Opens the episode list of the tapped title
                    interaction.addFragment(fragment)
                }
            }
            titleAdapter = it
        }
    }

    private fun refreshTitleList() {
        hideNoBookInfo()
        viewModel.clearTitles()
        // Clearing the field forces getOrCreateTitleAdapter to build a fresh adapter, so rows from
        // the previous sort are not shown under the new one.
        titleAdapter = null
        binding.bookshelfTitleRecyclerView.adapter = getOrCreateTitleAdapter()
        viewModel.getTitles(currentTitleSort, true)
    }

    private fun setUpRecyclerView() {
        binding.bookshelfTitleRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.bookshelfTitleRecyclerView.setHasFixedSize(true)
        // On first view creation this adapter is replaced right away, since onViewCreated then
        // calls refreshTitleList.
        binding.bookshelfTitleRecyclerView.adapter = getOrCreateTitleAdapter()
    }

    /**
     * Ignores the uri and always returns a new bookshelf fragment.
     */
    class UriFragmentFactory : FragmentFactory {
        override fun createFragment(uri: Uri): CommonFragmentBase {
            return BookshelfFragment()
        }
    }
}
