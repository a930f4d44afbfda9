package com.lorvodor.core.analytics.eventlog

import com.elvishew.xlog.Logger

// The logger's level names as the upload worker calls them.

internal fun Logger.Builder.debug(message: String) = d(message)

internal fun Logger.Builder.error(message: String, throwable: Throwable?) = e(message, throwable)
