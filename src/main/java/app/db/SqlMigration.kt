package app.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

class SqlMigration(
    val startVersion: Int,
    val endVersion: Int,
    val queries: List<String>,
) {
    /**
     * Runs the queries in list order; if one throws, the later ones never run.
     */
    fun execute(database: FrameworkSQLiteDatabase) {
        for (query in queries) {
            database.execSQL(query)
        }
    }
}
