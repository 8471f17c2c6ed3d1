/*
 * Observer body with two modes, fixed by the constructor used. Kind 0 serves VolumeListViewModel
 * and kind 1 serves TitleDetailViewModel2. Each receives a Resource and detaches result from the
 * owner's mediator once loading has ended, then pushes derived values into the owner's LiveData
 * fields. Kind 0 maps a stored sort code to EvdaNorOptions and publishes rates, title and list.
 * Kind 1 picks thumbnails starting at the last-read episode, computes flags and the lowest
 * point-back threshold, and starts loading the latest episode.
 */
package app.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.evdanor.model.EvdaNorOptions
import com.calvotor.mage2.model.sqlite.entity.SortUpdateRequest
import app.search.FunctionObserver
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.Title
import kotlin.math.max
import kotlin.math.min

class LoadResultLambda private constructor(
    private val kind: Int,
    private val owner: AndroidViewModel,
    private val result: MutableLiveData<Any?>,
    private val item: Any?,
    private val list: List<ComicDetail>,
    private val response: Any?
) : (Any) -> Unit {

    /**
     * Kind 0: item is the detail-list Resource and response is the title Resource.
     */
    constructor(
        owner: VolumeListViewModel,
        result: MutableLiveData<Any?>,
        item: Resource<*>,
        response: Resource<*>,
        list: List<ComicDetail>
    ) : this(0, owner, result, item, list, response)

    /**
     * Kind 1: item is the Title and response is the detail-list response.
     */
    constructor(
        owner: TitleDetailViewModel2,
        result: MutableLiveData<Any?>,
        item: Title,
        list: List<ComicDetail>,
        response: ComicDetailListResponse
    ) : this(1, owner, result, item, list, response)

    override fun invoke(p: Any) {
        when (kind) {
            0 -> {
                val resource = p as Resource<*>
                val state = resource.state
                val viewModel = owner as VolumeListViewModel
                // While the state is LOADING the source stays attached, so later emissions still
                // arrive; any other state detaches it.
                if (state != LoadState.LOADING) {
                    viewModel.comicMediator.removeSource(result)
                }
                // When data is null, nothing is published, although the source may already have
                // been removed.
                val request = resource.data as SortUpdateRequest?
                if (request != null) {
                    // An unknown sort code returns early, leaving selection, rates, title, list
                    // and sortLive all unchanged.
                    val option = EvdaNorOptions.values().firstOrNull { it.code == request.titleComicSort } ?: return
                    viewModel.selectionLive.value = option
                    val rateList = ((item as Resource<*>).data as ComicDetailListResponse).comicPointBackRateList?.toList()
                    if (rateList != null) {
                        viewModel.selectionMediator.value = rateList
                    }
                    viewModel.titleLiveData.value = (response as Resource<*>).data as Title?
                    viewModel.comicMediator.value = list
                    viewModel.sortLive.value = true
                }
            }
            else -> {
                val resource = p as Resource<*>
                val state = resource.state
                val viewModel = owner as TitleDetailViewModel2
                if (state != LoadState.LOADING) {
                    viewModel.ticketLiveData.removeSource(result)
                }
                val title = item as Title
                val lastReadComicId = title.lastReadComicId
                // idx is -1 when there is no last-read id or no match, and max(0, idx) then starts
                // at the head. With 8 episodes and the last read at index 6, the sublist holds 2
                // items; with no match, it holds the first 5.
                val idx = list.indexOfFirst { it.comicId == (lastReadComicId ?: -1) }
                val thumbnails = ArrayList<ComicDetail>()
                val sublist = list.subList(max(0, idx), list.size)
                // getOrNull caps the thumbnails at five without failing on shorter sublists.
                for (i in 0..4) {
                    sublist.getOrNull(i)?.let { thumbnails.add(it) }
                }
                // True for a list of zero or one episode.
                val isLast = list.size <= 1
                // True when no episode has badge 1.
                val unread = list.filter { it.badge == 1 }.isEmpty()
                // Yields the smallest condPayPoint, e.g. thresholds 300, 100 and 500 give 100. A
                // null rate list gives -1, and an empty list gives Int.MAX_VALUE.
                val point = (response as ComicDetailListResponse).comicPointBackRateList?.toList()?.let { rates ->
                    var minPoint = Int.MAX_VALUE
                    for (rate in rates) {
                        minPoint = min(minPoint, rate.condPayPoint)
                    }
                    minPoint
                } ?: -1
                viewModel.selectedIndexState.intValue = point
                val data = viewModel.titleRepository.loadLatestEpisode(title.titleId)
                // Attaches the latest-episode LiveData to ticketLiveData, handled by a
                // TitleDetailObserver of kind 3.
                viewModel.ticketLiveData.addSource(data, FunctionObserver(12, TitleDetailObserver(viewModel, data, 3)))
                viewModel.selectedLiveData.value = isLast
                viewModel.progressLiveData.value = unread
                viewModel.viewedLiveData.value = thumbnails
                viewModel.displayModeLiveData.value = resource.data
                viewModel.ticketLiveData.value = list
                // Picks the hasBadgeLiveData entry at the index in modeLiveData, defaulting to 0;
                // the result is null when that index is out of range.
                viewModel.sortLiveData.value = viewModel.hasBadgeLiveData.value?.getOrNull(viewModel.modeLiveData.value as Int? ?: 0)
                val mediatorLiveData = viewModel.pendingSortLiveData
                // Keeps the first flag of the previous pair (false if none) and sets the second to
                // true.
                mediatorLiveData.value = Pair((mediatorLiveData.value as Pair<*, *>?)?.first ?: false, true)
                viewModel.isRefreshing = true
            }
        }
    }
}
