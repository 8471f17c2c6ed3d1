package app.purchase

import app.comic.model.PlanType
import app.state.Resource
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem as ReadingProgress

/**
 * Opens the comic detail of the first comic of a stored comic list once the comic's reading
 * progress has loaded: at its last read page, or at episodeNumber when nothing has been read.
 * Kind 0 comes from a plan-type lookup (ComicDetailCallback), kind 1 from ComicDetailFallback;
 * both open the same way.
 */
class EpisodeListCallback(
    private val episodeNumber: Int?,
    private val comics: List<*>,
    private val source: TransitionSource,
    private val planType: PlanType,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val progress = (result as Resource<*>).data as ReadingProgress?
        val resumeEpisode = progress?.lastReadPage ?: episodeNumber
        ComicViewer.openComicDetail(source, comics.first() as ComicDetail, planType, resumeEpisode, true, true)
        return Unit
    }
}
