/*
 * Collects Wi-Fi SSID, BSSID and IP under the flag codes in codes and packs them into a
 * ClientInfo. When Wi-Fi is enabled and a WifiServiceHolder is registered, it reads the current
 * WifiInfo through GuardedInvoker and asks the holder's source for each value, each gated on the
 * source existing and wifiAllowed. Disabled Wi-Fi or no holder gives empty strings for all three;
 * a refused option, missing source or thrown error gives null for that value.
 */
package com.telriren.android;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.sdk.api.PhoneIdentifierSource;
import com.telriren.android.sdk.api.WifiIdentifierSource;

public final class WifiProvider extends BaseProvider {
    public final int[] codes = {28, 30, 32, 33, 31, 36};
    public final WifiManager wifiManager;

    public WifiProvider(Context context, WifiManager wifi) {
        super(context);
        this.wifiManager = wifi;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        WifiManager manager = wifiManager;
        String wifiSsid = "";
        String bssid;
        String ip;
        ServiceHolder holder;
        // The holder is looked up only after Wi-Fi is confirmed on; wifiManager must be non-null
        // here.
        if (manager.isWifiEnabled()
                && (holder = (WifiServiceHolder) ServiceLocator.find(WifiServiceHolder.class)) != null) {
            String label = WifiServiceHolder.decode("2c7566405b76777c71606a717650507f7e", 9);
            WifiInfoReader reader = new WifiInfoReader(context, manager);
            // A null result means no WifiInfo could be read, which skips the SSID and BSSID
            // queries.
            WifiInfo info = (WifiInfo) GuardedInvoker.invoke(GuardedInvoker.instance, label, reader);
            if (info != null) {
                PhoneIdentifierSource source = holder.source;
                if (source != null && holder.options.wifiAllowed) {
                    try {
                        wifiSsid = ((WifiIdentifierSource) source).n2(context, info);
                    } catch (Throwable e) {
                        wifiSsid = null;
                    }
                } else {
                    wifiSsid = null;
                }
                PhoneIdentifierSource bssidSource = holder.source;
                if (bssidSource != null && holder.options.wifiAllowed) {
                    try {
                        bssid = ((WifiIdentifierSource) bssidSource).n3(context, info);
                    } catch (Throwable e) {
                        bssid = null;
                    }
                } else {
                    bssid = null;
                }
            } else {
                // In this branch wifiSsid keeps its initial empty string, and the IP is still
                // queried because n1 reads from the manager, not from WifiInfo.
                bssid = "";
            }
            PhoneIdentifierSource ipSource = holder.source;
            if (ipSource != null && holder.options.wifiAllowed) {
                try {
                    ip = ((WifiIdentifierSource) ipSource).n1(context, manager);
                } catch (Throwable e) {
                    ip = null;
                }
            } else {
                ip = null;
            }
        } else {
            wifiSsid = "";
            bssid = "";
            ip = "";
        }
        // Values built above are passed unchanged, so nulls and empty strings both reach
        // ClientInfo.build.
        return ClientInfo.build("", wifiSsid, 0, 0, bssid, ip);
    }

    @Override
    public final int[] getFlags() {
        return codes;
    }
}
