/*
 * Builds ParametersDatabase on a Room open helper whose delegate receives this instance and works
 * through its public hooks. During open, the delegate attaches the file with setDatabase before
 * starting tracking with initInvalidationTracker, the same order CacheDatabase_Impl's onOpen uses.
 * The TABLES array is the one list of tables shared by the invalidation tracker and
 * clearAllTables.
 */
package com.calvotor.mage2.model.sqlite.database.database;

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

import app.room.schema.ParametersSchemaDelegate;
import app.viewer3.AccountViewModel;
import app.viewer3.EventMetricsHelper;
import app.viewer3.NotificationBinding;
import app.viewer3.TitleTicketRepository;
import app.viewer3.ValuePickerBinding;
import app.viewer3.ViewerBinding2;
import app.viewer3.ViewerResponseStore;

/**
 * Room's implementation of ParametersDatabase, the cache of API answers: opens the file through
 * ParametersSchemaDelegate and hands each DAO this database. Each DAO is made once, on first use.
 */
public final class ParametersDatabase_Impl extends ParametersDatabase {
    /**
     * Shared by the tracker and clearAllTables, so a table missing from this list is neither
     * observed nor cleared.
     */
    private static final String[] TABLES = {"Episode", "GetViewerResponse", "Magazine", "MagazineCategory", "Title", "ComicDetail", "ComicViewerResponse"};

    /**
     * volatile beside the synchronized accessors, so a DAO set by one thread is seen by the
     * others.
     */
    private volatile EventMetricsHelper _eventMetricsHelper;
    private volatile ValuePickerBinding _valuePickerBinding;
    private volatile TitleTicketRepository _titleTicketRepository;
    private volatile ViewerResponseStore _viewerResponseStore;
    private volatile ViewerBinding2 _viewerBinding2;
    private volatile NotificationBinding _notificationBinding;
    private volatile AccountViewModel _titleHolder;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The same hash serves as identity and legacy hash; the hash stored in the file must equal
        // it, or Room refuses the open.
        RoomOpenHelper callback = new RoomOpenHelper(config, new ParametersSchemaDelegate(this), "92c121758e390118314e99cafb17b0e0", "92c121758e390118314e99cafb17b0e0");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are told of writes to any of the seven listed tables.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // All deletes share one transaction; if one fails, endTransaction runs without the
            // success mark and every table keeps its rows.
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction ends; VACUUM is skipped while an outer transaction is
            // open, because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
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
        // Exposes the protected field, which may be null when the builder got no callbacks, so a
        // caller checks before iterating, as CacheDatabase_Impl's onOpen does.
        return mCallbacks;
    }

    /** Attaches the opened file, as the schema delegate's onOpen does first. */
    public void setDatabase(SupportSQLiteDatabase database) {
        // Must come before initInvalidationTracker, because the tracker works through the attached
        // database.
        mDatabase = database;
    }

    public void initInvalidationTracker(SupportSQLiteDatabase database) {
        // Starts the tracker on the database passed in; call it only after setDatabase has
        // attached that database.
        internalInitInvalidationTracker(database);
    }

    @Override
    public synchronized EventMetricsHelper eventMetricsHelper() {
        // Built on first use under this object's lock; later calls return the same instance, and
        // each accessor below follows the same pattern.
        if (_eventMetricsHelper == null) {
            _eventMetricsHelper = new EventMetricsHelper(this);
        }
        return _eventMetricsHelper;
    }

    @Override
    public synchronized ValuePickerBinding valuePickerBinding() {
        if (_valuePickerBinding == null) {
            _valuePickerBinding = new ValuePickerBinding(this);
        }
        return _valuePickerBinding;
    }

    @Override
    public synchronized TitleTicketRepository titleTicketRepository() {
        if (_titleTicketRepository == null) {
            _titleTicketRepository = new TitleTicketRepository(this);
        }
        return _titleTicketRepository;
    }

    @Override
    public synchronized ViewerResponseStore viewerResponseStore() {
        if (_viewerResponseStore == null) {
            _viewerResponseStore = new ViewerResponseStore(this);
        }
        return _viewerResponseStore;
    }

    @Override
    public synchronized ViewerBinding2 viewerBinding2() {
        if (_viewerBinding2 == null) {
            _viewerBinding2 = new ViewerBinding2(this);
        }
        return _viewerBinding2;
    }

    @Override
    public synchronized NotificationBinding notificationBinding() {
        if (_notificationBinding == null) {
            _notificationBinding = new NotificationBinding(this);
        }
        return _notificationBinding;
    }

    @Override
    public synchronized AccountViewModel titleHolder() {
        if (_titleHolder == null) {
            _titleHolder = new AccountViewModel(this);
        }
        return _titleHolder;
    }
}
