// Stand-in for the Xiaomi GetApps store's install referrer client (com.miui.referrer, not served), which the
// AppsFlyer SDK asks when it starts: no GetApps store is on this device, so a connection is answered
// FEATURE_NOT_SUPPORTED (2) and there is no referrer.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {
    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)

    fun endConnection() {}

    fun isReady(): Boolean = false

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("Not connected")

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder()
    }
}

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

/** A referrer the store gave (never, here). */
interface GetAppsReferrerDetails {
    fun getInstallReferrer(): String
    fun getInstallVersion(): String
    fun getReferrerClickTimestampSeconds(): Long
    fun getInstallBeginTimestampSeconds(): Long
    fun getReferrerClickTimestampServerSeconds(): Long
    fun getInstallBeginTimestampServerSeconds(): Long
}
