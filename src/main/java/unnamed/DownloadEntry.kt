package unnamed

import kotlinx.coroutines.Job

/**
 * One web camera run of MediaUploadViewModel (its currentUpload); DispatchFunction1 case 8 matches
 * upload progress to the state of the same sessionId. A run is cancelled at most once: the first
 * reason is kept in cancellationException.
 */
class DownloadEntry(@JvmField val sessionId: Long) {
    var job: Job? = null
    var isCompleted: Boolean = false
    var cancellationException: MediaUploadCancelledException? = null
}
