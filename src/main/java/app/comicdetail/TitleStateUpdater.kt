/*
 * Serves as one callback whose work is chosen by the kind fixed at construction. invoke casts the
 * response to the type that kind expects and updates LiveData fields on the view model. Kinds 2,
 * 3, 4, 5 and 11 can start a further load. They pass a mediator built from the new source to
 * ticketRepository.observe, then register the source with addSource on a target LiveData, through
 * a FunctionObserver that wraps a follow-up handler. The remaining kinds set or post values taken
 * straight from the response. A response of the wrong type throws ClassCastException at the cast.
 */
package app.comicdetail

import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.MutableLiveData
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.ResultForwarder
import app.viewmodel.TitleDetailObserver
import app.search.FunctionObserver
import app.base.ResultHandlerLambda
import app.content2.ViewerSaveAction
import app.content2.TitleSupplementRequest
import app.content2.GetTitleTicketCoroutine
import app.content2.ApiResponseHandler
import app.content2.ResponseMapper2
import app.comic.model.ApplicationState
import app.comic.model.FavoriteState
import app.episode.loadContents
import app.episode.loadEpisodes
import app.purchase.SupportPopupData
import app.purchase.FavoriteScoreStatus
import app.state.NetworkManager
import app.capi.LiveDataUtils
import com.calvotor.mage2.generated.model.Title
import com.facebook.appevents.EnumUtils

