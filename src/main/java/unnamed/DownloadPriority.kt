package unnamed

/** Download priority; stored by name, HIGH is claimed first. */
enum class DownloadPriority {
    HIGH,
    NORMAL,
    LOW,
}
