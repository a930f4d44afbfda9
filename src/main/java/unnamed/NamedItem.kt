package unnamed

/** Download group: each group has its own concurrency limit; stored by name in download_group. */
enum class NamedItem {
    DEFAULT,
}
