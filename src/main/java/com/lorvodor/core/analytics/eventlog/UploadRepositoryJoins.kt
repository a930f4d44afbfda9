package com.lorvodor.core.analytics.eventlog

import unnamed.ErrorSource
import unnamed.UploadRepository

/** Sends one claimed batch; the upload worker's name for loadOnIo. */
suspend fun UploadRepository.upload(batch: ErrorSource): Result<Any?> = loadOnIo(batch)
