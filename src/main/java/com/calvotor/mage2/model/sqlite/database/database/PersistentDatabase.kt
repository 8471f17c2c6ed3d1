/*
 * Declares the version-7 Room database. Room generates an implementation that supplies thirteen
 * accessor objects, one per abstract method, and none of them take arguments. Callers first build
 * the database through Room's builder and then call these methods on that instance.
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.viewer3.CacheQueries
import app.viewer3.ComicDataBinding
import app.viewer3.IncompatibleOsNoticeDialogBinding
import app.viewer3.RankingTitleListBinding
import app.viewer3.ResourceHolder
import app.viewer3.BaseDialog as ServiceProvider
import app.viewer3.TicketStatusDao
import app.viewer3.TicketStatusDao_Impl
import app.viewer3.TitleDetailLastViewedDao
import app.viewer3.TriggerRegistrar
import app.viewer3.ViewBindingHolder
import app.viewer3.ViewedEpisodeRepository
import app.viewer3.ViewerBinding

@Database(version = 7)
@TypeConverters
internal abstract class PersistentDatabase : RoomDatabase() {
    abstract fun rankingTitleListBinding(): RankingTitleListBinding
    abstract fun ticketStatusDao(): TicketStatusDao
    abstract fun comicDataBinding(): ComicDataBinding
    /**
     * ServiceProvider is the import alias for app.viewer3.BaseDialog, so this accessor returns
     * that type.
     */
    abstract fun serviceProvider(): ServiceProvider
    abstract fun viewedEpisodeRepository(): ViewedEpisodeRepository
    abstract fun triggerRegistrar(): TriggerRegistrar
    abstract fun viewerBinding(): ViewerBinding
    abstract fun cacheQueries(): CacheQueries
    /**
     * Returns the concrete TicketStatusDao_Impl type, while ticketStatusDao above returns the
     * TicketStatusDao type.
     */
    abstract fun ticketStatusDaoImpl(): TicketStatusDao_Impl
    abstract fun viewBindingHolder(): ViewBindingHolder
    abstract fun incompatibleOsNoticeDialogBinding(): IncompatibleOsNoticeDialogBinding
    abstract fun titleDetailLastViewedDao(): TitleDetailLastViewedDao
    abstract fun resourceHolder(): ResourceHolder
}
