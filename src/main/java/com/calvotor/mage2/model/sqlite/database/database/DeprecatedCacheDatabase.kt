/*
 * Declares a version-1 Room database that exposes no data access methods.
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(version = 1)
@TypeConverters
internal abstract class DeprecatedCacheDatabase: RoomDatabase()
