/*
 * Reads a title's stored episode sort setting from the Room database and posts it to a LiveData as
 * a SUCCESS resource. The two-argument lambda ignores its first invoke argument and runs a
 * parameterized SELECT on TitleComicSort for the captured title id. Each row is mapped into a
 * SortUpdateRequest, and only the first is posted. When no row exists a default is posted instead,
 * so observers always get a value. The query runs synchronously on whichever thread invokes the
 * lambda.
 */
package app.content2;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvotor.mage2.app.MageApplication;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.core.common.data.local.DatabaseProvider;
import com.calvotor.mage2.model.sqlite.entity.SortUpdateRequest;
import app.state.LoadState;
import app.state.Resource;
import app.viewer3.CacheQueries;
import app.viewer3.IncompatibleOsNoticeDialogBinding;

import java.util.ArrayList;

public final class TitleComicSortQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int titleId;
    public final MutableLiveData liveData;

    public TitleComicSortQuery(int titleId, MutableLiveData mutableLiveData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.titleId = titleId;
        this.liveData = mutableLiveData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TitleComicSortQuery(this.titleId, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded and Unit is returned, since the outcome reaches
        // callers only through the LiveData.
        TitleComicSortQuery titleComicSortQuery = (TitleComicSortQuery) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        titleComicSortQuery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MageApplication application = MageApplication.instance;
        // The DAO comes from the shared database holder for the application instance, and its
        // database field is the RoomDatabase the query runs against.
        IncompatibleOsNoticeDialogBinding dao = ((PersistentDatabase) (RoomDatabase) DatabaseProvider.getHolder(MageApplication.getInstance()).database).incompatibleOsNoticeDialogBinding();
        // Acquires a pooled statement sized for one bind argument; the finally block releases it
        // back to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TitleComicSort WHERE title_id = ?", 1);
        int titleId = this.titleId;
        query.bindLong(1, titleId);
        RoomDatabase roomDatabase = dao.database;
        // Room throws here if this runs inside a suspending transaction on the current thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList list;
        try {
            // Column lookups throw before any row is read if the table lacks a column; the finally
            // block still closes the cursor and releases the query.
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int sortTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_comic_sort_type");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SortUpdateRequest sortUpdateRequest = new SortUpdateRequest();
                Integer sortType = null;
                // Nullable columns map to null rather than 0, while id is read directly as an int.
                sortUpdateRequest.titleId = cursor.isNull(titleIdIndex) ? null : Integer.valueOf(cursor.getInt(titleIdIndex));
                if (!cursor.isNull(sortTypeIndex)) {
                    sortType = cursor.getInt(sortTypeIndex);
                }
                sortUpdateRequest.titleComicSort = sortType;
                sortUpdateRequest.id = cursor.getInt(idIndex);
                list.add(sortUpdateRequest);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // When several rows exist for one title, only the first in cursor order is posted.
        if (!list.isEmpty()) {
            Object first = kotlin.collections.CollectionsKt.first(list);
            this.liveData.postValue(new Resource(LoadState.SUCCESS, first, null));
        } else {
            // No stored sort order yet: fall back to sort type 1.
            SortUpdateRequest sortUpdateRequest = new SortUpdateRequest();
            // Example: title 42 with no row posts titleId 42 and titleComicSort 1, and id keeps
            // whatever default SortUpdateRequest gives it.
            sortUpdateRequest.titleId = new Integer(titleId);
            sortUpdateRequest.titleComicSort = new Integer(1);
            this.liveData.postValue(new Resource(LoadState.SUCCESS, sortUpdateRequest, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
