package unnamed

/** Room's prepared statement under the name the row binders use. */
typealias BindableStatement = androidx.sqlite.SQLiteStatement
