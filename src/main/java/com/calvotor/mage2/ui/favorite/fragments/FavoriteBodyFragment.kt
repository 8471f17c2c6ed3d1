/*
 * Shows the user's favorite titles in a swipe-to-delete list that can be filtered by sort mode,
 * with a timed undo banner for the last deletion and a popup for support state. The adapter is
 * built from viewModel.favoriteList and kept in a field, so it outlives the view and is reattached
 * when the view is recreated. Each time an adapter is attached or rebuilt, setupRecyclerView
 * rewires the swipe helper, the sort buttons and the click handlers to that adapter, then loads
 * last-viewed data into it. A deletion records a title id in the ViewModel, and a timer or view
 * teardown flushes it unless undo is pressed first.
 */
package com.calvotor.mage2.ui.favorite.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentFavoriteBodyBinding
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.ui.common.dialog.SimpleOkDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.favorite.views.layouts.adapter.FavoriteBodyRecyclerViewAdapter
import com.calvotor.mage2.ui.favorite.views.layouts.adapter.FavoriteBodyRecyclerViewAdapter.SortMode
import com.calvotor.mage2.ui.mypage.views.SlideToDeleteItemTouchHelperCallback
import com.calvotor.mage2.viewmodels.FavoriteViewModel
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.ReadStatus as LastViewedTitle
import base.app.core.ui.activity.ActivityInteraction
import base.app.core.ui.activity.ToolbarRightSideButtonType
import common.lib.app.ui.favorite.listener.ItemRemovedListener
import common.lib.app.state.FavoriteListCache
import common.lib.app.state.SupportPopupState
import app.purchase.TransitionSource
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FavoriteBodyFragment : CommonFragmentBase() {

    private var _binding: FragmentFavoriteBodyBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; any access outside that window
     * throws because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Survives view recreation because it lives on the fragment. It is applied to each new
     * adapter, highlights one sort button and picks the measurement screen and event.
     */
    var currentSortMode = SortMode.ALL

    lateinit var viewModel: FavoriteViewModel
    /**
     * Kept across view recreation so the else branch in onViewCreated can reattach the same
     * adapter instead of building a new one.
     */
    private var fragmentAdapter: FavoriteBodyRecyclerViewAdapter? = null
    /**
     * Held so the previous helper can be detached before a new one is attached in
     * setupRecyclerView.
     */
    private var swipeTouchHelper: ItemTouchHelper? = null
    /**
     * Pending delayed flush of the deleted title id; it is cancelled and replaced whenever a new
     * non-null id arrives.
     */
    private var flushJob: Job? = null

    companion object {
        /**
         * Request key shared by the support dialog and its fragment result listener, so both must
         * use this same constant.
         */
        private const val DIALOG_EXECUTE_SUPPORT = "okDialogexecuteSupport"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteBodyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A deletion still waiting for undo is flushed here when the view is torn down, before the
        // binding goes away.
        viewModel.flushDeletedTitleId()
        // Unhooks the RecyclerView from the retained adapter, so the adapter kept in
        // fragmentAdapter does not hold on to the destroyed view.
        binding.favoriteBodyRecyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(FavoriteViewModel::class.java)

        // First view for this fragment instance builds the adapter from the data; a recreated view
        // reuses the stored one.
        if (fragmentAdapter == null) {
            LiveDataExtensions.observeNonNull(viewModel.favoriteList, viewLifecycleOwner) {
                // Every emission in this branch creates a fresh adapter over copies of both lists,
                // so the adapter's mutable list is separate from the ViewModel's data.
                binding.favoriteBodyRecyclerView.adapter = FavoriteBodyRecyclerViewAdapter(
                    it.favoriteTitleList.toMutableList(),
                    it.titleList.toList()
                )
                fragmentAdapter =
                    binding.favoriteBodyRecyclerView.adapter as FavoriteBodyRecyclerViewAdapter
                fragmentAdapter?.changeSortMode(currentSortMode)
                // Needed after each new adapter, because the swipe and click lambdas capture the
                // adapter instance they were created for.
                setupRecyclerView()
                FavoriteListCache.update(it.favoriteTitleList.toList())
            }
        } else {
            // Reattaches the retained adapter first, so refreshFavorite below updates the list
            // that is on screen.
            binding.favoriteBodyRecyclerView.adapter = fragmentAdapter
            LiveDataExtensions.observeNonNull(viewModel.favoriteList, viewLifecycleOwner) {
                fragmentAdapter?.refreshFavorite(it.favoriteTitleList.toMutableList(), it.titleList.toList())
                setupRecyclerView()
                FavoriteListCache.update(it.favoriteTitleList.toList())
            }
        }
        binding.favoriteBodyRecyclerView.setEmptyView(binding.favoriteNotFound)
        binding.favoriteBodyRecyclerView.layoutManager = LinearLayoutManager(context)

        // Pull to refresh flushes any pending deletion and then starts observing the loading
        // LiveData.
        binding.favoriteBodySwipeRefresh.setOnRefreshListener {
            viewModel.flushDeletedTitleId()

            // A new observer is registered on every pull. Only a SUCCESS with data updates the
            // list. When no adapter is attached, setupRecyclerView still runs so last-viewed data
            // is loaded.
            LiveDataExtensions.observe(viewModel.favoriteListLoadingLiveData, viewLifecycleOwner) {
                if (it.status == ResourceStatus.SUCCESS) {
                    it.data?.let { response ->
                        if (binding.favoriteBodyRecyclerView.adapter != null) {
                            (binding.favoriteBodyRecyclerView.adapter as? FavoriteBodyRecyclerViewAdapter)?.refreshFavorite(
                                response.favoriteTitleList.toMutableList(),
                                response.titleList.toList()
                            )
                            FavoriteListCache.update(response.favoriteTitleList.toList())
                        } else {
                            setupRecyclerView()
                        }
                    }
                }
                // Runs for every emission whatever its status, so the first emission, even a
                // non-SUCCESS one, stops the refresh spinner.
                binding.favoriteBodySwipeRefresh.isRefreshing = false
            }
        }

        setupFavoriteDeletedNotification()
        // A null id hides the undo banner and a non-null id shows it and restarts the countdown.
        viewModel.deletedTitleId.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.favoriteDeletedNotificationGroup.visibility = View.GONE
            } else {
                binding.favoriteDeletedNotificationGroup.visibility = View.VISIBLE

                flushJob?.cancel()
                // Example: delete at 0 s, delete again at 2 s; the first job is cancelled and the
                // flush happens at 5 s. The launchWhenStarted block suspends while the fragment is
                // below STARTED.
                flushJob = lifecycleScope.launchWhenStarted {
                    delay(3000)
                    viewModel.flushDeletedTitleId()
                }
            }
        }

        // The dialog is shown only while the popup data is not marked dismissed.
        LiveDataExtensions.observeNonNull(SupportPopupState.popupData, viewLifecycleOwner) { popupData ->
            if (!popupData.isDismissed) {
                val title = getString(R.string.common_supported_title)
                // episodeType picks the message; any value other than 1 uses the generic episode
                // message.
                val message = when (popupData.episodeType) {
                    // 1 marks an original episode
                    1 ->
                        getString(R.string.common_supported_original_episode_message)
                    else -> getString(R.string.common_supported_episode_message)
                }

                showDialogExtension(
                    SimpleOkDialog.newInstance(
                        DIALOG_EXECUTE_SUPPORT, title, message
                    )
                )
            }
        }
        // Pressing OK in the dialog posts the dismiss event and then clears the shared popup
        // state.
        setFragmentResultListener(DIALOG_EXECUTE_SUPPORT) { _, _ ->
            SupportPopupState.dismissEvent.postValue(Unit)
            SupportPopupState.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers the list with the activity's go-to-head button.
        activityInteraction?.let { activityInteraction ->
            activityInteraction.registerRecyclerViewToGoToHeadButton(binding.favoriteBodyRecyclerView)
        }
        activityInteraction?.setToolbarRightSideButtonType(ToolbarRightSideButtonType.TITLE_SEARCH)
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.setToolbarRightSideButtonType(ToolbarRightSideButtonType.TITLE_SEARCH)
    }

    /**
     * Exhaustive over the four sort modes; each sends a matching screen view and event.
     */
    private fun sendMeasurementInfo() = when (currentSortMode) {
        SortMode.ALL -> {
            sendScreenViewForMeasurement(MeasurementScreen.FAV_ALL)
            sendEventForMeasurement(MeasurementEvent.SV_FAV_ALL)
        }
        SortMode.FREE -> {
            sendScreenViewForMeasurement(MeasurementScreen.FAV_FREE)
            sendEventForMeasurement(MeasurementEvent.SV_FAV_FREE)
        }
        SortMode.CHARGED -> {
            sendScreenViewForMeasurement(MeasurementScreen.FAV_CHARGED)
            sendEventForMeasurement(MeasurementEvent.SV_FAV_CHARGED)
        }
        SortMode.PAID -> {
            sendScreenViewForMeasurement(MeasurementScreen.FAV_PAID)
            sendEventForMeasurement(MeasurementEvent.SV_FAV_PAID)
        }
    }

    /**
     * Loads last-viewed records from the database on the IO dispatcher and hands them to whichever
     * adapter is attached when they arrive. Each call starts a new query and adds a new observer.
     */
    private fun setLastViewedListForAdapter() {
        // Uses the first component of the getDatabase result, cast to PersistentDatabase.
        val db = (DatabaseProvider.getDatabase(requireContext()).first as PersistentDatabase)
        val lastViewedTitlesLiveData = MutableLiveData<Resource<List<LastViewedTitle>>>()
        // The LOADING value carries null data, which the map and null check below drop, so only
        // the SUCCESS list reaches the adapter.
        lastViewedTitlesLiveData.postValue(Resource(ResourceStatus.LOADING, null, null))
        this@FavoriteBodyFragment.lifecycleScope.launch(Dispatchers.IO) {
            val lastViewedTitles = db.titleDetailLastViewedDao().load()
            lastViewedTitlesLiveData.postValue(Resource(ResourceStatus.SUCCESS, lastViewedTitles, null))
        }
        // The adapter is looked up when the value arrives, not when the query starts, so a rebuilt
        // adapter still gets the list.
        LiveDataExtensions.observeNonNull(lastViewedTitlesLiveData.map { it.data }, viewLifecycleOwner) { list ->
            if (list != null) {
                (binding.favoriteBodyRecyclerView.adapter as? FavoriteBodyRecyclerViewAdapter)?.let { adapter ->
                    adapter.setLastViewedList(list)
                }
            }
        }
    }

    /**
     * All four buttons are dimmed first, then only the one for currentSortMode gets the accent
     * color, so exactly one stays highlighted.
     */
    private fun setSortButtonView() {
        binding.favoriteSortButtonAll.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLessFocus
            )
        )
        binding.favoriteSortButtonFree.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLessFocus
            )
        )
        binding.favoriteSortButtonCharged.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLessFocus
            )
        )
        binding.favoriteSortButtonPaid.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLessFocus
            )
        )

        when (currentSortMode) {
            SortMode.ALL -> binding.favoriteSortButtonAll.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            SortMode.FREE -> binding.favoriteSortButtonFree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            SortMode.CHARGED -> binding.favoriteSortButtonCharged.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            SortMode.PAID -> binding.favoriteSortButtonPaid.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
        }
    }

    /**
     * Does nothing to listeners when the attached adapter is not a
     * FavoriteBodyRecyclerViewAdapter, but always ends by loading last-viewed data.
     */
    internal fun setupRecyclerView() {
        val adapter =
            (binding.favoriteBodyRecyclerView.adapter as? FavoriteBodyRecyclerViewAdapter)

        if (adapter != null) {
            // Without this detach, repeated calls would stack helpers and one swipe would delete
            // through older adapters too.
            swipeTouchHelper?.attachToRecyclerView(null)
            val itemTouchHelper = ItemTouchHelper(
                SlideToDeleteItemTouchHelperCallback(0).apply {
                    setOnSwipeCallback { position ->
                        adapter.setOnItemRemovedListener(ItemRemovedListener(this@FavoriteBodyFragment))
                        adapter.deleteFavorite(position)
                        sendEventForMeasurement(MeasurementEvent.FAV_REG_DELETE_TITLE)
                    }
                }
            )
            itemTouchHelper.attachToRecyclerView(binding.favoriteBodyRecyclerView)
            swipeTouchHelper = itemTouchHelper

            setSortButtonView()
            binding.favoriteSortButtonAll.setOnClickListener { _ ->
                currentSortMode = SortMode.ALL
                adapter.changeSortMode(currentSortMode)
                // Jumps to the top after the mode change, which is the same for each of the four
                // buttons below.
                binding.favoriteBodyRecyclerView.scrollToPosition(0)

                setSortButtonView()
                sendMeasurementInfo()
            }
            binding.favoriteSortButtonFree.setOnClickListener {
                currentSortMode = SortMode.FREE
                adapter.changeSortMode(currentSortMode)
                binding.favoriteBodyRecyclerView.scrollToPosition(0)

                setSortButtonView()
                sendMeasurementInfo()
            }
            binding.favoriteSortButtonCharged.setOnClickListener {
                currentSortMode = SortMode.CHARGED
                adapter.changeSortMode(currentSortMode)
                binding.favoriteBodyRecyclerView.scrollToPosition(0)

                setSortButtonView()
                sendMeasurementInfo()
            }
            binding.favoriteSortButtonPaid.setOnClickListener {
                currentSortMode = SortMode.PAID
                adapter.changeSortMode(currentSortMode)
                binding.favoriteBodyRecyclerView.scrollToPosition(0)

                setSortButtonView()
                sendMeasurementInfo()
            }

            // A title tap opens its page through the activity using fixed bundle keys, and logs
            // the title id whether or not the activity implements ActivityInteraction.
            adapter.setOnClickListener { title ->
                (activity as? ActivityInteraction)?.let { activityInteraction ->
                    // Arguments for opening the title's episode list
                    val bundle = Bundle()
                    bundle.putInt("title_id", title.titleId)
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putString("transition_source", TransitionSource.ANY.value)
                    activityInteraction.addFragment(bundle)
                }
                sendEventForMeasurement(
                    MeasurementEvent.FAV_REG_CLICK_TITLE,
                    mapOf("title" to title.titleId)
                )
            }
            adapter.setOnClickSupportListener {
                sendEventForMeasurement(MeasurementEvent.FAV_REG_CLICK_UPVOTE)
            }
        }

        setLastViewedListForAdapter()
    }

    private fun setupFavoriteDeletedNotification() {
        binding.favoriteDeletedNotificationUndoButton.setOnClickListener {
            // The ViewModel is restored first; the adapter undo runs only when a
            // FavoriteBodyRecyclerViewAdapter is attached, otherwise the click returns early.
            viewModel.undoDeleteFavorite()

            val adapter =
                (binding.favoriteBodyRecyclerView.adapter as? FavoriteBodyRecyclerViewAdapter) ?: return@setOnClickListener
            adapter.undoDeleteFavorite()
        }
    }
}
