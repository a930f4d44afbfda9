package unnamed

/**
 * A thread's record in a crash report; ThreadInfo is the one kind, holding the thread's name,
 * importance and frames.
 */
abstract class ThreadRecord
