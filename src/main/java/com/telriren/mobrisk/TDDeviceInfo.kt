package com.telriren.mobrisk

/** Device info the device-risk SDK collected: its device token and black box. */
class TDDeviceInfo(val deviceToken: String?, val blackBox: String?)
