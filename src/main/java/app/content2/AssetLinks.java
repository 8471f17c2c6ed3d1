/*
 * Loads one episode's EpisodeSupportStatus rows from Room and posts them to the given
 * MutableLiveData. invoke builds a fresh copy through create and runs invokeSuspend on it.
 * invokeSuspend queries synchronously with no suspension point, maps each cursor row to an entity,
 * then posts one SUCCESS Resource holding the list.
 */
package app.content2;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.state.LoadState;
import app.state.Resource;
import app.viewer3.CacheQueries;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus;

/**
 * Reads the support status that this device stored for one episode (the rows SaveTitleRecord
 * writes) and posts them as one SUCCESS; the list is empty when the episode was never supported
 * here.
 */
public final class AssetLinks extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int episodeId;
    public final MutableLiveData<Resource<List<EpisodeSupportStatus>>> result;

    public AssetLinks(PersistentDatabase database, int episodeId, MutableLiveData<Resource<List<EpisodeSupportStatus>>> result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.database = database;
        this.episodeId = episodeId;
        this.result = result;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((AssetLinks) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        CacheQueries queries = this.database.cacheQueries();
        RoomDatabase roomDatabase = queries.database;
        // The query takes one placeholder, which is bound to episodeId on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EpisodeSupportStatus WHERE episode_id = ?", 1);
        query.bindLong(1, this.episodeId);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        List<EpisodeSupportStatus> rows;
        try {
            // Columns are looked up by name once, before the loop, so the column order of SELECT *
            // does not matter. A missing column throws instead of reading the wrong field.
            int episodeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int supportStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "support_status");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // getCount sizes the list for the rows the cursor holds. With no matching rows the
            // list stays empty and is still posted as SUCCESS.
            rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EpisodeSupportStatus row = new EpisodeSupportStatus();
                // The episode, title and status columns keep SQL NULL as a null field instead of
                // reading it as 0. The id column is read without that check.
                row.episodeId = cursor.isNull(episodeIdIndex) ? null : cursor.getInt(episodeIdIndex);
                row.titleId = cursor.isNull(titleIdIndex) ? null : cursor.getInt(titleIdIndex);
                row.supportStatus = cursor.isNull(supportStatusIndex) ? null : cursor.getInt(supportStatusIndex);
                row.id = cursor.getInt(idIndex);
                rows.add(row);
            }
        } finally {
            // The cursor is closed and the query returned to Room even when mapping throws, and in
            // that case nothing is posted.
            cursor.close();
            query.release();
        }
        // postValue hands the value to the main thread, so it can be called from the worker thread
        // this runs on.
        this.result.postValue(new Resource<>(LoadState.SUCCESS, rows, null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new AssetLinks(this.database, this.episodeId, this.result, completion);
    }
}
