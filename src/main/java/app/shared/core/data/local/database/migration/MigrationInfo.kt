package app.shared.core.data.local.database.migration

/** One schema step: the SQL statements that take a database from startVersion to endVersion. */
class MigrationInfo(val startVersion: Int, val endVersion: Int, val statements: List<String>)
