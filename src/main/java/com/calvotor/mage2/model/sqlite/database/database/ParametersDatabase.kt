/*
 * Declares the version-6 Room database. Room generates its implementation, and each of its seven
 * abstract methods returns one data access object. Callers get them from a built instance and
 * don't construct them.
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.viewer3.EventMetricsHelper
import app.viewer3.NotificationBinding
import app.viewer3.AccountViewModel as TitleHolder
import app.viewer3.TitleTicketRepository
import app.viewer3.ValuePickerBinding
import app.viewer3.ViewerBinding2
import app.viewer3.ViewerResponseStore

@Database(version = 6)
@TypeConverters
internal abstract class ParametersDatabase : RoomDatabase() {
    abstract fun eventMetricsHelper(): EventMetricsHelper
    abstract fun valuePickerBinding(): ValuePickerBinding
    abstract fun titleTicketRepository(): TitleTicketRepository
    abstract fun viewerResponseStore(): ViewerResponseStore
    abstract fun viewerBinding2(): ViewerBinding2
    abstract fun notificationBinding(): NotificationBinding
    /**
     * TitleHolder is the import alias for app.viewer3.AccountViewModel, so this accessor returns
     * that type.
     */
    abstract fun titleHolder(): TitleHolder
}
