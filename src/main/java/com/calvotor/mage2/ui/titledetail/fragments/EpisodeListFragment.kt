/*
 * Shows one title's episodes in a sortable list, with a bulk-buy button and analytics events.
 * Fragment arguments hold the title id, name, episode ids, latest paid and free ids, a jump target
 * and the sort value. onViewCreated calls setupTitleData, which waits for the view model's episode
 * list and viewed-episode list. Each time they arrive it sorts the episodes (setupSortType),
 * builds a fresh adapter (setupAdapter) and wires its click handlers (setupRecyclerView). A sort
 * click writes the new value back into the arguments, updates the checked toggle, re-sorts the
 * adapter and passes the choice to the view model.
 */
package com.calvotor.mage2.ui.titledetail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentEpisodeListForTitleDetailBinding
import com.calvotor.mage2.generated.model.Episode
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.sort.SortOrder as EpisodeSortType
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import mage.app.core.manager.EpisodeOpener as EpisodeNavigator
import app.purchase.TransitionSource
import base.app.core.ui.activity.ToolbarButtonType
import app.dorsatec.EvdaNorFragment
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.titledetail.views.EpisodeListRecyclerViewAdapter
import app.core.common.util.ImageLoader as ClickUtil
import com.calvotor.mage2.viewmodels.EpisodeListViewModel

/**
 * The Episode list fragment for Title detail.
 */
class EpisodeListFragment : CommonFragmentBase() {

    /**
     * Set only from onCreateView until onDestroyView; reading binding outside that window throws
     * because of the !! operator.
     */
    private var _binding: FragmentEpisodeListForTitleDetailBinding? = null
    val binding get() = _binding!!

    internal lateinit var viewModel: EpisodeListViewModel
    /**
     * Bundle.getInt returns 0 for a missing key, so -1 appears only when there are no arguments at
     * all.
     */
    private val titleId by lazy { arguments?.getInt(KEY_TITLE_ID) ?: -1 }
    private val titleName by lazy { arguments?.getString(KEY_TITLE_NAME).orEmpty() }
    private val episodeIdList by lazy { arguments?.getIntArray(KEY_EPISODE_ID_LIST) ?: intArrayOf() }
    /**
     * Null when there are no arguments or when the key is missing; the adapter receives it as a
     * nullable Array<Int>.
     */
    private val latestPaidEpisodeId by lazy { arguments?.getIntArray(KEY_LATEST_PAID_EPISODE_LIST) }
    /**
     * Null only when there are no arguments; a missing key gives 0.
     */
    private val latestFreeEpisodeId by lazy { arguments?.getInt(KEY_LATEST_FREE_EPISODE_LIST) }
    /**
     * A plain getter rather than lazy, so it sees the -1 that setEpisodeIdToJumpFirst writes after
     * the first jump.
     */
    private val episodeIdToJumpFirst: Int
        get() = arguments?.getInt(KEY_EPISODE_ID_TO_JUMP_FIRST) ?: -1

    private val transitionSource: TransitionSource by lazy {
        TransitionSource.from(arguments?.getInt(KEY_TRANSITION_SOURCE))
    }

    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK

    /**
     * Also a plain getter, so sortOrder reflects the value setSortTypeValue writes on each sort
     * click.
     */
    private val sortTypeValue: Int
        get() = arguments?.getInt(KEY_EPISODE_SORT_VALUE) ?: -1

    // EpisodeSortType.DESC if sortTypeValue matches no sort type
    internal val sortOrder: EpisodeSortType
        get() = EpisodeSortType.values().find {
            it.value == sortTypeValue
        } ?: EpisodeSortType.DESC

    /**
     * Built from the current binding on every access, so it is valid only while the view exists.
     * The first entry is the ascending toggle and the second is the descending one.
     */
    internal val sortOrderTextViews
        get() = listOf(
            binding.episodeListForTitleDetailSortOrderFirstText,
            binding.episodeListForTitleDetailSortOrderLatestText
        )

    companion object {
        private const val KEY_TITLE_ID = "titleId"
        private const val KEY_TITLE_NAME = "titleName"
        private const val KEY_EPISODE_ID_LIST = "episode_id_list"

        private const val KEY_EPISODE_SORT_VALUE = "episode_sort_value"
        private const val KEY_EPISODE_ID_TO_JUMP_FIRST = "episode_id_to_jump_first"

        private const val KEY_LATEST_PAID_EPISODE_LIST = "latest_paid_episode_id"
        private const val KEY_LATEST_FREE_EPISODE_LIST = "latest_free_episode_id"
        private const val KEY_TRANSITION_SOURCE = "transition_source"
    }

    /**
     * The adapter maps the episode id to a list position, and the list scrolls there at once.
     */
    private fun scrollToEpisode(episodeId: Int, adapter: EpisodeListRecyclerViewAdapter) {
        val episode = adapter.getEpisodePosition(episodeId)
        binding.episodeListForTitleDetailRecyclerView.scrollToPosition(episode)
    }

    /**
     * Does nothing when the fragment has no arguments.
     */
    private fun setEpisodeIdToJumpFirst(value: Int) {
        arguments?.putInt(KEY_EPISODE_ID_TO_JUMP_FIRST, value)
    }

    internal fun setSortTypeValue(value: Int) {
        arguments?.putInt(KEY_EPISODE_SORT_VALUE, value)
    }

