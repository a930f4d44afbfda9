/*
 * Invoking sends size, widened to Long, and targetMid as a map through owner.clock4.value.request.
 */
package unnamed

class PageSizeRequest(
    val owner: ImSdkClient,
    val size: Int,
    val targetMid: Long
) {
    suspend operator fun invoke(): Any = owner.clock4.value.request(
        mapOf(
            "size" to size.toLong(),
            "targetMid" to targetMid
        )
    )
}
