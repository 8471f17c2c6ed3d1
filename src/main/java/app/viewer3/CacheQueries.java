package app.viewer3;

import androidx.room.RoomDatabase;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

/**
 * Data access for EpisodeSupportStatus rows: the database, the insert and update adapters and the
 * statement that clears the table.
 */
public final class CacheQueries {
    public final RoomDatabase database;
    public final RoomInsertAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;
    public final RoomDeleteStatement deleteStatement;

    public CacheQueries(PersistentDatabase_Impl persistentDatabase) {
        this.database = persistentDatabase;
        this.insertAdapter = new RoomInsertAdapter(persistentDatabase, 3);
        this.updateAdapter = new UpdateAdapter(persistentDatabase, 0);
        this.deleteStatement = new RoomDeleteStatement(persistentDatabase, 8);
    }

    /** Holds only a database: the transfer database that UserDataSyncJob opens and keeps. */
    public CacheQueries(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = null;
        this.updateAdapter = null;
        this.deleteStatement = null;
    }
}
