package com.telriren.mobrisk

/** Receives the SDK's error codes. */
fun interface TDErrorCodeCallback {
  fun onResult(code: Int, message: String)
}
