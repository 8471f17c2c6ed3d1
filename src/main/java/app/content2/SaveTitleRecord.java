package app.content2;

import androidx.room.RoomDatabase;

import app.viewer3.CacheQueries;
import app.viewer3.RoomInsertAdapter;
import app.entity.EpisodeSupportStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

/**
 * Writes one EpisodeSupportStatus row through the cache queries' insert adapter.
 */
public final class SaveTitleRecord extends m7.i_2 implements t7.n_2 {
    public final PersistentDatabase database;
    public final EpisodeSupportStatus entry;

    public SaveTitleRecord(PersistentDatabase database, EpisodeSupportStatus entry, k7.e completion) {
        super(2, completion);
        this.database = database;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveTitleRecord) this.create(p1, (k7.e)p2)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        CacheQueries cacheQueries = this.database.getCacheQueries();
        EpisodeSupportStatus entry = this.entry;
        // Throws ClassCastException if the queries are backed by any other database type.
        RoomDatabase roomDatabase = (PersistentDatabase_Impl) cacheQueries.database;
        // Insert the entry inside a database transaction
        roomDatabase.b();
        roomDatabase.c();
        try {
            ((RoomInsertAdapter) cacheQueries.insertAdapter).insert(entry);
            // Reached only when insert returns normally. An exception skips this call.
            roomDatabase.q();
        } finally {
            // Runs in finally, so it is called whether the insert succeeds or throws.
            roomDatabase.l();
        }

        return f7.q_2.a;
    }

    @Override
    public final k7.e create(Object value, k7.e completion) {
        return new SaveTitleRecord(this.database, this.entry, completion);
    }
}
