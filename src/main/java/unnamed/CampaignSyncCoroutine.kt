package unnamed

/** Builds the task that starts the next download of [repository]. */
public fun startNext(
    repository: DownloadTaskRepository,
    id: Long,
    list: ArrayList<DownloadMetadata>,
    set: LinkedHashSet<String>
): suspend () -> Any? = {
    repository.startNextDownload(id, list, set)
}
