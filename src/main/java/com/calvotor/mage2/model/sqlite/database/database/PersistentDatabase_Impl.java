/*
 * Opens the SQLite file through PersistentDatabaseDelegate, registers thirteen tables for change
 * tracking, empties them on demand and builds each data-access object lazily. Room calls
 * createOpenHelper and createInvalidationTracker while it initialises the database. When the file
 * opens, the delegate calls back into setDatabase, callbacks and initInvalidationTracker, which
 * are public so that code outside this package can reach Room's protected members. Every getter
 * locks on the instance itself and caches its object in a volatile field, so each object is built
 * at most once and every one of them is bound to this same database.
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

import app.room.schema.PersistentDatabaseDelegate;
import app.viewer3.BaseDialog;
import app.viewer3.CacheQueries;
import app.viewer3.ComicDataBinding;
import app.viewer3.IncompatibleOsNoticeDialogBinding;
import app.viewer3.InsertionAdapter;
import app.viewer3.RankingTitleListBinding;
import app.viewer3.ResourceHolder;
import app.viewer3.RoomDeleteStatement;
import app.viewer3.TicketStatusDao;
import app.viewer3.TicketStatusDao_Impl;
import app.viewer3.TitleDetailLastViewedDao;
import app.viewer3.TriggerRegistrar;
import app.viewer3.ViewBindingHolder;
import app.viewer3.ViewedEpisodeRepository;
import app.viewer3.ViewerBinding;

/**
 * Room's implementation of PersistentDatabase: opens the file through PersistentDatabaseDelegate
 * and hands each DAO this database. Each DAO is made once, on first use.
 */
