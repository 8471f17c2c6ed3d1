/*
 * Shows one magazine issue as a list of its episodes, each paired with its title, plus the titles
 * on hiatus, with callbacks to subscribe, buy or read the issue. onViewCreated chains LiveData
 * from MagazineEpisodeViewModel (subscription, magazine, episodes, then titles) and fills the
 * cached fields. updateAllView turns the four caches into a MagazineEpisodeRecyclerViewAdapter
 * once all are set. The caches live on the fragment instance rather than on its view, so a
 * recreated view is drawn from them without reloading.
 */
package com.calvotor.mage2.ui.magazine.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentMagazineEpisodeBinding
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.magazine.views.layouts.adapter.MagazineEpisodeRecyclerViewAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.MagazineEpisodeViewModel
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import mage.client.app.logic.MagazinePurchase
import mage.client.app.logic.ReadMagazineHelper
import app.purchase.TransitionSource
import base.app.core.ui.activity.ToolbarButtonType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MagazineEpisodeFragment : CommonFragmentBase() {

    companion object {
        const val KEY_MAGAZINE_EPISODE_MAGAZINE_ID = "magazine_episode_magazine_id"
        const val KEY_MAGAZINE_EPISODE_MAGAZINE_CATEGORY_ID = "magazine_episode_magazine_category_id"

        /**
         * Sent as episode_id_to_jump_first when a hiatus title is opened, because no episode is
         * chosen.
         */
        const val INVALID_KEY_MAGAZINE_EPISODE_ID = -1
    }

    /**
     * _binding is non-null only from onCreateView to onDestroyView, and binding throws if it is
     * read outside that window.
     */
    private var _binding: FragmentMagazineEpisodeBinding? = null
    private val binding get() = _binding!!

    /**
     * These four caches are filled by the observers in onViewCreated and outlive onDestroyView,
     * which lets updateAllView redraw a returning view at once.
     */
    var cachedSubscription: GetSubscriptionInfoResponse? = null
    var cachedMagazine: Magazine? = null
    var cachedTitleList: List<Title>? = null
    var cachedEpisodeListData: List<Pair<Episode, Title>>? = null

    lateinit var viewModel: MagazineEpisodeViewModel

    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK

    /**
     * The value falls back to -1 only when arguments is null, because a Bundle without the key
     * yields 0 from getInt. The setter does nothing when arguments is null.
     */
    private var magazineId: Int
        get() = arguments?.getInt(KEY_MAGAZINE_EPISODE_MAGAZINE_ID) ?: -1
        set(magazineId) {
            arguments?.putInt(KEY_MAGAZINE_EPISODE_MAGAZINE_ID, magazineId)
        }

    /**
     * Follows the same rules as magazineId.
     */
    private var magazineCategoryId: Int
        get() = arguments?.getInt(KEY_MAGAZINE_EPISODE_MAGAZINE_CATEGORY_ID) ?: -1
        set(magazineId) {
            arguments?.putInt(KEY_MAGAZINE_EPISODE_MAGAZINE_CATEGORY_ID, magazineId)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(MagazineEpisodeViewModel::class.java)

        // Both events are sent on each view creation, including a return from the back stack.
        sendScreenViewForMeasurement(MeasurementScreen.MAG_TITLES)
        sendEventForMeasurement(MeasurementEvent.SV_MAG_TITLES)

        // すでにデータが存在する場合はすぐに描画する
        if (updateAllView()) return

        // Both LiveData are requested up front. The nested observers then wait for a non-null
        // subscription, then a non-null magazine, before asking for episodes.
        val subscriptionLiveData = viewModel.getSubscription(magazineCategoryId = magazineCategoryId)
        val magazineLiveData = viewModel.getMagazine(magazineId = magazineId)
        LiveDataExtensions.observeNonNull(subscriptionLiveData, viewLifecycleOwner) { subscription: GetSubscriptionInfoResponse ->
            LiveDataExtensions.observeNonNull(magazineLiveData, viewLifecycleOwner) { magazine: Magazine ->
                cachedMagazine = magazine
                cachedSubscription = subscription

                // The view model hands the issue's episodes, then the titles of those episodes and
                // of the titles on hiatus, through LiveData; this block runs once both are loaded.
                LiveDataExtensions.observeNonNull(viewModel.getEpisodeList(magazine.episodeIdList), viewLifecycleOwner) { episodes: List<Episode> ->
                LiveDataExtensions.observeNonNull(viewModel.getTitleList((episodes.map { it.titleId } + magazine.hiatusTitleIdList).distinct()), viewLifecycleOwner) { titles: List<Title> ->
                if (cachedTitleList == null) {
                    // The titles were queried with the distinct union of the episodes' title ids
                    // and the hiatus ids. For example, episodes of titles 5, 7, 5 with hiatus 9, 7
                    // give 5, 7, 9. Only the first delivered list is kept, and later emissions
                    // leave the cache as it is.
                    cachedTitleList = titles
                    displayContentsLoadingProgress(false)
                }

                // The paired list is likewise built only once, from the episodes delivered with
                // the first title list.
                if (cachedEpisodeListData == null) {
                    val episodeList = episodes
                    val titleList = cachedTitleList ?: return@observeNonNull Unit
                    cachedEpisodeListData = createEpisodeListData(episodeList, titleList)
                    displayContentsLoadingProgress(false)
                }

                // updateAllView returns true only when all four caches are set.
                if (updateAllView()) return@observeNonNull Unit

                // 通信エラーのため描画すらできない
                showAlertConnectionFailure()
                }
                }
            }
        }
    }

    /**
     * Returns false without touching the view if any cache is missing. Otherwise it sets the
     * toolbar title, builds a new adapter with its click callbacks, and replaces the
     * RecyclerView's adapter and layout manager, so each successful call rebuilds the whole list
     * from the caches.
     */
    fun updateAllView(): Boolean {
        val magazine = cachedMagazine ?: return false
        val subscription = cachedSubscription ?: return false
        val titleList = cachedTitleList ?: return false
        val episodeListData = cachedEpisodeListData ?: return false

        val actInt = activityInteraction
        if (actInt != null) {
            // The category name and the issue text are joined with no separator.
            actInt.setToolbarTitle(magazine.magazineCategoryName + magazine.issueText)
        }

        // This line reads binding, so updateAllView may only run while the view exists.
        val recyclerView = binding.magazineEpisodeRecyclerView

        val adapter = MagazineEpisodeRecyclerViewAdapter(
                episodeListData = episodeListData,
                magazine = magazine,
                hiatusTitleList = createHiatusTitleList(hiatusTitleIdList = magazine.hiatusTitleIdList.toList(), titleList = titleList),
                subscription = subscription
        )

        // Opens the title detail with this episode as the one to jump to. When no activity
        // interaction is attached nothing opens, but the event is still sent.
        adapter.onEpisodeClicked = { episode ->
            activityInteraction?.let { interaction ->
                val transitionSource = TransitionSource.ANY
                val bundle = Bundle()
                bundle.putInt("title_id", episode.titleId)
                bundle.putInt("episode_id_to_jump_first", episode.episodeId)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", transitionSource.value)
                val fragment = TitleDetailFragment()
                fragment.arguments = bundle
                interaction.transitionFragment(fragment)
            }
            sendEventForMeasurement(MeasurementEvent.MAG_TITLES_CLICK_TITLE, mapOf("title" to episode.titleId))
        }

        // Hiatus rows carry a title and no episode, so the jump target is
        // INVALID_KEY_MAGAZINE_EPISODE_ID while the other arguments match the episode handler.
        adapter.onHiatusEpisodeClicked = { title ->
            activityInteraction?.let { interaction ->
                val transitionSource = TransitionSource.ANY
                val bundle = Bundle()
                bundle.putInt("title_id", title.titleId)
                bundle.putInt("episode_id_to_jump_first", INVALID_KEY_MAGAZINE_EPISODE_ID)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", transitionSource.value)
                val fragment = TitleDetailFragment()
                fragment.arguments = bundle
                interaction.transitionFragment(fragment)
            }
            sendEventForMeasurement(MeasurementEvent.MAG_TITLES_CLICK_TITLE, mapOf("title" to title.titleId))
        }

        // The subscription runs on the application-wide scope on Dispatchers.Default rather than
        // on this fragment's lifecycle. The measurement event is sent right away, without waiting
        // for it.
        adapter.onSubscriptionButtonClicked = {
            MageApplication.getInstance().applicationScope.launch(Dispatchers.Default) {
                this@MagazineEpisodeFragment.subscribeMagazine(magazine = magazine, subscription = subscription)
            }
            sendEventForMeasurement(MeasurementEvent.MAG_TITLES_CLICK_SUBSCRIBEINFO, mapOf("magcategory" to magazine.magazineCategoryId))
        }

        // The issue is identified by its first episode id and its magazine id. The adapter row
        // changes only in the success callback, while the event is sent on the click itself.
        adapter.onPurchaseMagazineButtonClicked = {
            MagazinePurchase.purchaseMagazine((magazine.episodeIdList.first() as Number).toInt(), magazine.magazineId) {
                // The issue is bought: its info row shows the read button (badge 3, as on the shelf).
                adapter.updateMagazineInfo(magazine.copy(badge = 3))
            }
            sendEventForMeasurement(MeasurementEvent.MAG_TITLES_CLICK_PURCHASE, mapOf("magcategory" to magazine.magazineCategoryId))
        }

        // Opens the viewer at the issue's first episode id and passes paidPoint along with it.
        adapter.onReadMagazineButtonClicked = {
            ReadMagazineHelper.openViewer(
                    episodeId = (magazine.episodeIdList.first() as Number).toInt(),
                    magazineId = magazine.magazineId,
                    paidPoint = magazine.paidPoint
            )
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        return true
    }

    /**
     * Pairs each episode with the first title whose titleId matches, keeping episode order, and
     * drops episodes with no matching title. For example, episodes of titles 5 and 8 with titles
     * [5] give one pair.
     */
    fun createEpisodeListData(episodeList: List<Episode>, titleList: List<Title>): MutableList<Pair<Episode, Title>> {
        val episodeTitleList = mutableListOf<Pair<Episode, Title>>()
        episodeList.forEach { episode ->
            titleList.firstOrNull { title ->
                title.titleId == episode.titleId
            }?.let { title ->
                episodeTitleList.add(Pair(episode, title))
            }
        }
        return episodeTitleList
    }

    /**
     * Does the same lookup for the hiatus ids, keeping their order and dropping any id with no
     * title.
     */
    private fun createHiatusTitleList(hiatusTitleIdList: List<Int>, titleList: List<Title>): List<Title> {
        val hiatusTitleList = mutableListOf<Title>()
        hiatusTitleIdList.forEach { episodeId ->
            titleList.firstOrNull { title ->
                title.titleId == episodeId
            }?.let { title ->
                hiatusTitleList.add(title)
            }
        }
        return hiatusTitleList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMagazineEpisodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view while the fragment, with its caches, can stay on
        // the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        val recyclerView = binding.magazineEpisodeRecyclerView
        // The list is registered here and unregistered in onPause, so the go-to-head button
        // follows only the list of the resumed fragment.
        activityInteraction?.registerRecyclerViewToGoToHeadButton(recyclerView)
    }

    override fun onPause() {
        super.onPause()

        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }
}
