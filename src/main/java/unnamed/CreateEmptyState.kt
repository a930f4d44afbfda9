package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** A parent job whose children fail alone. */
fun createEmptyState(): CompletableJob = SupervisorJob()
