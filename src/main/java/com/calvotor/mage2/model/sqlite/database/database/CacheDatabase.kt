/*
 * Declares a version-1 Room database whose only data access object is returned by cacheDao().
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.viewer3.CacheDao

@Database(version = 1)
@TypeConverters
internal abstract class CacheDatabase: RoomDatabase() {
    abstract fun cacheDao(): CacheDao
}
