package app.content2

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import kotlinx.coroutines.CoroutineScope

/**
 * Stores how far a comic was read: the page and the time, on the comic's viewed-comic row (made
 * when there is none). A null [readPage] records a trial read: only the time (a new row is marked
 * trial; a row of an earlier full read keeps its page and flag). [completion] is the decompiled
 * block's unused continuation slot.
 */
internal class SaveComicReadPosition(
    private val database: PersistentDatabase,
    private val comicId: Int,
    private val titleId: Int,
    private val readPage: Int?,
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
                if (readPage != null) it.lastReadPage = readPage
                it.lastReadTimeMills = timestamp
                it.isTrial = readPage == null
            })
        } else {
            row.lastReadTimeMills = timestamp
            if (readPage != null) {
                row.lastReadPage = readPage
                row.isTrial = false
            }
            viewedComics.updateViewedComic(row)
        }
    }
}
