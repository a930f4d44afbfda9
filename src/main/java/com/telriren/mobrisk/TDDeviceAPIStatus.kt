package com.telriren.mobrisk

/** Status of a device-info request; code 0 is a success. */
class TDDeviceAPIStatus(val code: Int, val message: String?)
