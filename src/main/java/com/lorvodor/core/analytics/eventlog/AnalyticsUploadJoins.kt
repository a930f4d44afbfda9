package com.lorvodor.core.analytics.eventlog

import androidx.room.withTransaction
import com.elvishew.xlog.Logger
import unnamed.ErrorSource
import unnamed.UploadRepository
import unnamed.go4
import unnamed.np7

/** Sends one claimed batch; the upload worker's name for loadOnIo. */
suspend fun UploadRepository.upload(batch: ErrorSource): Result<Any?> = loadOnIo(batch)

/** Room's withTransaction under the short name the upload worker calls on go4: runs [block] in one write transaction. */
internal suspend fun <R> go4.J(database: np7, block: suspend () -> R): R = database.withTransaction(block)

// The logger's level names as the upload worker calls them.

internal fun Logger.Builder.debug(message: String) = d(message)

internal fun Logger.Builder.error(message: String, throwable: Throwable?) = e(message, throwable)
