package com.telriren.android

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.Locale

/** The two device settings that ExtraProvider reports (codes 120 and 121). */
class DeviceSettings(@JvmField val deviceId: String?, @JvmField val locale: String)

/** Reads [DeviceSettings] from the device: its Android id and the default locale. */
object ConfigLoader {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun load(context: Context): DeviceSettings =
        DeviceSettings(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID), Locale.getDefault().toString())
}
