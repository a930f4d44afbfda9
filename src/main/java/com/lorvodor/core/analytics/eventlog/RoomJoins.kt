package com.lorvodor.core.analytics.eventlog

import androidx.room.withTransaction
import unnamed.go4
import unnamed.np7

/** Room's withTransaction under the short name the upload worker calls on go4: runs [block] in one write transaction. */
internal suspend fun <R> go4.J(database: np7, block: suspend () -> R): R = database.withTransaction(block)
