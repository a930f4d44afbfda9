package com.telriren.mobrisk

/** Device info as the SDK answers it (see DeviceInfoBridge.fromMap). */
class TDDeviceInfo(
  val apiStatus: TDDeviceAPIStatus?,
  val jsStr: String?,
  val accurateWebStr: String?,
  val fallbackWebStr: String?,
  val code: Int,
  val requestId: String?,
)
