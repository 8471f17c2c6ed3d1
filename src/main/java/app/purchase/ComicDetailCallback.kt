/*
 * Handles the result of one comic-loading step and decides how to open the comic, with the kind
 * set at construction fixing which result type is expected. Kind 0 takes an episode list, kind 1 a
 * comic-detail response, and any other kind a Resource holding an episode. Kinds 0 and 1 chain a
 * further episode load from ComicViewer's repository and hand its result to EpisodeListCallback or
 * ComicDetailFallback. The remaining kind opens offline, publishes a viewer event, or requests the
 * episode's magazine data for MagazineEpisodeHandler.
 */
package app.purchase

import app.capi.LiveDataUtils
import app.comic.model.PlanType
import app.services.AppServices
import app.state.Resource
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.Episode

class ComicDetailCallback : Function1<Any?, Any?> {

    private val kind: Int
    private val comicId: Int
    private val episodeNumber: Int?
    private val showDialog: Boolean
    private val source: TransitionSource
    /**
     * Holds a PlanType for kinds 0 and 1, and a nullable cache index for kind 2. invoke casts it
     * to match the kind, so the constructor used and the kind must stay paired.
     */
    private val extra: Any?

    constructor(comicId: Int, source: TransitionSource, episodeNumber: Int?, cacheIndex: Int?, showDialog: Boolean) {
        this.kind = 2
        this.episodeNumber = episodeNumber
        this.comicId = comicId
        this.extra = cacheIndex
        this.source = source
        this.showDialog = showDialog
    }

    /**
     * Callers choose the kind, and extra is a PlanType, as kinds 0 and 1 expect.
     */
    constructor(comicId: Int, episodeNumber: Int?, showDialog: Boolean, source: TransitionSource, planType: PlanType, kind: Int) {
        this.kind = kind
        this.comicId = comicId
        this.episodeNumber = episodeNumber
        this.showDialog = showDialog
        this.source = source
        this.extra = planType
    }

    override fun invoke(result: Any?): Any? {
        val comicId = this.comicId
        val callbackArg = this.extra
        when (this.kind) {
            0 -> {
                val episodeList = result as List<*>
                // An empty list while the startup controller reports offline ends in the
                // no-offline-data error, and nothing is opened.
                if (episodeList.isEmpty()) {
                    if (MageApplication.mageApplication.startupController.isOffline) {
                        ComicViewer.showError(TicketState.NO_OFFLINE_DATA)
                        return Unit
                    }
                }
                val planType = callbackArg as PlanType
                // Online with no episodes, the comic is opened directly with the stored episode
                // number and plan type.
                if (episodeList.isEmpty()) {
                    ComicViewer.openComicDirect(
                        comicId,
                        this.episodeNumber,
                        this.showDialog,
                        this.source,
                        planType,
                    )
                } else {
                    val liveData = ComicViewer.comicRepository.loadEpisodes(comicId, ComicViewer.context)
                    LiveDataExtensions.observe(liveData, EpisodeListCallback(this.episodeNumber, episodeList, this.source, planType, 0))
                }
            }
            1 -> {
                val response = result as ComicDetailListResponse
                // If the response has no comic, or its list is null, nothing more happens.
                val comic = response.comicList?.firstOrNull() ?: return Unit
                val liveData = ComicViewer.comicRepository.loadEpisodes(comicId, ComicViewer.context)
                val source = this.source
                val planTypeArg = callbackArg as PlanType
                val episodeNum = this.episodeNumber
                val dialog = this.showDialog
                LiveDataExtensions.observe(liveData, ComicDetailFallback(episodeNum, comic, dialog, source, planTypeArg, 0))
            }
            else -> {
                val loadState = result as Resource<*>
                val source = this.source
                val episodeNum = this.episodeNumber
                val episodeData = loadState.data
                // Without episode data, the comic is opened offline with the cache index.
                if (episodeData == null) {
                    val cacheIdx = callbackArg as Int?
                    ComicViewer.openComicOffline(comicId, source, episodeNum, cacheIdx, this.showDialog)
                } else if (episodeNum == null) {
                    val episode = episodeData as Episode
                    val dialogCacheIdx = callbackArg as Int?
                    ComicViewer.publishViewerEvent(
                        episode.titleId,
                        comicId,
                        episode.viewingDirection,
                        episodeNum,
                        dialogCacheIdx,
                        scrollToCurrentPage = true,
                        suppressLocked = true,
                        origin = source,
                        ignoreMembership = this.showDialog,
                    )
                } else {
                    // With an episode number, that single episode is requested and its loading
                    // state is added to the state view. The result goes to MagazineEpisodeHandler
                    // along with the original episode Resource.
                    val liveData = AppServices.requestEpisodes(ComicViewer.comicRepository, intArrayOf(episodeNum), true)
                    ComicViewer.stateView.add(LiveDataUtils.toLoadingLiveData(liveData))
                    val dialogCacheIdx = callbackArg as Int?
                    val dialog = this.showDialog
                    LiveDataUtils.observeResource(
                        liveData,
                        MagazineEpisodeHandler(
                            loadState,
                            comicId,
                            episodeNum,
                            dialogCacheIdx,
                            source,
                            dialog
                        )
                    )
                }
            }
        }
        return Unit
    }

}
