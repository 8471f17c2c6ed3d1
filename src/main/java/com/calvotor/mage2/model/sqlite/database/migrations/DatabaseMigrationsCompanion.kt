/*
 * Turns a list of migration descriptions into Room Migration objects and keeps them in a public
 * field. Each migration runs its description's SQL statements in list order against the database
 * Room passes in. Subclasses must override migrationInfos. Setting cachedMigrations back to null
 * makes the next read rebuild the list.
 */
package com.calvotor.mage2.model.sqlite.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.shared.core.data.local.database.migration.MigrationInfo

open class DatabaseMigrationsCompanion {
    /**
     * The base getter always throws, so a subclass has to override it before migrations is first
     * read.
     */
    open val migrationInfos: List<MigrationInfo>
        get() = throw NullPointerException()

    @JvmField
    var cachedMigrations: List<Migration>? = null

    // Built once from migrationInfos, then served from the cache
    val migrations: List<Migration>
        get() {
            return cachedMigrations ?: run {
                migrationInfos
                    .map { info ->
                        object : Migration(info.startVersion, info.endVersion) {
                            override fun migrate(database: SupportSQLiteDatabase) {
                                info.statements.forEach {
                                    database.execSQL(it)
                                }
                            }
                        }
                    }.apply {
                        cachedMigrations = this
                    }
            }
        }

}
