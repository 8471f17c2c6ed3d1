/*
 * Loads every ViewedComic row for one title from the given Room database and posts the rows as a
 * SUCCESS resource holding a list of EpisodeItem. The two-argument lambda ignores its first invoke
 * argument. invokeSuspend runs a parameterized SELECT through the DAO's database and copies each
 * column into an item. It always posts the list, which is empty when the title has no rows. No
 * error state is posted from here: a failing query throws out of invokeSuspend.
 */
package app.content2;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import com.calvotor.mage2.model.sqlite.entity.EpisodeItem;
import app.state.LoadState;
import app.state.Resource;
import app.viewer3.ComicDataBinding;

import java.util.ArrayList;

public final class ViewedComicQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The database is passed in rather than looked up, so the caller chooses which instance is
     * read.
     */
    public final PersistentDatabase database;
    public final int titleId;
    public final MutableLiveData result;

    public ViewedComicQuery(PersistentDatabase persistentDatabase, int titleId, MutableLiveData mutableLiveData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.titleId = titleId;
        this.result = mutableLiveData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The database is copied along with the title id and the LiveData, so every invocation
        // reads the same instance and posts to the same target.
        return new ViewedComicQuery(database, this.titleId, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the query body synchronously and returns Unit; the list reaches callers only
        // through result.
        ViewedComicQuery viewedComicQuery = (ViewedComicQuery) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        viewedComicQuery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ComicDataBinding dao = this.database.comicDataBinding();
        int titleId = this.titleId;
        // One bind slot is reserved, and bindLong uses 1-based indices, so the title id fills the
        // single placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ViewedComic WHERE title_id = ?", 1);
        query.bindLong(1, titleId);
        // The cast requires the DAO's database to be the generated PersistentDatabase_Impl; any
        // other RoomDatabase subclass would throw ClassCastException.
        RoomDatabase roomDatabase = (PersistentDatabase_Impl) dao.getDatabase();
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList arrayList;
        try {
            // All seven column indices are resolved before the loop, so a missing column throws
            // before any row is read.
            int comicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_id");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int lastReadPageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_page");
            int lastPageViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_page_viewed");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time_mills");
            int isTrialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_trial");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                EpisodeItem item = new EpisodeItem();
                Long lastReadTime = null;
                // Each nullable integer column becomes null instead of 0, so an unset value stays
                // distinguishable from a stored zero.
                item.comicId = cursor.isNull(comicIdIndex) ? null : Integer.valueOf(cursor.getInt(comicIdIndex));
                item.titleId = cursor.isNull(titleIdIndex) ? null : Integer.valueOf(cursor.getInt(titleIdIndex));
                item.lastReadPage = cursor.isNull(lastReadPageIndex) ? null : Integer.valueOf(cursor.getInt(lastReadPageIndex));
                item.lastPageViewed = cursor.isNull(lastPageViewedIndex) ? null : Integer.valueOf(cursor.getInt(lastPageViewedIndex));
                if (!cursor.isNull(lastReadTimeIndex)) {
                    lastReadTime = cursor.getLong(lastReadTimeIndex);
                }
                item.lastReadTimeMills = lastReadTime;
                // is_trial is stored as an integer, and any nonzero value reads as true: 1 and 2
                // both give true, while 0 gives false.
                item.isTrial = cursor.getInt(isTrialIndex) != 0;
                item.id = cursor.getInt(idIndex);
                arrayList.add(item);
            }
        } finally {
            // Closing the cursor and releasing the statement in finally keeps both from leaking
            // when a column lookup throws.
            cursor.close();
            query.release();
        }
        // The list is posted even when it is empty, unlike TitleComicSortQuery, which substitutes
        // a default.
        this.result.postValue(new Resource(LoadState.SUCCESS, arrayList, null));
        return kotlin.Unit.INSTANCE;
    }
}
