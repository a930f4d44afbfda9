package com.telriren.mobrisk

/** Receives the device info of an asynchronous request. */
fun interface TDDeviceInfoCallbackAdapter {
  fun onResult(deviceInfo: TDDeviceInfo?)
}
