package unnamed

/** What to do with a response to a (possibly ranged) download request. */
enum class RangeAction {
    /** A 206 continuing the partial file. */
    APPEND,
    /** A full body: the partial file is dropped and the body written from the start. */
    RESET,
    /** A 416 for a partial that already holds the whole file. */
    COMPLETE,
    /** A range answer that does not fit the partial file: reset once and ask again. */
    RESET_AND_RETRY,
    /** An error status. */
    REJECT,
}
