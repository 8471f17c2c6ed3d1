/*
 * Checks whether the local database holds any viewed-episode row and posts the answer to a
 * captured LiveData. The block runs a one-row query on the Room database behind the viewed-episode
 * repository and reads the rows into a list. It then posts true if the list is not empty and false
 * if it is. The block itself always returns Unit.
 */
package app.content2;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import app.viewer3.ViewedEpisodeRepository;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import java.util.ArrayList;

public final class ViewedEpisodeCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final MutableLiveData $data;

    public ViewedEpisodeCheck(PersistentDatabase persistentDatabase, MutableLiveData data, Continuation continuation) {
        super(2, continuation);
        this.$database = persistentDatabase;
        this.$data = data;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewedEpisodeCheck(this.$database, this.$data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewedEpisodeCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ViewedEpisodeRepository repository = this.$database.viewedEpisodeRepository();
        // Only whether a row exists matters, so LIMIT 1 caps the result at one row; 0 is the count
        // of bind arguments, since the query has none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT 1 FROM ViewedEpisode LIMIT 1", 0);
        RoomDatabase db = (PersistentDatabase_Impl) repository.first;
        // Room throws here if this thread is inside a suspending transaction, so the check comes
        // before the cursor is opened.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // SELECT 1 gives 1 for a found row, and a null column would be added as null; the
                // list's size is what counts.
                list.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            // The finally block closes the cursor and returns the query to Room's pool even when
            // reading fails.
            cursor.close();
            query.release();
        }
        // postValue queues the value for the main thread, so this works off the main thread, where
        // setValue would throw.
        this.$data.postValue(Boolean.valueOf(!list.isEmpty()));
        return Unit.INSTANCE;
    }
}
