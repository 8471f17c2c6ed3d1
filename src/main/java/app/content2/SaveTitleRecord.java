/*
 * Inserts one EpisodeSupportStatus entry into the local database inside a Room transaction, as a
 * two-argument coroutine lambda. invoke drops its first argument and passes the second to create,
 * and invokeSuspend gets the cache queries from the database and runs the insert through their
 * insert adapter.
 */
package app.content2;

import androidx.room.RoomDatabase;

import app.viewer3.CacheQueries;
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

public final class SaveTitleRecord extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final EpisodeSupportStatus entry;

    public SaveTitleRecord(PersistentDatabase database, EpisodeSupportStatus entry, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.database = database;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveTitleRecord) this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        CacheQueries cacheQueries = this.database.cacheQueries();
        EpisodeSupportStatus entry = this.entry;
        // The cast requires cacheQueries.database to be a PersistentDatabase_Impl; any other type
        // throws ClassCastException before the transaction starts.
        RoomDatabase roomDatabase = (PersistentDatabase_Impl) cacheQueries.database;
        // Insert the entry inside a database transaction
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            cacheQueries.insertAdapter.insert(entry);
            // Without setTransactionSuccessful, endTransaction rolls the insert back. This line is
            // skipped when insert throws, so a failed insert leaves nothing behind.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveTitleRecord(this.database, this.entry, completion);
    }
}
