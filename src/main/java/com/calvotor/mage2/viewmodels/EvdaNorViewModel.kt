/*
 * Loads one title's data (the title, its comics, episodes, viewed-episode records, saved sort
 * order, point-back tiers and the user's point balance) and keeps the state for choosing episodes
 * and buying them in bulk. updateAll runs the loads in a fixed chain of callbacks: title, then
 * comics, then episodes (which in turn fetch viewed episodes and the saved sort), then point-back,
 * and finally sets the completion flag. Episodes are grouped into a LinkedHashMap keyed by comic
 * volume, with volume-less episodes under a null key. The selection is a list of episode ids. The
 * buyable list, the all-selected flag, the total price, the point-back value and its text are all
 * derived from the map and the selection through LiveData maps.
 */
package com.calvotor.mage2.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.data.common.entity.NotificationType.Kind as NotificationType
import app.content2.EpisodeRepository as BibliographyRepository
import app.state.Resource
import app.core.main.util.toLoadingStatus
import app.state.LoadState as ResourceStatus
import app.sort.SortOrder as EpisodeSortType
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.ExecEpisodePaidBulkResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import java.text.NumberFormat
import kotlin.math.ceil

/**
 * id is the title id that every repository call and the selection cache are keyed by.
 */
class EvdaNorViewModel(val id: Int, application: Application) : AndroidViewModel(application) {
    /**
     * Lets ViewModelProvider build this view model with constructor arguments, which the default
     * factory cannot supply.
     */
    class Factory(val id: Int, val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a EvdaNorViewModel, whatever class is requested.
            return EvdaNorViewModel(id, application) as T
        }
    }

    /**
     * Ascending by index, so purchase ids go out in episode order no matter how the screen is
     * sorted.
     */
    private class EpisodeIndexComparator : Comparator<Episode> {
        override fun compare(o1: Episode, o2: Episode): Int = compareValues(o1.index, o2.index)
    }

    private class ComicPublishedOrderComparator : Comparator<Comic> {
        override fun compare(o1: Comic, o2: Comic): Int = compareValues(o1.publishedOrder, o2.publishedOrder)
    }

    /**
     * Ranks volumes by their position in order. A volume that is absent gets indexOf -1 and so
     * sorts before every listed one, e.g. order ["1","2"] puts "3" first.
     */
    private class VolumeOrderComparator(private val order: List<String?>) : Comparator<String?> {
        override fun compare(o1: String?, o2: String?): Int = compareValues(order.indexOf(o1), order.indexOf(o2))
    }

    /**
     * direction -1 negates the indices: 1,2,3 compare as -1,-2,-3 and come out as 3,2,1.
     */
    private class EpisodeIndexDirectionComparator(private val direction: Int) : Comparator<Episode> {
        override fun compare(o1: Episode, o2: Episode): Int {
            return compareValues(o1.index * direction, o2.index * direction)
        }
    }

    /**
     * Repositories come from the application singleton once, at construction.
     */
    private val repositories = MageApplication.getInstance().repositories
    private val repo: BibliographyRepository = repositories.bibliography
    private val loadingRepo = repositories.loading
    private val accountRepo = repositories.accountRepo
    private val slideNotificationRepo = repositories.slideNotification

    private val titleMediatorLiveData = MediatorLiveData<Title>()
    /**
     * Main screen state. It also hosts the temporary sources that updateEpisode adds and removes.
     */
    private val mediatorComicVolumeToEpisodeMap = MediatorLiveData<LinkedHashMap<String?, List<Episode>>>()
    private val mutableViewedEpisodeList = MutableLiveData<List<ViewedEpisode>>()
    private val mutableTitleEpisodeSort = MutableLiveData<EpisodeSortType>()
    /**
     * Starts as an empty list rather than null, because the toggle methods return early on null
     * and would otherwise never select anything.
     */
    private val mutableSelectedEpisodeIdList = MutableLiveData(emptyList<Int>())
    private val mediatorPointBack = MediatorLiveData<List<TitlePointback>>()
    /**
     * Set to true only at the end of updateAll's chain. saveSelectedEpisodeIdsToCache checks it.
     */
    val mutableLoadAllCompleted = MutableLiveData<Boolean>()
    private val mutableOwnTotalPoint = MutableLiveData<Int>()
    /**
     * Written as a side effect of buyableEpisodeList: the point sum of all target episodes, used
     * to decide whether a point-back hint is reachable at all.
     */
    private var priceWhenBuyAll = 0

    private val mediatorComicLiveData = MediatorLiveData<List<Comic>>()
    /**
     * A no-op observer. MediatorLiveData forwards from its sources only while it is active, so
     * this keeps updateComic's source delivering without any UI observer.
     */
    private val comicObserver = Observer<List<Comic>> { }

    init {
        // Paired with the removal in onCleared, otherwise the forever observer outlives the view
        // model.
        mediatorComicLiveData.observeForever(comicObserver)
    }

    /**
     * Flattens the groups in map order. It is empty before the map is built.
     */
    private fun getAllEpisodes(): List<Episode> {
        return comicVolumeToEpisodeMap.value?.values?.flatten() ?: emptyList()
    }

    private fun getContext(): Context {
            return getApplication<Application>().baseContext
    }

    /**
     * Returns an empty map while comics are not loaded, so updateComic must finish before this
     * yields groups. Volumes come from the episodes, ranked by their comic's publishedOrder, and
     * null is appended for volume-less episodes. For example, comics B(order 1, vol "1") and
     * A(order 2, vol "2") give ["1","2",null] ascending and [null,"2","1"] descending. Episodes
     * without a positive viewEvdaNor are dropped, and a volume left with no episodes gets no key.
     */
    private fun createMapOfComicVolumeToEpisode(episodeList: List<Episode>, sort: EpisodeSortType):
            LinkedHashMap<String?, List<Episode>> {
        val result = LinkedHashMap<String?, List<Episode>>()
        val comicList = mediatorComicLiveData.value ?: return result
        val orderList = comicList.sortedWith(ComicPublishedOrderComparator())
                .map { it.volume }
        val uniqueVolumeList = episodeList.mapNotNull { it.comicVolume }.distinct()
                .sortedWith(VolumeOrderComparator(orderList))
                .toMutableList<String?>().apply { add(null) }
        // reverse() mutates the same list in place, so DESC also moves the null group to the
        // front.
        val volumeList = if (sort == EpisodeSortType.DESC) uniqueVolumeList.apply { reverse() } else uniqueVolumeList
        val sortDirection = if (sort == EpisodeSortType.DESC) -1 else 1


        volumeList.forEach {
            val episodes = episodeList
                    .filter { episode -> episode.comicVolume == it }
                    .sortedWith(EpisodeIndexDirectionComparator(sortDirection))
                    .filter { episode -> episode.viewEvdaNor > 0 }


            if (episodes.isNotEmpty()) {
                result[it] = episodes
            }
        }

        return result
    }

    val comicVolumeToEpisodeMap: LiveData<LinkedHashMap<String?, List<Episode>>>
        get() = mediatorComicVolumeToEpisodeMap
    val viewedEpisodeList: LiveData<List<ViewedEpisode>> get() = mutableViewedEpisodeList
    val selectedEpisodeIdList: LiveData<List<Int>> get() = mutableSelectedEpisodeIdList
    val title: LiveData<Title> = titleMediatorLiveData.map { it }
    val titlePointBack: LiveData<List<TitlePointback>> get() = mediatorPointBack
    val ownTotalPoint: LiveData<Int> get() = mutableOwnTotalPoint

    /**
     * Yields a pair of empty strings when there is no point data or a field is null, so observers
     * never get null text.
     */
    val pointSaleInfo: LiveData<Pair<String, String>> = accountRepo.pointLiveData.map {
            var pointSaleText = ""
            var pointSaleFinishDatetime = ""
            it.data?.let { p ->
                pointSaleText = p.pointSaleText ?: ""
                pointSaleFinishDatetime = p.pointSaleFinishDatetime ?: ""
            }
            Pair(pointSaleText, pointSaleFinishDatetime)
        }

    val episodeSortType: LiveData<EpisodeSortType> get() = mutableTitleEpisodeSort
    val updateAllCompleted: LiveData<Boolean> get() = mutableLoadAllCompleted

    /**
     * Works from the current map, so it only re-sorts episodes that already passed the viewEvdaNor
     * filter.
     */
    fun sortComicVolumeToEpisodeMap(sort: EpisodeSortType) {
        mediatorComicVolumeToEpisodeMap.value = createMapOfComicVolumeToEpisode(getAllEpisodes(), sort)
    }

    fun saveSelectedEpisodeIdsToCache() {
        // Skips saving until the full load has finished, so a selection made against partial data
        // is not cached.
        if (updateAllCompleted.value != true) {
            return
        }

        selectedEpisodeIdList.value?.let {
            repo.saveSelectedEpisodeIds(id, it)
        }
    }

    /**
     * A null cache means nothing was stored, so everything buyable is selected. A non-empty cache
     * is cut to ids that are still buyable, e.g. cached [5,7] with buyable [7,9] gives [7]. It
     * falls back to the raw cache if the buyable list is unset. An empty cache stays empty, so an
     * explicit deselect-all survives.
     */
    fun getSelectedEpisodeIdsFromCache() {
        val cachedEpisodeIds = repo.getCachedEpisodeIds(id)

        if (cachedEpisodeIds == null) {
            selectAllEpisodes()
            return
        }

        val buyableEpisodeIds = when {
            cachedEpisodeIds.isNotEmpty() -> buyableEpisodeList.value?.let { buyableEpisodeList ->
                cachedEpisodeIds.filter { buyableEpisodeList.any { buyableEpisode -> buyableEpisode.episodeId == it } }
            }
            else -> cachedEpisodeIds
        } ?: cachedEpisodeIds

        mutableSelectedEpisodeIdList.value = buyableEpisodeIds
    }


    /**
     * Does nothing until the title is loaded, since it needs episodeIdList. Each source removes
     * itself once it leaves LOADING. The stages nest: episodes, then viewed episodes, then the
     * stored sort. The map and callback are set only when the stored sort matches a known
     * EpisodeSortType. Otherwise the chain stops there, and updateAll never reaches point-back or
     * the completion flag.
     */
    fun updateEpisode(callback: (() -> Unit)? = null) {
        val titleObj = titleMediatorLiveData.value ?: return
        val episodeIds = titleObj.episodeIdList

        val episodesResource = repo.getEpisodes(episodeIds.toList())
        loadingRepo.track(episodesResource.toLoadingStatus())
        mediatorComicVolumeToEpisodeMap.addSource(episodesResource) { resCome ->
            if (resCome.status != ResourceStatus.LOADING) {
                mediatorComicVolumeToEpisodeMap.removeSource(episodesResource)
            }
            val episodes = resCome.data ?: return@addSource
            val viewedEpisodesResource = repo.getViewedEpisodes(episodeIds.toList(), getContext())
            loadingRepo.track(viewedEpisodesResource.toLoadingStatus())
            mediatorComicVolumeToEpisodeMap.addSource(viewedEpisodesResource) { resViewed ->
                if (resViewed.status != ResourceStatus.LOADING) {
                    mediatorComicVolumeToEpisodeMap.removeSource(viewedEpisodesResource)
                }
                mutableViewedEpisodeList.postValue(resViewed.data)

                // The default is the title's episodeOrder when it matches a sort value, otherwise
                // DESC, and it is handed to getEpisodeSort.
                val defaultSort = EpisodeSortType.values()
                        .find { it.value == title.value?.episodeOrder }
                        ?: EpisodeSortType.DESC
                val titleResource = repo.getEpisodeSort(id, defaultSort, getContext())
                loadingRepo.track(titleResource.toLoadingStatus())
                mediatorComicVolumeToEpisodeMap.addSource(titleResource) { usesResources ->
                    if (usesResources.status != ResourceStatus.LOADING) {
                        mediatorComicVolumeToEpisodeMap.removeSource(titleResource)
                    }
                    val uses = usesResources.data ?: return@addSource

                    val sort = EpisodeSortType.values()
                            .find { it.value == uses.episodeSortType }
                            ?: return@addSource

                    mutableTitleEpisodeSort.value = sort


                    mediatorComicVolumeToEpisodeMap.value = createMapOfComicVolumeToEpisode(episodes, sort)
                    callback?.invoke()
                }
            }
        }
    }

    /**
     * The callback fires only once the result is final, and missing data becomes an empty list so
     * the map builder can proceed.
     */
    private fun updateComic(callback: (() -> Unit)? = null) {
        repo.getComics(id).let { res ->
            loadingRepo.track(res.toLoadingStatus())
            mediatorComicLiveData.addSource(res) {
                if (it.status != ResourceStatus.LOADING) {
                    mediatorComicLiveData.removeSource(res)
                    mediatorComicLiveData.value = it.data ?: emptyList()
                    callback?.invoke()
                }

            }
        }
    }

    /**
     * The callback runs on every emission that carries data, including ones that arrive while
     * still LOADING.
     */
    fun updatePointBack(callback: (() -> Unit)? = null) {
        val resource = repo.getPointBack(id)
        loadingRepo.track(resource.toLoadingStatus())
        mediatorPointBack.addSource(resource) {
            if (it.status != ResourceStatus.LOADING) {
                mediatorPointBack.removeSource(resource)
            }
            val res = it.data ?: return@addSource
            mediatorPointBack.value = res
            callback?.invoke()
        }
    }

    private fun updateTitle(callback: (() -> Unit)? = null) {
        val resource = repo.getTitle(id)
        loadingRepo.track(resource.toLoadingStatus())

        titleMediatorLiveData.addSource(resource) {
            if (it.status != ResourceStatus.LOADING) {
                titleMediatorLiveData.removeSource(resource)
            }
            val resTitle = it.data ?: return@addSource
            titleMediatorLiveData.value = resTitle
            callback?.invoke()
        }
    }

    /**
     * The point observer detaches after the first non-loading result and publishes free plus paid
     * points. The nested order matters: episodes need the title's id list, and grouping needs the
     * comics.
     */
    fun updateAll() {
        accountRepo.refresh()
        accountRepo.loadPoint()
        accountRepo.pointLiveData.observeForever(object : Observer<Resource<Point>> {
            override fun onChanged(li: Resource<Point>) {
                if (li.status != ResourceStatus.LOADING) {
                    accountRepo.pointLiveData.removeObserver(this)
                }
                li.data?.let {
                    mutableOwnTotalPoint.postValue(it.freePoint + it.paidPoint)
                }

            }
        })
        updateTitle {
            updateComic {
                updateEpisode {
                    updatePointBack {
                        mutableLoadAllCompleted.value = true
                    }
                }
            }
        }
    }

    /**
     * Only persists the sort and leaves the map untouched. The caller re-sorts with
     * sortComicVolumeToEpisodeMap.
     */
    fun registerTitleEpisodeSort(titleId: Int, sort: EpisodeSortType) {
        repo.saveEpisodeSort(titleId, sort, getContext())
    }

    /* Select (チェック) */

    fun areComicEpisodesAllSelected(comicVolume: String?): Boolean {
        // Returns false for an unknown volume, a missing selection, or a volume with no target
        // episodes.
        val episodeList = comicVolumeToEpisodeMap.value?.get(comicVolume) ?: return false
        val selectedList = selectedEpisodeIdList.value ?: return false

        return episodeList.filter { it.isEvdaNorTarget }.let {
            it.isNotEmpty() && selectedList.containsAll(it.map { it.episodeId })
        }
    }

    private fun areSomeEpisodesInComicSelected(comicVolume: String?): Boolean {
        val selectedList = selectedEpisodeIdList.value ?: return false
        val comicEpisodeList = comicVolumeToEpisodeMap.value?.get(comicVolume) ?: return false

        return comicEpisodeList.any { it.isEvdaNorTarget && selectedList.contains(it.episodeId) }
    }

    /**
     * Ignores ids that are not buyable. remove returns false when the id was absent, which turns
     * this into a toggle.
     */
    fun selectOrDeselectEpisode(episodeId: Int) {
        val isBuyable = buyableEpisodeList.value?.any { it.episodeId == episodeId } ?: false
        if (!isBuyable) {
            return
        }

        val selectedList = mutableSelectedEpisodeIdList.value?.toMutableList() ?: return
        if (!selectedList.remove(episodeId)) {
            selectedList.add(episodeId)
        }

        mutableSelectedEpisodeIdList.value = selectedList
    }

    /**
     * Replaces the selection with every buyable id. It does nothing while the buyable list is
     * unset.
     */
    private fun selectAllEpisodes() {
        val buyableEpisodes = buyableEpisodeList.value ?: return
        mutableSelectedEpisodeIdList.value = buyableEpisodes.map { it.episodeId }
    }

    fun selectOrDeselectAllEpisodes() {
        // A missing flag counts as not all selected, so the action selects all.
        val isAllSelected = isAllEpisodeSelected.value ?: false
        if (isAllSelected) {
            mutableSelectedEpisodeIdList.value = emptyList()
        } else {
            selectAllEpisodes()
        }
    }

    /**
     * Every id of the volume is removed, then target ids are added back unless they were all
     * selected. For example, targets {1,2} with selection [1] give [1,2], and selection [1,2]
     * gives [].
     */
    fun selectOrDeselectComicEpisodes(comicVolume: String?) {
        val isAllSelected = areComicEpisodesAllSelected(comicVolume)
        val selectedList = mutableSelectedEpisodeIdList.value ?: return
        val mutableSelectedList = selectedList.toMutableList()

        // All episodes will be deselected temporarily
        val comicEpisodeList = comicVolumeToEpisodeMap.value?.get(comicVolume)
        comicEpisodeList?.forEach {
            mutableSelectedList.remove(it.episodeId)
            if (!isAllSelected && it.isEvdaNorTarget) {
                mutableSelectedList.add(it.episodeId)
            }
        }

        mutableSelectedEpisodeIdList.value = mutableSelectedList
    }

    /* Price */

    private fun getPointBackValue(priceToPay: Int): Int {
        // Treats the tiers as ascending by condPayPoint: [0] is the lowest threshold, and
        // lastOrNull picks the highest one met. With tiers (100,5%) and (500,10%), a price of 250
        // gives ceil(1250/100)=13 and 600 gives 60.
        val pointBack = titlePointBack.value

        if (pointBack.isNullOrEmpty() || priceToPay < pointBack[0].condPayPoint) {
            return 0
        }

        val rate = pointBack.lastOrNull { priceToPay >= it.condPayPoint }?.rate ?: return 0
        return ceil((rate * priceToPay).toFloat() / 100).toInt()
    }
    /**
     * If point-back is earned, shows the reached text. Otherwise it shows the remaining points to
     * the first tier, but only when buying everything could reach it: tier 300, total 120 and
     * all-buy 500 shows 180. In every other case it shows the no-point-back text.
     */
    private fun getPointBackText(pointBackValue: Int): String {
        if (pointBackValue > 0) {
            val template = getContext().resources.getString(R.string.bulk_buy_point_back_reached)
            return String.format(template, NumberFormat.getNumberInstance().format(pointBackValue))
        }

        val currentPrice = totalPrice.value ?: 0
        val pointBack = titlePointBack.value

        if (!pointBack.isNullOrEmpty()) {
            val pointRequired = pointBack[0].condPayPoint

            if (priceWhenBuyAll >= pointRequired) {
                val template = getContext().resources.getString(R.string.bulk_buy_point_back_unreached)
                return String.format(template, NumberFormat.getNumberInstance().format(pointRequired - currentPrice))
            }
        }

        return getContext().resources.getString(R.string.bulk_buy_no_point_back)
    }

    fun recalculatePriceAndPointBack() {
        // Setting the same value still notifies observers, which recomputes totalPrice,
        // pointBackValue and pointBackText.
        mutableSelectedEpisodeIdList.value = mutableSelectedEpisodeIdList.value
    }

    fun buyableEpisodeExistsInComic(comicVolume: String?) =
            comicVolumeToEpisodeMap.value?.get(comicVolume)?.any { it.isEvdaNorTarget } ?: false

    /**
     * Returns null when the selection, total or point-back is unavailable, or when none of the
     * selected ids are in the map. The ids go out sorted by index, along with the current total
     * and point-back.
     */
    fun buySelectedEpisodes(): LiveData<Resource<ExecEpisodePaidBulkResponse?>>? {
        val episodeIdList = selectedEpisodeIdList.value ?: return null
        val currentTotalPrice = totalPrice.value ?: return null
        val currentPointBack = pointBackValue.value ?: return null
        val allEpisodes = getAllEpisodes()

        val buyableEpisodeIdList = allEpisodes
                .filter { episodeIdList.contains(it.episodeId) }
                .sortedWith(EpisodeIndexComparator())
                .map { it.episodeId }
                .toIntArray()

        if (buyableEpisodeIdList.isEmpty()) {
            return null
        }

        val resource = repo.buyEpisodes(buyableEpisodeIdList, currentTotalPrice, currentPointBack)
        loadingRepo.track(resource.toLoadingStatus())
        return resource
    }

    /**
     * Builds a comma-joined list of codes: 0 if some named volume is partly selected, 1 if some
     * named volume is fully selected, 2 if any volume-less episode is selected. The result is e.g.
     * "0,2", or empty when none apply.
     */
    fun getEvdaNorEventType(): String {
        val eventTypeList = mutableListOf<Int>()
        val comicVolumeList = comicVolumeToEpisodeMap.value?.keys ?: emptySet()
        val isCanceled = comicVolumeList.any { it != null && areSomeEpisodesInComicSelected(it) && !areComicEpisodesAllSelected(it) }
        if (isCanceled) eventTypeList.add(0)
        val isUnchanged = comicVolumeList.any { it != null && areComicEpisodesAllSelected(it) }
        if (isUnchanged) eventTypeList.add(1)
        val isDeleted = areSomeEpisodesInComicSelected(null)
        if (isDeleted) eventTypeList.add(2)

        return eventTypeList.joinToString(",")
    }

    /**
     * Recomputed whenever the map changes. It reads getAllEpisodes rather than the emitted map,
     * and records the all-buy price as a side effect.
     */
    val buyableEpisodeList = comicVolumeToEpisodeMap.map {
        // Keep the price of buying everything for the point back text
        getAllEpisodes().filter { it.isEvdaNorTarget }.apply { priceWhenBuyAll = sumOf { it.point } }
    }

    /**
     * Reports true while the buyable list is unset. all() is also true for an empty buyable list.
     */
    val isAllEpisodeSelected: LiveData<Boolean> = selectedEpisodeIdList.map { selectedEpisodeIdList ->
        return@map buyableEpisodeList.value?.all { selectedEpisodeIdList.contains(it.episodeId) }
                ?: true
    }

    /**
     * Sums point over selected buyable episodes only, so selected ids that are not buyable add
     * nothing. It is 0 while the buyable list is unset.
     */
    val totalPrice = selectedEpisodeIdList.map {
        return@map buyableEpisodeList.value?.filter { episode ->
            it.contains(episode.episodeId)
        }?.sumOf { episode ->
            episode.point
        } ?: 0
    }

    private val pointBackValue: LiveData<Int?> = totalPrice.map { getPointBackValue(it ?: 0) }

    val pointBackText = pointBackValue.map { getPointBackText(it ?: 0) }

    /**
     * Shows the earned-points notification only for a positive point-back.
     */
    fun notifyEarnedPointBack() {
        pointBackValue.value?.let {
            if (it <= 0) {
                return@let
            }

            val template = getContext().resources.getString(R.string.common_point_get_message)
            slideNotificationRepo.showNotification(
                String.format(template, NumberFormat.getNumberInstance().format(it)),
                NotificationType.GET_POINT
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        mediatorComicLiveData.removeObserver(comicObserver)
    }
}
