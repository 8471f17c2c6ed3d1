/*
 * Describes a schema migration between two versions and runs its SQL statements in list order.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase

class SqlMigration(
    val startVersion: Int,
    val endVersion: Int,
    val queries: List<String>,
) {
    fun execute(database: SupportSQLiteDatabase) {
        for (query in queries) {
            database.execSQL(query)
        }
    }
}
