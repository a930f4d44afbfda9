package unnamed

/**
 * There are no defaults, so pid and uuid must both be supplied.
 */
@Serializable2
data class ProcessData(
    val pid: Int,
    val uuid: String
)
