/*
 * Opens a five-table schema through PersistentSchemaDelegate and exposes a single ticket-status
 * DAO. It follows the same open, change-tracking and clear steps as the main
 * PersistentDatabase_Impl, but with its own schema hash. One shared array lists the tables, so
 * change tracking and clearAllTables always cover the same five.
 */
package com.calvotor.mage2.model.sqlite.database.transfer;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.mage.util.PersistentSchemaDelegate;
import app.viewer3.TicketStatusDao;
import app.viewer3.TicketStatusDao_Impl;

/**
 * Room's implementation of the first-version PersistentDatabase (schema 1, opened through
 * PersistentSchemaDelegate), which only reads and writes title ticket status.
 */
public final class PersistentDatabase_Impl extends PersistentDatabase {
    /**
     * Both the invalidation tracker and clearAllTables use this array. Adding a name here changes
     * both the tables observers can watch and the tables that get wiped.
     */
    private static final String[] TABLES = {"ViewedEpisode", "TitleDetailLastViewed", "TitleTicketStatus", "PermanentImageCacheMeta", "TitleEpisodeSort"};

    private volatile TicketStatusDao _ticketStatusDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The same string is passed as identity hash and legacy hash. It differs from the one in
        // the other PersistentDatabase_Impl, so each class is checked against a different schema.
        RoomOpenHelper callback = new RoomOpenHelper(config, new PersistentSchemaDelegate(this), "ba6b53a885ea0590d1c8151ff3e57d87", "ba6b53a885ea0590d1c8151ff3e57d87");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The five deletes run in one transaction. If any of them throws, endTransaction rolls
            // all of them back, and the exception propagates after the finally block.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open, because SQLite does not
            // allow it inside one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    /** The callbacks given to the builder, for the schema delegate. */
    public List<? extends RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /** Attaches the opened file, as the schema delegate's onOpen does first. */
    public void setDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    public void initInvalidationTracker(SupportSQLiteDatabase database) {
        // Public wrapper that lets the schema delegate, which lives outside this package, reach
        // Room's protected tracker setup.
        internalInitInvalidationTracker(database);
    }

    @Override
    public synchronized TicketStatusDao ticketStatusDao() {
        if (_ticketStatusDao == null) {
            _ticketStatusDao = new TicketStatusDao_Impl(this);
        }
        return _ticketStatusDao;
    }
}
