/*
 * Loads locally viewed episodes, keeps the most recently read one, and requests remote content for
 * its title. run reads the rows synchronously from the Room database on the calling thread. It
 * reduces them to at most one entry. It then passes the API call, the kept entry with the
 * listener, and the target LiveData to NetworkManager.request.
 */
package app.content2

import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.callback2.DispatchLambda
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.state.NetworkManager
import com.calvotor.mage2.generated.api.GoogleSelnetixApi
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl

class ViewedEpisodeLoadTask(
    private val liveData: MutableLiveData<Pair<Int, List<Int>>>,
    private val offset: Int,
    private val limit: Int,
    private val listener: SortLoader
) {

    fun run() {
        val applicationContext = MageApplication.mageApplication.applicationContext
        val database = DatabaseProvider.getInstance(applicationContext).database as PersistentDatabase
        val dao = database.viewedEpisodeRepository()

        // Viewed episodes that have a read time, newest first
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM ViewedEpisode WHERE last_read_time_mills IS NOT NULL ORDER BY last_read_time_mills DESC",
            0
        )
        val db: RoomDatabase = dao.first as PersistentDatabase_Impl
        // Room rejects this blocking read if it runs inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor = dbQuery(db, query, false)
        val entries = try {
            val episodeIdIndex = getColumnIndexOrThrow(cursor, "episode_id")
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val lastpageViewedIndex = getColumnIndexOrThrow(cursor, "lastpage_viewed")
            val lastReadTimeIndex = getColumnIndexOrThrow(cursor, "last_read_time_mills")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val list = ArrayList<ViewedEpisode>(cursor.count)
            while (cursor.moveToNext()) {
                val entry = ViewedEpisode()
                entry.episodeId = if (cursor.isNull(episodeIdIndex)) null else cursor.getInt(episodeIdIndex)
                entry.titleId = if (cursor.isNull(titleIdIndex)) null else cursor.getInt(titleIdIndex)
                entry.lastpageViewed = if (cursor.isNull(lastpageViewedIndex)) null else cursor.getInt(lastpageViewedIndex)
                entry.lastReadTimeMills = if (cursor.isNull(lastReadTimeIndex)) null else cursor.getLong(lastReadTimeIndex)
                // id is read without a null check, while the other four columns map a SQL NULL to
                // null.
                entry.id = cursor.getInt(idIndex)
                list.add(entry)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }

        // One entry per title, of which only the most recent is used
        val latestEntries = entries
            .distinctBy { it.titleId }
            .take(1)
        // For example, rows for title 5 read at 300 and 200 and title 7 read at 100 reduce to the
        // title 5 entry at 300, giving titleIds [5]. If there are no rows, or the kept entry has a
        // null titleId, the array is empty.
        val titleIds = latestEntries.mapNotNull { it.titleId }

        // offset and limit are passed unchanged to the API call.
        NetworkManager.request(
            { GoogleSelnetixApi().getGoogleSelnetixContent(offset, limit, titleIds.toTypedArray()) },
            DispatchLambda(29, listener, latestEntries),
            liveData
        )
    }
}
