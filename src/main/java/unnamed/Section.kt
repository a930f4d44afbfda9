package unnamed

import androidx.sqlite.SQLiteStatement

/** Room's column lookup under the name the DAO queries call. */
object Section {
    /** The index of [name] in the statement's result columns; throws when there is none. */
    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
