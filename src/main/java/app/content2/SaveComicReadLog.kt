package app.content2

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import kotlinx.coroutines.CoroutineScope

/**
 * Records that a comic was opened as a trial read: the time on its viewed-comic row (a new row is
 * marked trial; a row of an earlier full read keeps its page and flag). [completion] is the
 * decompiled block's unused continuation slot.
 */
internal class SaveComicReadLog(
    private val database: PersistentDatabase,
    private val comicId: Int,
    private val titleId: Int,
    private val timestamp: Long,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewedComics = database.comicDataBinding()
        val row = viewedComics.findViewedComic(comicId)
        if (row == null) {
            viewedComics.insertViewedComic(EpisodeItem().also {
                it.comicId = comicId
                it.titleId = titleId
                it.lastReadTimeMills = timestamp
                it.isTrial = true
            })
        } else {
            row.lastReadTimeMills = timestamp
            viewedComics.updateViewedComic(row)
        }
    }
}
