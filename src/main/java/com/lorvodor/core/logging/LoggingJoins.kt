package com.lorvodor.core.logging

import com.elvishew.xlog.Logger

// The logger's level names as the client log upload worker calls them.

internal fun Logger.Builder.warn(message: String) = w(message)