    /**
     * Runs on every emission handled in setupTitleData. Each run installs a new layout manager and
     * a new adapter, so click handlers must be attached again afterwards.
     */
    fun setupAdapter(
        episodeList: List<Episode>, viewedEpisodeList: List<ViewedEpisode>
    ) {
        binding.episodeListForTitleDetailRecyclerView.layoutManager = LinearLayoutManager(context)
        val episodeListAdapter = EpisodeListRecyclerViewAdapter(
            viewLifecycleOwner,
            episodeList,
            latestPaidEpisodeId?.toTypedArray(),
            latestFreeEpisodeId,
            viewedEpisodeList
        )
        binding.episodeListForTitleDetailRecyclerView.adapter = episodeListAdapter

        // Jumps only once: the target is reset to -1 after scrolling, so later rebuilds keep the
        // user's position.
        episodeIdToJumpFirst.let {
            if (it != -1) {
                scrollToEpisode(it, episodeListAdapter)
                setEpisodeIdToJumpFirst(-1)
            }
        }
    }
    /**
     * Must run after setupAdapter, because it attaches handlers to the adapter instance that
     * setupAdapter created.
     */
    fun setupRecyclerView(adapter: EpisodeListRecyclerViewAdapter) {
        // click event
        adapter.onEpisodeClicked = {
            sendEventForMeasurement(
                MeasurementEvent.TITLEDETAIL_EPISODELIST_EPI,
                linkedMapOf("episode" to it.episodeId)
            )
            EpisodeNavigator.openEpisode(
                episode = it, isFromEpisodeList = true, transitionSource = transitionSource
            )
        }

        sortOrderTextViews.forEach { textView ->
            textView.setOnClickListener(ClickUtil.ClickListenerWrapper {
                // The tags are set in setupSortType, which always runs before the toggles can be
                // clicked.
                val sortType = textView.tag as EpisodeSortType
                setSortTypeValue(sortType.value)
                // sortOrder reads the value just written. Without arguments the write is dropped,
                // and the check falls back to DESC.
                sortOrderTextViews.forEach { it.isChecked = it.tag == sortOrder }

                adapter.sortEpisodeList(sortType)
                // Sends the title's new sort order to the view model so it can be recorded.
                viewModel.registerTitleEpisodeSort(titleId, sortType)
            })
        }
    }

    /**
     * Tags must be assigned before the isChecked line, which compares each tag with sortOrder.
     */
    fun setupSortType(episodeList: List<Episode>): List<Episode> {
        binding.episodeListForTitleDetailSortOrderFirstText.tag = EpisodeSortType.ASC
        binding.episodeListForTitleDetailSortOrderLatestText.tag = EpisodeSortType.DESC

        sortOrderTextViews.forEach { it.isChecked = it.tag == sortOrder }

        // Example: episodes with indices 3, 1 and 2 come out as 1, 2, 3 for ASC, and as 3, 2, 1
        // for DESC or any other value.
        val comparator: Comparator<Episode> = when (sortOrder) {
            EpisodeSortType.ASC -> compareBy {
                it.index
            }
            else -> compareByDescending {
                it.index
            }
        }

        // sortedWith returns a new list and leaves the caller's list unchanged.
        return episodeList.sortedWith(comparator)
    }

    private fun setupTitleData() {
        activityInteraction?.setToolbarTitle(titleName)
        // The count comes from the ids in the arguments, not from the loaded episodes; for
        // example, 12 ids fill the template with 12.
        binding.episodeListForTitleDetailTotalEpisodeCountText.text =
            resources.getString(R.string.common_total_episode).format(episodeIdList.size)

        // The list is built only after both sources have emitted a non-null value. Later emissions
        // of the viewed list rebuild the adapter with the most recent episode list.
        LiveDataExtensions.observeNonNull(viewModel.getEpisodeList(episodeIdList), viewLifecycleOwner) { episodeList ->
            LiveDataExtensions.observeNonNull(viewModel.getViewedEpisodeList(episodeIdList), viewLifecycleOwner) { viewedEpisodeList ->
                setupAdapter(setupSortType(episodeList), viewedEpisodeList)
                (binding.episodeListForTitleDetailRecyclerView.adapter as? EpisodeListRecyclerViewAdapter)?.let {
                    // The safe cast finds the adapter that setupAdapter has just installed.
                    setupRecyclerView(it)
                }
            }
        }
    }

    /*Life cycle*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and created through the factory with the
        // application instance.
        viewModel = ViewModelProvider(
            this, EpisodeListViewModel.Factory(MageApplication.mageApplication)
        )[EpisodeListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent is passed only for layout parameters; the fragment manager attaches the view
        // itself.
        _binding = FragmentEpisodeListForTitleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is destroyed.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the go-to-head button follows this list only
        // while the fragment is resumed.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.registerScrollingViewToGoToHeadButton(
            binding.episodeListForTitleDetailRecyclerView,
            false,
            R.dimen.go_to_page_head_button_margin_bottom_on_episode_list
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.expandToolbar(true)

        // setup bulk buy button.
        binding.episodeListForTitleDetailEvdaNorButton.setOnClickListener(ClickUtil.ClickListenerWrapper {
            // Without activityInteraction no screen opens, but the event below is still sent.
            activityInteraction?.let { activityInterface ->
                val bundle = Bundle().apply { putInt("title_id", titleId) }
                val evdaNorFragment = EvdaNorFragment().apply {
                    arguments = bundle
                }
                activityInterface.addFragment(evdaNorFragment)
            }
            sendEventForMeasurement(
                MeasurementEvent.TITLEDETAIL_EPISODELIST_BULKP,
                linkedMapOf("title" to titleId)
            )
        })

        // Runs after the button is wired; its observers are bound to viewLifecycleOwner and stop
        // when the view is destroyed.
        setupTitleData()

        // A screen view and an event carrying the title id are sent each time the view is created.
        sendScreenViewForMeasurement(MeasurementScreen.TITLEDETAIL_EPISODELIST)
        sendEventForMeasurement(
            MeasurementEvent.TITLEDETAIL_EPISODELIST,
            linkedMapOf("title" to titleId)
        )
    }
}