class TitleStateUpdater(
    private val viewModel: TitleDetailViewModel2,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(response: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 do the same thing: text laid out on more than one line switches
            // isBadgeColumnLayout to true, and this callback never sets it back to false.
            0 -> {
                val textLayout = response as TextLayoutResult
                if (textLayout.lineCount > 1) {
                    viewModel.isBadgeColumnLayout.value = true
                }
            }
            1 -> {
                val textLayout = response as TextLayoutResult
                if (textLayout.lineCount > 1) {
                    viewModel.isBadgeColumnLayout.value = true
                }
            }
            2 -> {
                // A null title leaves everything unchanged. A title with no episode ids does not
                // load; it posts true to both hide flags and empty lists to the three episode
                // fields.
                val title = response as Title?
                if (title != null) {
                    val episodeIds = title.episodeIdList
                    if (episodeIds.size == 0) {
                        viewModel.hideAllReadLiveData.postValue(true)
                        viewModel.hideEvdaNorLiveData.postValue(true)
                        viewModel.episodeListLiveData.postValue(emptyList<Any>())
                        viewModel.statusLiveData.postValue(emptyList<Any>())
                        viewModel.episodeLiveData.postValue(emptyList<Any>())
                    } else {
                        // Null ids are dropped for the query, but ViewerSaveAction still receives
                        // the unfiltered episodeIds list.
                        val episodesSource = viewModel.repository.loadEpisodes(
                            episodeIds.filterNotNull()
                        )
                        val mediator = LiveDataUtils.toMediator(episodesSource)
                        // The source's mediator is handed to ticketRepository.observe before the
                        // result is wired into episodeLiveData. Kinds 3, 4, 5 and 11 repeat this
                        // order.
                        viewModel.ticketRepository.observe(mediator)
                        val episodesData = viewModel.episodeLiveData
                        val lambda = ViewerSaveAction(viewModel, episodesSource, episodeIds, title)
                        episodesData.addSource(
                            episodesSource,
                            FunctionObserver(12, lambda)
                        )
                    }
                }
            }
            3 -> {
                // Unlike kind 2, a null title is the case here that posts the reset values. A
                // non-null title loads contents by titleId into ticketLiveData.
                val title = response as Title?
                if (title == null) {
                    viewModel.selectedLiveData.postValue(true)
                    viewModel.progressLiveData.postValue(true)
                    viewModel.viewedLiveData.postValue(emptyList<Any>())
                    viewModel.displayModeLiveData.postValue(emptyList<Any>())
                    viewModel.ticketLiveData.postValue(emptyList<Any>())
                } else {
                    val episodesSource = viewModel.repository.loadContents(title.titleId)
                    val mediator = LiveDataUtils.toMediator(episodesSource)
                    viewModel.ticketRepository.observe(mediator)
                    val episodesData = viewModel.ticketLiveData
                    val lambda = ResultHandlerLambda(16, viewModel, episodesSource, title)
                    episodesData.addSource(
                        episodesSource,
                        FunctionObserver(12, lambda)
                    )
                }
            }
            4 -> {
                // The cast is to non-null Title, so a null response throws. ResultForwarder
                // forwards the supplement request's result into eventLiveData.
                val title = response as Title
                val episodesSource = NetworkManager.request(
                    TitleSupplementRequest(title.titleId, null),
                    ResponseMapper2.TITLE_SUPPLEMENT
                )
                val mediator = LiveDataUtils.toMediator(episodesSource)
                viewModel.ticketRepository.observe(mediator)
                val episodesData = viewModel.eventLiveData
                val lambda = ResultForwarder(viewModel, episodesSource, 0)
                episodesData.addSource(
                    episodesSource,
                    FunctionObserver(12, lambda)
                )
            }
            5 -> {
                val title = response as Title?
                if (title != null) {
                    val genreIds = title.genreIdList
                    // A missing or empty genre list sets an empty recommendation list at once with
                    // setValue, which LiveData allows only on the main thread.
                    if (genreIds == null || genreIds.size == 0) {
                        viewModel.recommendLiveData.setValue(emptyList<Any>())
                    } else {
                        val episodesSource = viewModel.titleRepository.loadGenreList(
                            genreIds.filterNotNull(),
                            false
                        )
                        val mediator = LiveDataUtils.toMediator(episodesSource)
                        viewModel.ticketRepository.observe(mediator)
                        val episodesData = viewModel.recommendLiveData
                        val lambda = TitleDetailObserver(viewModel, episodesSource, 0)
                        episodesData.addSource(
                            episodesSource,
                            FunctionObserver(12, lambda)
                        )
                    }
                }
            }
            6 -> {
                val support = response as SupportPopupData?
                if (support != null) {
                    val score = viewModel.ticketInfoLiveData
                    // Adds the popup's gainPoint to the current score and counts an unset value as
                    // 0. A current 10 with gainPoint 5 gives 15; an unset value with gainPoint 5
                    // gives 5.
                    val current = score.value as Int?
                    score.setValue((current ?: 0) + support.gainPoint)
                }
            }
            7 -> {
                val title = response as Title?
                if (title != null) {
                    // Replaces the score rather than adding to it, so later kind 6 increments
                    // build on the value set here.
                    viewModel.ticketInfoLiveData.setValue(title.supportScore)
                }
            }
            8 -> {
                val title = response as Title?
                if (title != null) {
                    val status = title.supportStatus
                    // The pair holds supportStatus mapped to an ApplicationState by
                    // EnumUtils.fromValue, always paired with true.
                    viewModel.evdaNorLiveData.setValue(
                        Pair(
                            EnumUtils.fromValue(status, ApplicationState.values()),
                            true
                        )
                    )
                }
            }
            9 -> {
                val title = response as Title?
                if (title != null) {
                    // favoriteStatus is mapped to a FavoriteState with EnumUtils.fromValue. The
                    // final branch writes the same rentalLiveData directly.
                    val status = title.favoriteStatus
                    viewModel.rentalLiveData.setValue(
                        EnumUtils.fromValue(status, FavoriteState.values())
                    )
                }
            }
            10 -> {
                val title = response as Title
                val score = title.favoriteScore
                // One is added when favoriteStatus equals 2: score 7 gives 8 with status 2 and 7
                // with any other status. A null response throws at the non-null cast.
                val bonus = if (title.favoriteStatus == 2) 1 else 0
                viewModel.purchaseLiveData.setValue(score + bonus)
            }
            11 -> {
                val title = response as Title?
                if (title != null) {
                    // Tickets are fetched only when titleTicketEnabled is non-zero. The request
                    // uses the view model's episodeId, not the title's id, and fills the freshly
                    // created episodesSource.
                    if (title.titleTicketEnabled != 0) {
                        val episodesSource = MutableLiveData<Any>()
                        NetworkManager.request(
                            GetTitleTicketCoroutine(viewModel.episodeId, null),
                            ApiResponseHandler.titleTicket,
                            episodesSource
                        )
                        val mediator = LiveDataUtils.toMediator(episodesSource)
                        viewModel.ticketRepository.observe(mediator)
                        val episodesData = viewModel.badgeLiveData
                        val lambda = TitleDetailObserver(viewModel, episodesSource, 1)
                        episodesData.addSource(
                            episodesSource,
                            FunctionObserver(12, lambda)
                        )
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 11 lands here. It writes status and score directly and
                // posts to errorLiveData whether the status is FAVORITE.
                val scoreStatus = response as FavoriteScoreStatus
                viewModel.rentalLiveData.setValue(scoreStatus.status)
                viewModel.purchaseLiveData.setValue(scoreStatus.score)
                viewModel.errorLiveData.postValue(scoreStatus.status == FavoriteState.FAVORITE)
            }
        }
        return Unit
    }
}
