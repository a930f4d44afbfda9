package unnamed

/**
 * A long held by reference (what kotlin.jvm.internal.Ref.LongRef is to the compiler): a cursor's
 * position, a fling's remaining velocity, an unread total kept across a restore.
 */
class CursorState(@JvmField var value: Long) {
    /** The value under the name the conversation polling reads. */
    val position: Long get() = value
}
