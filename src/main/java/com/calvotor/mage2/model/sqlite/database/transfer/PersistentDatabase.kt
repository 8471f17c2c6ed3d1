/*
 * Declares a separate version-1 Room database in its own package that exposes only a
 * TicketStatusDao accessor.
 */
package com.calvotor.mage2.model.sqlite.database.transfer

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.viewer3.TicketStatusDao

@Database(version = 1)
@TypeConverters
internal abstract class PersistentDatabase : RoomDatabase() {
    abstract fun ticketStatusDao(): TicketStatusDao
}
