/*
 * Holds one shared CacheQueries instance and a static ReentrantLock, both reachable without an
 * object.
 */
package app.mage.util;

import java.util.concurrent.locks.ReentrantLock;

import app.viewer3.CacheQueries;

public abstract class PersistentDatabaseHolder {
    public static final ReentrantLock lock = new ReentrantLock();
    public static CacheQueries instance;
}
