package app.content2

import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus

/**
 * Reads what the comment screen's post area needs from the local database and posts it to
 * [result]: null while the episode's last page has not been read (no read log, the row that the
 * viewer's last page writes through SaveReadLog, keyed by the episode's id), otherwise the
 * episode's support record (an empty one when it was never supported here).
 */
internal class FetchCommentsTask(
    private val database: PersistentDatabase,
    private val episodeId: Int,
    private val result: MutableLiveData<Any?>,
) {
    fun run() {
        val viewed = RoomSQLiteQuery.acquire("SELECT 1 FROM ViewedComic WHERE comic_id = ?", 1)
        viewed.bindLong(1, episodeId.toLong())
        val viewedCursor = dbQuery(database, viewed, false)
        val lastPageViewed = try {
            if (viewedCursor.moveToFirst() && !viewedCursor.isNull(0)) viewedCursor.getInt(0) else null
        } finally {
            viewedCursor.close()
            viewed.release()
        }
        if (lastPageViewed != 1) {
            result.postValue(null)
            return
        }
        val query = RoomSQLiteQuery.acquire("SELECT * FROM EpisodeSupportStatus WHERE episode_id = ?", 1)
        query.bindLong(1, episodeId.toLong())
        val cursor = dbQuery(database, query, false)
        val record = try {
            if (cursor.moveToFirst()) {
                val episodeIdIndex = getColumnIndexOrThrow(cursor, "episode_id")
                val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
                val statusIndex = getColumnIndexOrThrow(cursor, "support_status")
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                EpisodeSupportStatus().apply {
                    episodeId = if (cursor.isNull(episodeIdIndex)) null else cursor.getInt(episodeIdIndex)
                    titleId = if (cursor.isNull(titleIdIndex)) null else cursor.getInt(titleIdIndex)
                    supportStatus = if (cursor.isNull(statusIndex)) null else cursor.getInt(statusIndex)
                    id = cursor.getInt(idIndex)
                }
            } else {
                EpisodeSupportStatus()
            }
        } finally {
            cursor.close()
            query.release()
        }
        result.postValue(record)
    }
}
