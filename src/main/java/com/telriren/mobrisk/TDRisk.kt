package com.telriren.mobrisk

/**
 * Facade of the device-risk SDK as the network layer calls it: the device info of its last
 * collection, none before one has run.
 */
object TDRisk {
    @Volatile
    private var lastInfo: TDDeviceInfo? = null

    @JvmStatic
    fun getDeviceInfo(): TDDeviceInfo? = lastInfo
}
