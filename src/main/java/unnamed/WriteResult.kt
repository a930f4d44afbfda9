/*
 * Wraps an optional network response; EMPTY is a shared instance holding none.
 */
package unnamed

data class WriteResult(val response: NetworkResponse?) {
    constructor() : this(null)
    companion object {
        val EMPTY = WriteResult()
    }
}
