/*
 * Reads the saved episode sort row for one title and posts it to a LiveData as a SUCCESS Resource,
 * falling back to a row built from the given SortOrder when nothing is stored. The
 * TitleEpisodeSort query is written inline: it acquires a RoomSQLiteQuery, binds the title id,
 * walks the cursor into EpisodeSortRow objects, then closes the cursor and releases the query. It
 * is a two-argument suspend lambda whose first argument, the scope, is not used. The fallback row
 * is only posted, never written to the database.
 */
package app.content2;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.core.common.data.local.DatabaseProvider;
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow;
import app.sort.SortOrder;
import app.state.LoadState;
import app.state.Resource;
import app.viewer3.CacheQueries;
import app.viewer3.ResourceHolder;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import java.util.ArrayList;

public final class LoadTitleEpisodeSortCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context appContext;
    public final MutableLiveData sortLiveData;
    public final SortOrder sortRequest;
    public final int titleId;

    public LoadTitleEpisodeSortCoroutine(Context context, int i, MutableLiveData liveData, SortOrder bulkSortRequest, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.titleId = i;
        this.sortLiveData = liveData;
        this.sortRequest = bulkSortRequest;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadTitleEpisodeSortCoroutine(this.appContext, this.titleId, this.sortLiveData, this.sortRequest, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTitleEpisodeSortCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PersistentDatabase it = (PersistentDatabase) (RoomDatabase) DatabaseProvider.getInstance(this.appContext).database;
        ResourceHolder sqTitleEpisodeSort = it.resourceHolder();
        int titleId2 = this.titleId;
        sqTitleEpisodeSort.getClass();
        // The 1 is the count of bind arguments; the title id fills placeholder 1, since Room bind
        // indexes start at 1.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM TitleEpisodeSort WHERE title_id = ?", 1);
        roomSQLiteQuery.bindLong(1, (long) titleId2);
        PersistentDatabase persistentDatabase = (PersistentDatabase_Impl) sqTitleEpisodeSort.primary;
        // Room throws here if this blocking read runs inside a suspending transaction.
        persistentDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(persistentDatabase, roomSQLiteQuery, false);
        ArrayList arrayList;
        try {
            // Column indexes are looked up once by name and reused for every row; a missing column
            // throws IllegalArgumentException.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "title_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "episode_sort_type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                EpisodeSortRow episodeSortRow = new EpisodeSortRow();
                // Nullable columns are tested with isNull first, so a SQL NULL stays a null
                // Integer instead of turning into a number.
                Integer valueOf = query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow));
                episodeSortRow.titleId = valueOf;
                Integer sortType = null;
                if (!query.isNull(columnIndexOrThrow2)) {
                    sortType = Integer.valueOf(query.getInt(columnIndexOrThrow2));
                }
                episodeSortRow.episodeSortType = sortType;
                // id is read as a plain int with no null test.
                episodeSortRow.id = query.getInt(columnIndexOrThrow3);
                arrayList.add(episodeSortRow);
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            query.close();
            roomSQLiteQuery.release();
        }
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LoadState newState = LoadState.SUCCESS;
        // With several rows only the first is posted.
        if (!arrayList.isEmpty()) {
            this.sortLiveData.postValue(new Resource(newState, arrayList.get(0), null));
        } else {
            // No stored sort for this title: fall back to the given sort type
            EpisodeSortRow episodeSortRow2 = new EpisodeSortRow();
            episodeSortRow2.titleId = new Integer(this.titleId);
            // The fallback takes the SortOrder's value field as the sort type; for example a
            // request whose value is 2 posts a row for this title with episodeSortType 2.
            episodeSortRow2.episodeSortType = new Integer(this.sortRequest.value);
            this.sortLiveData.postValue(new Resource(newState, episodeSortRow2, null));
        }
        return unit;
    }
}
