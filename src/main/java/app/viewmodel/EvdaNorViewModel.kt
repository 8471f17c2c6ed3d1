package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.ResultHandlerLambda
import app.capi.LiveDataUtils
import app.content2.AutoObserverRegistry
import app.content2.AccountRepository
import app.content2.EpisodeRepository
import app.content2.ResultHolder
import app.mage.util.MageUtils
import app.sort.SortOrder
import app.search.FunctionObserver
import app.search.LiveDataObserver
import com.facebook.appevents.EnumUtils
import com.facebook.appevents.ValueMapper
import app.comic.model.PointStatus
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Holds the buy list id fixed for this model's lifetime; every request and the saved bulk-buy
 * state use it.
 */
class EvdaNorViewModel(
    private val episodeBuyListId: Int,
    application: MageApplication
) : AndroidViewModel(application) {

    var position = 0

    private val repository: EpisodeRepository
    private val userRepository: AutoObserverRegistry
    internal val contentViewModel: AccountRepository
    private val resultHolder: ResultHolder

    /**
     * Must stay above the property initializers, which run in declaration order; user reads
     * contentViewModel.
     */
    init {
        val repositories = MageApplication.getInstance().repositories
        repository = repositories.comicRepository
        userRepository = repositories.autoObserverRegistry
        contentViewModel = repositories.contentViewModel
        resultHolder = repositories.messageRepository
    }

    private val _episodes = MediatorLiveData<Any?>()
    private val _episodesByVolume = MediatorLiveData<LinkedHashMap<String?, List<Episode>>>()
    private val _isPurchasing = MutableLiveData<Boolean>()
    internal val _totalPoints = MutableLiveData<Int>()
    private val _selectedItems = MutableLiveData<List<Int>>(emptyList())
    private val _purchasedIds = MediatorLiveData<List<Int>>()
    private val _result = MutableLiveData<Boolean>()
    private val _isGratisRequiringLogin = MutableLiveData<Boolean>()
    private val _event = MutableLiveData<Any?>()
    private val _buyLists = MediatorLiveData<List<Comic>>()

    private val purchasedObserver = EmptyListObserver.instance

    val episodesByVolume: LiveData<LinkedHashMap<String?, List<Episode>>> = _episodesByVolume
    val isPurchasing: LiveData<Boolean> = _isPurchasing
    val selectedItems: LiveData<List<Int>> = _selectedItems
    val episodes = EnumUtils.map(_episodes, ValueMapper(17))
    val purchasedIds: LiveData<List<Int>> = _purchasedIds
    val isGratisRequiringLogin: LiveData<Boolean> = _isGratisRequiringLogin
    val event: LiveData<Any?> = _event
    val user = EnumUtils.map(contentViewModel.termsResult, ValueMapper(19))
    val totalPoints: LiveData<Int> = _totalPoints
    val result: LiveData<Boolean> = _result
    /**
     * Each derived value maps one declared above it, so this top-to-bottom order must hold.
     */
    val sortedEpisodes = EnumUtils.map(episodesByVolume, EvdaNorTransformation(this, 0))
    val selectionState = EnumUtils.map(selectedItems, EvdaNorTransformation(this, 1))
    val selectedEpisodes = EnumUtils.map(selectedItems, EvdaNorTransformation(this, 2))
    val selectedEpisodesSummary = EnumUtils.map(selectedEpisodes, EvdaNorTransformation(this, 3))
    val purchaseState = EnumUtils.map(selectedEpisodesSummary, EvdaNorTransformation(this, 4))

    /**
     * observeForever keeps _buyLists active without a lifecycle owner; onCleared removes the same
     * observer.
     */
    init {
        _buyLists.observeForever(purchasedObserver)
    }

    override fun onCleared() {
        _buyLists.removeObserver(purchasedObserver)
    }

    /**
     * True only if the volume has a purchasable episode and all such episodes are selected; false
     * for no selection or an unknown volume.
     */
    fun isVolumeFullyPurchased(volume: String?): Boolean {
        var hasEpisodes = false
        val selected = _selectedItems.value ?: return false
        val volumeEpisodes = episodesByVolume.value?.get(volume) ?: return false

        for (episode in volumeEpisodes) {
            if (MageUtils.shouldShowBadge(episode)) {
                hasEpisodes = true
                if (episode.episodeId !in selected) {
                    return false
                }
            }
        }
        return hasEpisodes
    }

    /**
     * True once any purchasable episode of the volume is selected; others are ignored.
     */
    fun hasPurchasedEpisodeIn(volume: String?): Boolean {
        val selected = _selectedItems.value ?: return false
        val volumeEpisodes = episodesByVolume.value?.get(volume) ?: return false

        for (episode in volumeEpisodes) {
            if (MageUtils.shouldShowBadge(episode) && episode.episodeId in selected) {
                return true
            }
        }
        return false
    }

    fun groupByVolume(
        volumes: List<Episode>,
        sortOrder: SortOrder
    ): LinkedHashMap<String?, List<Episode>> {
        val result = linkedMapOf<String?, List<Episode>>()
        // Empty until the buy lists have a value, so nothing is grouped before then.
        val lists = _buyLists.value ?: return result

        val volumeOrderMap = lists.sortedBy { it.publishedOrder }.map { it.volume }
        // Volumes follow their place in the index-sorted buy lists; a volume absent there gets -1
        // and sorts first.
        val knownVolumes = volumes
            .mapNotNull { it.comicVolume }
            .distinct()
            .sortedBy { volumeOrderMap.indexOf(it) }
            .toMutableList<String?>()

        // Episodes without a volume are grouped last
        knownVolumes.add(null)
        // Reversing also moves the null group to the front.
        if (sortOrder == SortOrder.DESC) {
            Collections.reverse(knownVolumes)
        }

        // Negating the key flips order: numbers 3, 1, 2 give 1, 2, 3 ascending and 3, 2, 1
        // descending.
        val ordering = if (sortOrder == SortOrder.DESC) -1 else 1

        knownVolumes.forEach { volume ->
            val volumeVolumes = volumes.filter { it.comicVolume == volume }
            // Episodes with viewEvdaNor of zero or less are dropped; a volume left empty gets no
            // entry.
            val sorted = volumeVolumes
                .sortedBy { ordering * it.index }
                .filter { it.viewEvdaNor > 0 }

            if (sorted.isNotEmpty()) {
                result[volume] = sorted
            }
        }

        return result
    }

    fun collectAllEpisodes(): ArrayList<Episode> {
        val result = ArrayList<Episode>()
        // Flattens groups in map order; empty before anything is grouped.
        val grouped = episodesByVolume.value
        if (grouped != null) {
            val iterator = grouped.values.iterator()
            while (iterator.hasNext()) {
                val episodes = iterator.next()
                result.addAll(episodes)
            }
        }
        return result
    }

    fun getContext(): Context = getApplication<Application>().baseContext

    fun applyEvdaNor() {
        // Only a true result saves the selection; toList stores a copy, so later selection changes
        // don't reach it.
        if (_result.value == true) {
            val selected = _selectedItems.value
            if (selected != null) {
                val evdaNorState = repository.evdaNorState
                evdaNorState.episodeIds = selected.toList()
                evdaNorState.episodeBuyListId = episodeBuyListId
            }
        }
    }

    /** Marks a bulk purchase as under way (isPurchasing). */
    fun startPurchase() {
        _isPurchasing.value = true
    }

    /** A failed purchase ends the purchase; the fragment marks its selection stale. */
    fun handlePurchaseError() {
        _isPurchasing.value = false
    }

    /** The point sale text and its finish date and time, from the points resource (user). */
    @Suppress("UNCHECKED_CAST")
    fun getVolumeSelection(): LiveData<Pair<String, String>> =
        EnumUtils.map(user, ResponseMapper(4)) as LiveData<Pair<String, String>>

    fun refreshEpisodeIds() {
        // Selects every shown episode; does nothing while sortedEpisodes has no value.
        val episodes = sortedEpisodes.value as List<Episode>?
        if (episodes != null) {
            _selectedItems.value = episodes.map { it.episodeId }
        }
    }

    fun loadEvdaNor() {
        contentViewModel.setLoadingState()
        contentViewModel.setRefreshing(false)
        contentViewModel.termsResult.observeForever(LiveDataObserver(this, 3))

        val callback = PointBackAction(this, 2)
        val request = repository.episodeStore.loadItem(episodeBuyListId, false, null)
        val purchasedIds = LiveDataUtils.asMediator(request)
        userRepository.observe(purchasedIds)

        _episodes.addSource(request, FunctionObserver(7, ResultHandlerLambda(13, this, request, callback)))
    }

    // Read by the bulk-purchase fragment, its callbacks and PointBackAction.

    val titleId: Int get() = episodeBuyListId
    val episodeRepository: EpisodeRepository get() = repository
    /** Requests registered here count toward the screen's loading state. */
    val loadingTracker: AutoObserverRegistry get() = userRepository

    /** The title whose episodes are bought; the title load sets it. */
    val episodeListSource = MediatorLiveData<Title>()
    val title: LiveData<Title> = episodeListSource
    /** The title's point-back targets; the title load replaces them when the title carries a list. */
    val pointBackRates = MutableLiveData<List<TitlePointback>>()
    val evdaNorTargets: LiveData<List<TitlePointback>> = pointBackRates

    /** The title's comic volumes, which set the order of the volume groups. */
    val comicsSource: MediatorLiveData<List<Comic>> get() = _buyLists
    val volumeEpisodesSource: MediatorLiveData<LinkedHashMap<String?, List<Episode>>> get() = _episodesByVolume
    /** The selected episode ids (selectedItems); selection clicks write a new list here. */
    val purchasedIdsSource: MutableLiveData<List<Int>> get() = _selectedItems

    /** The order of the episode list; the sort row's handler sets it. */
    val selectedCountSource = MutableLiveData<SortOrder>()
    val sortOrder: LiveData<SortOrder> = selectedCountSource
    /** Where the fragment's messages (points earned) go. */
    val messages: ResultHolder get() = resultHolder

    /** Set once the title's episodes are loaded; the fragment reloads a stale selection then. */
    val evdaNorEnabledSource = MutableLiveData<Boolean>()
    val evdaNorEnabled: LiveData<Boolean> = evdaNorEnabledSource

    /** The buyable episodes: selection clicks on any other episode are ignored. */
    @Suppress("UNCHECKED_CAST")
    val currentEpisodes: LiveData<List<Episode>> get() = sortedEpisodes as LiveData<List<Episode>>

    // The point-back stages of PointBackFunction: the points the selection earns back, then the
    // message for them, which also sets pointStatus.
    val episodeList: LiveData<List<Episode>> get() = currentEpisodes
    fun getFilteredEpisodes(): List<Episode> = collectAllEpisodes()
    /** The buyable episodes' points, kept by PointBackFunction's first stage. */
    var pendingCount = 0
    /** The selection's price in points. */
    @Suppress("UNCHECKED_CAST")
    val purchasedVolumes: LiveData<Int> get() = selectedEpisodesSummary as LiveData<Int>
    val selectedItemsSource = MutableLiveData<PointStatus>()
    val pointStatus: LiveData<PointStatus> = selectedItemsSource
    @Suppress("UNCHECKED_CAST")
    val pointBackValue = EnumUtils.map(purchasedVolumes, PointBackFunction(this, 3)) as LiveData<Int>
    @Suppress("UNCHECKED_CAST")
    val pointBackText = EnumUtils.map(pointBackValue, PointBackFunction(this, 4)) as LiveData<String>
}
