/*
 * Second stage of opening a comic's detail page once its ComicDetail is known, continuing the
 * chain that ComicDetailCallback kind 1 starts. A kind 1 instance loads episodes and passes the
 * result either to a kind 2 instance of this same class or to EpisodeListCallback. A single
 * opening can therefore pass through two instances of this class.
 */
package app.purchase

import app.comic.model.PlanType
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem as ReadingProgress
import app.state.Resource
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Kind 1 takes an episode list and chains another episode load. Kind 0 and every other kind take a
 * Resource of the comic's reading progress (its ViewedComic row) and open the comic detail page at
 * the last read page.
 */
class ComicDetailFallback : Function1<Any?, Any?> {

    private val kind: Int
    private val comicDetail: ComicDetail
    private val episodeNumber: Int?
    private val showDialog: Boolean
    private val source: TransitionSource
    private val planType: PlanType

    /**
     * Always builds kind 1. The other constructor takes the kind explicitly and takes its first
     * two parameters in swapped order.
     */
    constructor(comicDetail: ComicDetail, episodeNumber: Int?, showDialog: Boolean, source: TransitionSource, planType: PlanType) {
        this.kind = 1
        this.comicDetail = comicDetail
        this.episodeNumber = episodeNumber
        this.showDialog = showDialog
        this.source = source
        this.planType = planType
    }

    constructor(episodeNumber: Int?, comicDetail: ComicDetail, showDialog: Boolean, source: TransitionSource, planType: PlanType, kind: Int) {
        this.kind = kind
        this.episodeNumber = episodeNumber
        this.comicDetail = comicDetail
        this.showDialog = showDialog
        this.source = source
        this.planType = planType
    }

    override fun invoke(result: Any?): Any? {
        val episodeNumber = this.episodeNumber
        when (this.kind) {
            0 -> {
                val loadingInfo = result as Resource<*>
                val progress = loadingInfo.data as ReadingProgress?
                val resumeEpisode = progress?.lastReadPage ?: episodeNumber
                ComicViewer.openComicDetail(this.source, this.comicDetail, this.planType, resumeEpisode, this.showDialog, true)
            }
            1 -> {
                val episodes = result as List<*>
                // Empty episodes while offline stop with the no-offline-data error, and no further
                // load is started.
                if (episodes.isEmpty()) {
                    if (MageApplication.mageApplication.startupController.isOffline) {
                        ComicViewer.showError(TicketState.NO_OFFLINE_DATA)
                        return Unit
                    }
                }
                val planTypeArg = this.planType
                val source = this.source
                val comic = this.comicDetail
                // When online but empty, episodes are requested once more and the result is handed
                // to a kind 2 instance, which reads it as a Resource and opens the detail page.
                if (episodes.isEmpty()) {
                    val ld = ComicViewer.comicRepository.loadEpisodes(comic.comicId, ComicViewer.context)
                    LiveDataExtensions.observe(ld, ComicDetailFallback(episodeNumber, comic, this.showDialog, source, planTypeArg, 2))
                } else {
                    // With episodes present, the same load feeds EpisodeListCallback, which also
                    // receives the current list and kind 1.
                    val ld = ComicViewer.comicRepository.loadEpisodes(comic.comicId, ComicViewer.context)
                    LiveDataExtensions.observe(ld, EpisodeListCallback(episodeNumber, episodes, source, planTypeArg, 1))
                }
            }
            else -> {
                val loadingInfo = result as Resource<*>
                val progress = loadingInfo.data as ReadingProgress?
                val resumeEpisode = progress?.lastReadPage ?: episodeNumber
                ComicViewer.openComicDetail(this.source, this.comicDetail, this.planType, resumeEpisode, this.showDialog, true)
            }
        }
        return Unit
    }

}
