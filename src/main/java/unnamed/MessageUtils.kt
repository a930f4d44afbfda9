package unnamed

object MessageUtils {
    /** A member number as text, in decimal. */
    @JvmStatic
    fun formatMemberId(memberId: Long): String = memberId.toString()
}
