/*
 * Builds and opens the SQLite file behind CacheDatabase through Room. createOpenHelper supplies
 * the delegate that creates, drops and checks the single TemporaryImageCacheMeta table, and
 * cacheDao hands out one CacheDao bound to this database. On open, the file is attached and the
 * invalidation tracker started before any builder callbacks run. clearAllTables empties the table,
 * and it refuses to run on the main thread.
 */
package com.calvotor.mage2.model.sqlite.database.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.viewer3.CacheDao;

/**
 * Room's implementation of CacheDatabase, which records the images kept in the temporary disk
 * cache (schema version 1, one table).
 */
public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * Stored in room_master_table when the tables are created and given to RoomOpenHelper as both
     * identity hashes; Room compares the stored value on each open, so it must change together
     * with the schema.
     */
    private static final String IDENTITY_HASH = "6cdbf5630672249c944b21af89df95fc";

    /**
     * volatile together with the synchronized accessor, so other threads see the single instance
     * once it is set.
     */
    private volatile CacheDao _cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version; opening a file of another version needs a migration or a
        // destructive fallback set on the builder.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the only NOT NULL column and is assigned by SQLite when not given; url,
                // path and size may each be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TemporaryImageCacheMeta` (`url` TEXT, `path` TEXT, `size` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room runs this for a destructive migration, and createAllTables then rebuilds
                // the table and rewrites the stored hash.
                db.execSQL("DROP TABLE IF EXISTS `TemporaryImageCacheMeta`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Set first, because the tracker and the callbacks below work through the attached
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                // mCallbacks may be null when the builder was given no callbacks.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column must match the CREATE statement above in type, nullability and
                // primary-key position; any difference fails validation.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                columns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                columns.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // No foreign keys and no indices are expected for this table.
                TableInfo expected = new TableInfo("TemporaryImageCacheMeta", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "TemporaryImageCacheMeta");
                // An invalid result makes RoomOpenHelper throw with this message, which shows the
                // expected and the found layouts.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "TemporaryImageCacheMeta(com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // config.name is the file name; a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only this one table is watched, so its observers are told of writes; there are no shadow
        // tables or views to map.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "TemporaryImageCacheMeta");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Runs inside the transaction, so a failed delete is rolled back when endTransaction
            // runs without the success mark.
            db.execSQL("DELETE FROM `TemporaryImageCacheMeta`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run after the transaction ends, so freed pages are
            // returned; VACUUM is skipped while an outer transaction is still open, because SQLite
            // refuses it inside one.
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

    @Override
    public synchronized CacheDao cacheDao() {
        // Made once on first use under the lock; every later call returns the same CacheDao.
        if (_cacheDao == null) {
            _cacheDao = new CacheDao(this);
        }
        return _cacheDao;
    }
}
