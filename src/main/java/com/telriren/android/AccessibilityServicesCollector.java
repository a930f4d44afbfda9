package com.telriren.android;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Collects accessibility services currently enabled on the device.
 */
public final class AccessibilityServicesCollector
        extends BaseProvider
{
    public final int[] flags;

    public AccessibilityServicesCollector(Context context)
    {
        super(context);
        this.flags = new int[]{107};
    }

    @Override
    public int[] getFlags()
    {
        return this.flags;
    }

    /**
     * Returns an empty string when the manager is unavailable or no service is enabled. Otherwise
     * it returns one [package, class, label] list per service, joined as list text.
     */
    @Override
    public Object get()
    {
        Context context = this.context;
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(getServiceName());
        PackageManager packageManager = context.getPackageManager();
        if (manager == null)
        {
            return "";
        }

        // -1 sets every feedback-type bit, so services of all feedback types are returned.
        List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(-1);
        if (services == null || services.isEmpty())
        {
            return "";
        }

        ArrayList<String> entries = new ArrayList<String>();
        HashSet<String> seen = new HashSet<String>();
        for (AccessibilityServiceInfo service : services)
        {
            ResolveInfo resolveInfo = service.getResolveInfo();
            if (resolveInfo == null)
            {
                continue;
            }
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null)
            {
                continue;
            }

            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            // Deduplicates by class name alone, so the same class name under two packages keeps
            // only the first. Services with no class name are skipped.
            if (TextUtils.isEmpty(className) || seen.contains(className))
            {
                continue;
            }
            seen.add(className);

            // The label is empty when no PackageManager is available, but the entry is still kept.
            String label = packageManager == null ? "" : resolveInfo.loadLabel(packageManager).toString();
            ArrayList<String> value = new ArrayList<String>();
            value.add(packageName);
            value.add(className);
            value.add(label);
            entries.add(value.toString());
        }

        entries.toString();
        return entries.toString();
    }

    /**
     * Uses the same chained decode with mask 0x35 and first-byte value 0x24. On failure it returns
     * an empty string, which is then passed to getSystemService.
     */
    public static String getServiceName()
    {
        try
        {
            char[] encrypted = new char[]{'4', '5', '3', '7', '3', '5', '3', '3', '2', '3', '3', '5', '2', 'f', '3', 'e', '3', 'e', '3', '0', '3', '0', '2', '8', '3', '8'};
            byte[] data = new byte[encrypted.length / 2];
            for (int i = 0; i < data.length; i++)
            {
                int high = "0123456789abcdef".indexOf(encrypted[i * 2]);
                int low = "0123456789abcdef".indexOf(encrypted[i * 2 + 1]);
                data[i] = (byte) ((high << 4) | low);
            }

            byte mask = (byte) 0x35;
            byte prev = (byte) (data[0] ^ 0x24);
            data[0] = prev;
            for (int i = 1; i < data.length; i++)
            {
                prev = (byte) (prev ^ data[i] ^ mask);
                data[i] = prev;
            }

            return new String(data, java.nio.charset.StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
