/*
 * Handles Resource updates from one-off loads started by TitleDetailViewModel2, with caseId
 * choosing the target. In every case, once the resource is no longer LOADING, liveData is removed
 * from the target mediator, so a finished load feeds it no more, but the value just received is
 * still applied. Case 0 sets a recommendation list, case 1 chains a title detail load into the
 * badge mediator, case 2 posts raw ticket state, and any other id turns a sort code into an
 * EvdaNorOptions value.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.ResultHandlerLambda
import app.capi.LiveDataUtils
import app.search.FunctionObserver
import app.state.LoadState
import app.state.Resource
import app.evdanor.model.EvdaNorOptions
import com.calvotor.mage2.model.sqlite.entity.SortUpdateRequest
import com.calvotor.mage2.generated.model.TicketInfo

class TitleDetailObserver(
    private val viewModel: TitleDetailViewModel2,
    private val liveData: MutableLiveData<*>,
    private val caseId: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val resource = value as Resource<*>
                if (resource.state != LoadState.LOADING) {
                    viewModel.recommendLiveData.removeSource(liveData)
                }
                (resource.data as List<*>?)?.let {
                    viewModel.recommendLiveData.setValue(it)
                }
            }
            1 -> {
                val resource = value as Resource<*>
                if (resource.state != LoadState.LOADING) {
                    viewModel.badgeLiveData.removeSource(liveData)
                }
                // Only non-null ticket info starts a title detail load for the view model's
                // episodeId. ResultHandlerLambda gets this resource together with that load, and
                // the load's results reach badgeLiveData through it.
                if (resource.data as TicketInfo? != null) {
                    val titleDetailLiveData = viewModel.titleRepository.loadTitleDetail(
                        viewModel.episodeId,
                        viewModel.getContext()
                    )
                    val visibleLiveData = LiveDataUtils.toMediator(titleDetailLiveData)
                    viewModel.ticketRepository.observe(visibleLiveData)
                    val resultHandler = ResultHandlerLambda(17, viewModel, titleDetailLiveData, resource)
                    viewModel.badgeLiveData.addSource(
                        titleDetailLiveData,
                        FunctionObserver(12, resultHandler)
                    )
                }
            }
            2 -> {
                val resource = value as Resource<*>
                if (resource.state != LoadState.LOADING) {
                    viewModel.ticketStateLiveData.removeSource(liveData)
                }
                // postValue delivers later on the main thread and forwards null data as well.
                viewModel.ticketStateLiveData.postValue(resource.data)
            }
            else -> {
                val resource = value as Resource<*>
                if (resource.state != LoadState.LOADING) {
                    viewModel.ticketLiveData.removeSource(liveData)
                }
                val data = resource.data as SortUpdateRequest?
                data?.let {
                    // Falls back to ascending order when no option matches the received code
                    val sortOption = EvdaNorOptions.values().find { option ->
                        option.code == it.titleComicSort
                    } ?: EvdaNorOptions.ASC
                    // Posted to ticketPriceLiveData, which the view model also exposes as
                    // priceLiveData by a cast, so readers there get the option after the main
                    // thread runs.
                    viewModel.ticketPriceLiveData.postValue(sortOption)
                }
            }
        }
    }
}
