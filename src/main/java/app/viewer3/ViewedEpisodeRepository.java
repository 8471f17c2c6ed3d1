/*
 * Serves one of two roles, chosen by constructor: a view binding over a layout with two buttons,
 * or a Room-backed store of viewed-episode records. In the database role the first slot holds the
 * database, the second an insert adapter and the third an update adapter, and the methods cast
 * them back. save looks the episode up with findByEpisodeId, then either inserts a new row or
 * updates the existing one, each in its own transaction.
 */
package app.viewer3;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

import java.util.ArrayList;
import java.util.List;

public class ViewedEpisodeRepository implements ViewBinding {
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * View-binding constructor: stores the root in the first slot and the two buttons in the
     * second and third.
     */
    public ViewedEpisodeRepository(ConstraintLayout root, Button firstButton, TextView textView, Button secondButton) {
        this.first = root;
        this.second = firstButton;
        this.third = secondButton;
    }

    /**
     * Does nothing when the entity has no episode id. The lookup runs before, and outside, the
     * write transaction. On the update path the entity's id is replaced by the stored row's id, so
     * the update targets that row.
     */
    public void save(ViewedEpisode entity) {
        Number episodeId = entity.episodeId;
        if (episodeId != null) {
            ViewedEpisode existing = findByEpisodeId(episodeId.intValue());
            RoomDatabase roomDatabase = (PersistentDatabase_Impl) this.first;
            if (existing == null) {
                // Room rejects blocking database work inside a suspending transaction; the insert
                // is committed only if setTransactionSuccessful runs before endTransaction.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    ((RoomInsertAdapter) this.second).insert(entity);
                    roomDatabase.setTransactionSuccessful();
                    // Returning here skips the update path below; the finally block still ends the
                    // transaction.
                    return;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            entity.id = existing.id;
            // A stored last-page flag of 1 is kept on update.
            Integer lastpageViewed = existing.lastpageViewed;
            // For example, a stored 1 with an incoming 0 writes 1; a stored 0 or null leaves the
            // incoming value as it is.
            if (lastpageViewed != null && lastpageViewed.intValue() == 1) {
                entity.lastpageViewed = 1;
            }
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
                UpdateAdapter updateAdapter = (UpdateAdapter) this.third;
                // The shared statement is released in finally even if binding or executing throws,
                // so later updates can acquire it again.
                SupportSQLiteStatement statement = updateAdapter.acquire();
                try {
                    updateAdapter.bind(statement, entity);
                    statement.executeUpdateDelete();
                } finally {
                    updateAdapter.release(statement);
                }
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        }
    }

    /**
     * Returns the first row whose episode_id matches, or null when none does. Column positions are
     * looked up by name once, and getColumnIndexOrThrow throws if the result lacks one.
     */
    public ViewedEpisode findByEpisodeId(int episodeId) {
        ViewedEpisode viewedEpisode;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ViewedEpisode WHERE episode_id = ?", 1);
        query.bindLong(1, episodeId);
        RoomDatabase roomDatabase = (PersistentDatabase_Impl) this.first;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int episodeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int lastpageViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastpage_viewed");
            int lastReadTimeMillsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time_mills");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (cursor.moveToFirst()) {
                viewedEpisode = new ViewedEpisode();
                // Nullable columns map to null instead of whatever getInt returns for SQL NULL; id
                // is read as a plain int.
                viewedEpisode.episodeId = cursor.isNull(episodeIdIndex) ? null : Integer.valueOf(cursor.getInt(episodeIdIndex));
                viewedEpisode.titleId = cursor.isNull(titleIdIndex) ? null : Integer.valueOf(cursor.getInt(titleIdIndex));
                viewedEpisode.lastpageViewed = cursor.isNull(lastpageViewedIndex) ? null : Integer.valueOf(cursor.getInt(lastpageViewedIndex));
                viewedEpisode.lastReadTimeMills = cursor.isNull(lastReadTimeMillsIndex) ? null : Long.valueOf(cursor.getLong(lastReadTimeMillsIndex));
                viewedEpisode.id = cursor.getInt(idIndex);
            } else {
                viewedEpisode = null;
            }
            cursor.close();
            query.release();
            return viewedEpisode;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    /** The stored rows for the given episode ids, in table order; ids with no row are skipped. */
    public List<ViewedEpisode> findByIds(List<Integer> episodeIds) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ViewedEpisode WHERE episode_id IN (");
        // One placeholder per id, so three ids give IN (?,?,?) bound at positions 1 to 3; a null
        // element fails on unboxing in bindLong.
        StringUtil.appendPlaceholders(sql, episodeIds.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), episodeIds.size());
        for (int i = 0; i < episodeIds.size(); i++) {
            query.bindLong(i + 1, episodeIds.get(i));
        }
        RoomDatabase roomDatabase = (PersistentDatabase_Impl) this.first;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int episodeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int lastpageViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastpage_viewed");
            int lastReadTimeMillsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time_mills");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // An id listed twice still matches each row once, since IN tests membership; the list
            // is presized to the cursor's row count.
            List<ViewedEpisode> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ViewedEpisode viewedEpisode = new ViewedEpisode();
                viewedEpisode.episodeId = cursor.isNull(episodeIdIndex) ? null : cursor.getInt(episodeIdIndex);
                viewedEpisode.titleId = cursor.isNull(titleIdIndex) ? null : cursor.getInt(titleIdIndex);
                viewedEpisode.lastpageViewed = cursor.isNull(lastpageViewedIndex) ? null : cursor.getInt(lastpageViewedIndex);
                viewedEpisode.lastReadTimeMills = cursor.isNull(lastReadTimeMillsIndex) ? null : cursor.getLong(lastReadTimeMillsIndex);
                viewedEpisode.id = cursor.getInt(idIndex);
                result.add(viewedEpisode);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Valid only for the view-binding constructor; in the database role the first slot holds
        // the database, so this cast fails.
        return (ConstraintLayout) this.first;
    }

    /**
     * Database constructor: fills the slots that save and the queries cast back, namely the
     * database, the insert adapter and the update adapter.
     */
    public ViewedEpisodeRepository(PersistentDatabase_Impl database) {
        this.first = database;
        this.second = new RoomInsertAdapter(database, 11);
        this.third = new UpdateAdapter(database, 2);
        new RoomDeleteStatement(database, 25);
    }
}
