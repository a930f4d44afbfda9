package unnamed

/** The Room database connection the DAO lambdas are handed: prepare(sql) gives a statement to step and read. */
typealias DbConnection = androidx.sqlite.SQLiteConnection