public final class PersistentDatabase_Impl extends PersistentDatabase {
    /**
     * Each field stays null until its getter first runs, and is then set once; volatile lets the
     * unlocked first check see either null or a fully built object, never a half-built one.
     */
    private volatile RankingTitleListBinding _rankingTitleListBinding;
    private volatile TicketStatusDao_Impl _ticketStatusDao;
    private volatile TicketStatusDao_Impl _titleTicketStatusDao;
    private volatile ComicDataBinding _comicDataBinding;
    private volatile BaseDialog _serviceProvider;
    private volatile ViewedEpisodeRepository _viewedEpisodeRepository;
    private volatile TriggerRegistrar _triggerRegistrar;
    private volatile ViewerBinding _viewerBinding;
    private volatile CacheQueries _cacheQueries;
    private volatile ViewBindingHolder _viewBindingHolder;
    private volatile IncompatibleOsNoticeDialogBinding _incompatibleOsNoticeDialogBinding;
    private volatile TitleDetailLastViewedDao _titleDetailLastViewedDao;
    private volatile ResourceHolder _resourceHolder;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Both hash arguments receive the same string; RoomOpenHelper checks it against the value
        // stored in the opened file to confirm that the file's schema matches this code.
        RoomOpenHelper callback = new RoomOpenHelper(config, new PersistentDatabaseDelegate(this), "b0f4d4006efaf645c2718e4b108e55f8", "b0f4d4006efaf645c2718e4b108e55f8");
        // The helper factory from the builder gets the file name and this callback, so opening,
        // creating and upgrading the file all go through RoomOpenHelper.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. Only the thirteen names listed
        // here can be observed for changes, and they match the tables wiped in clearAllTables, in
        // the same order.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "ViewedEpisode", "TitleDetailLastViewed", "TitleTicketStatus", "PermanentImageCacheMeta", "TitleEpisodeSort", "EpisodeSupportStatus", "ViewedComic", "TitleComicSort", "ComicReservation", "ViewedComicReservationToast", "FavoritePinTitle", "TitleName", "AccountPaidTitleId");
    }

    @Override
    public void clearAllTables() {
        // Room's check throws on the main thread unless the builder allowed main-thread queries,
        // because the deletes, checkpoint and VACUUM below block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All thirteen deletes share one transaction. Either every table is emptied, or, if a
            // delete throws, endTransaction rolls back all of them and the exception propagates
            // after the finally block.
            beginTransaction();
            for (String table : new String[] {"ViewedEpisode", "TitleDetailLastViewed", "TitleTicketStatus", "PermanentImageCacheMeta", "TitleEpisodeSort", "EpisodeSupportStatus", "ViewedComic", "TitleComicSort", "ComicReservation", "ViewedComicReservationToast", "FavoritePinTitle", "TitleName", "AccountPaidTitleId"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // Runs even when a delete fails. The transaction ends first, and then a full WAL
            // checkpoint copies the write-ahead log back into the main file before VACUUM rebuilds
            // it.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction. If the caller had an outer
            // transaction open, endTransaction above leaves it open and the VACUUM is skipped.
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
        // No automatic migrations and no specs for them, so any schema version change depends only
        // on what the builder is given.
        return new ArrayList<>();
    }

    /** The callbacks given to the builder, for the schema delegate. */
    public List<? extends RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /** Attaches the opened file, as the schema delegate's onOpen does first. */
    public void setDatabase(SupportSQLiteDatabase database) {
        // mDatabase is a protected RoomDatabase field, so the delegate in another package can set
        // it only through this method.
        mDatabase = database;
    }

    public void initInvalidationTracker(SupportSQLiteDatabase database) {
        // internalInitInvalidationTracker is protected in RoomDatabase; this public wrapper lets
        // the schema delegate set up change tracking on the newly opened file.
        internalInitInvalidationTracker(database);
    }

    @Override
    public RankingTitleListBinding rankingTitleListBinding() {
        // The first check runs without the lock, which keeps later calls cheap. The second check
        // inside the lock stops two racing threads from each building an instance. Every getter
        // below follows the same pattern.
        if (_rankingTitleListBinding == null) {
            synchronized (this) {
                if (_rankingTitleListBinding == null) {
                    _rankingTitleListBinding = new RankingTitleListBinding(this);
                }
            }
        }
        return _rankingTitleListBinding;
    }

    /** The TitleTicketStatus DAO; ticketStatusDaoImpl() is the FavoritePinTitle one. */
    @Override
    public TicketStatusDao ticketStatusDao() {
        // This getter uses its own field, separate from _ticketStatusDao, so it and
        // ticketStatusDaoImpl each cache a distinct TicketStatusDao_Impl and never return the same
        // object.
        if (_titleTicketStatusDao == null) {
            synchronized (this) {
                if (_titleTicketStatusDao == null) {
                    _titleTicketStatusDao = new TicketStatusDao_Impl((RoomDatabase) this);
                }
            }
        }
        return _titleTicketStatusDao;
    }

    @Override
    public TicketStatusDao_Impl ticketStatusDaoImpl() {
        if (_ticketStatusDao == null) {
            synchronized (this) {
                if (_ticketStatusDao == null) {
                    _ticketStatusDao = new TicketStatusDao_Impl(this);
                }
            }
        }
        return _ticketStatusDao;
    }

    @Override
    public ComicDataBinding comicDataBinding() {
        if (_comicDataBinding == null) {
            synchronized (this) {
                if (_comicDataBinding == null) {
                    _comicDataBinding = new ComicDataBinding(this);
                }
            }
        }
        return _comicDataBinding;
    }

    @Override
    public BaseDialog serviceProvider() {
        if (_serviceProvider == null) {
            synchronized (this) {
                if (_serviceProvider == null) {
                    _serviceProvider = new BaseDialog(this);
                }
            }
        }
        return _serviceProvider;
    }

    @Override
    public ViewedEpisodeRepository viewedEpisodeRepository() {
        if (_viewedEpisodeRepository == null) {
            synchronized (this) {
                if (_viewedEpisodeRepository == null) {
                    _viewedEpisodeRepository = new ViewedEpisodeRepository(this);
                }
            }
        }
        return _viewedEpisodeRepository;
    }

    @Override
    public TriggerRegistrar triggerRegistrar() {
        if (_triggerRegistrar == null) {
            synchronized (this) {
                if (_triggerRegistrar == null) {
                    _triggerRegistrar = new TriggerRegistrar(this);
                }
            }
        }
        return _triggerRegistrar;
    }

    @Override
    public ViewerBinding viewerBinding() {
        if (_viewerBinding == null) {
            synchronized (this) {
                if (_viewerBinding == null) {
                    _viewerBinding = new ViewerBinding(this);
                }
            }
        }
        return _viewerBinding;
    }

    @Override
    public CacheQueries cacheQueries() {
        if (_cacheQueries == null) {
            synchronized (this) {
                if (_cacheQueries == null) {
                    _cacheQueries = new CacheQueries(this);
                }
            }
        }
        return _cacheQueries;
    }

    /** PermanentImageCacheMeta: the database, its insert adapter and its delete-all statement. */
    @Override
    public ViewBindingHolder viewBindingHolder() {
        if (_viewBindingHolder == null) {
            synchronized (this) {
                if (_viewBindingHolder == null) {
                    // The holder is built first with a null second slot, because the insertion
                    // adapter takes the holder itself as an argument and cannot exist before it.
                    ViewBindingHolder holder = new ViewBindingHolder(this, new RoomDeleteStatement(this, 13), null);
                    holder.second = new InsertionAdapter(holder, this, 4);
                    // The holder is stored in the volatile field only after second is set, so no
                    // other thread can receive it while its adapter is still null.
                    _viewBindingHolder = holder;
                }
            }
        }
        return _viewBindingHolder;
    }

    @Override
    public IncompatibleOsNoticeDialogBinding incompatibleOsNoticeDialogBinding() {
        if (_incompatibleOsNoticeDialogBinding == null) {
            synchronized (this) {
                if (_incompatibleOsNoticeDialogBinding == null) {
                    _incompatibleOsNoticeDialogBinding = new IncompatibleOsNoticeDialogBinding(this);
                }
            }
        }
        return _incompatibleOsNoticeDialogBinding;
    }

    @Override
    public TitleDetailLastViewedDao titleDetailLastViewedDao() {
        if (_titleDetailLastViewedDao == null) {
            synchronized (this) {
                if (_titleDetailLastViewedDao == null) {
                    _titleDetailLastViewedDao = new TitleDetailLastViewedDao(this);
                }
            }
        }
        return _titleDetailLastViewedDao;
    }

    @Override
    public ResourceHolder resourceHolder() {
        if (_resourceHolder == null) {
            synchronized (this) {
                // Every getter locks on the same instance, so first calls to different getters on
                // different threads also wait for each other.
                if (_resourceHolder == null) {
                    _resourceHolder = new ResourceHolder(this);
                }
            }
        }
        return _resourceHolder;
    }
}
