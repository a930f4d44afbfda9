package com.telriren.android;

import android.net.TrafficStats;

import java.util.Locale;

/**
 * Collects mobile and total network traffic statistics in a formatted way.
 */
public final class TrafficStatsSupplier
        implements FlagSource
{
    public final int[] flags;

    /**
     * Every instance reports the single flag 93.
     */
    public TrafficStatsSupplier()
    {
        this.flags = new int[]{93};
    }

    @Override
    public int[] getFlags()
    {
        return this.flags;
    }

    @Override
    public Object get()
    {
        // Argument order is mobile rx, mobile tx, then total tx before total rx. The template's
        // placeholders take them in that order. Locale.US keeps digits ASCII.
        return String.format(
                Locale.US,
                formatTemplate(),
                TrafficStats.getMobileRxBytes(),
                TrafficStats.getMobileTxBytes(),
                TrafficStats.getTotalTxBytes(),
                TrafficStats.getTotalRxBytes()
        );
    }

    /**
     * Uses the same chained decode with fixed mask 0x59 and first-byte value 0x2A. Returns an
     * empty template on failure.
     */
    public static String formatTemplate()
    {
        try
        {
            char[] encrypted = new char[]{'0', 'f', '1', '8', '7', '4', '3', '5', '1', '8', '7', '4', '3', '5', '1', '8', '7', '4', '3', '5', '1', '8'};
            byte[] data = new byte[encrypted.length / 2];
            for (int i = 0; i < data.length; i++)
            {
                int high = "0123456789abcdef".indexOf(encrypted[i * 2]);
                int low = "0123456789abcdef".indexOf(encrypted[i * 2 + 1]);
                data[i] = (byte) ((high << 4) | low);
            }

            byte mask = (byte) 0x59;
            byte prev = (byte) (data[0] ^ 0x2A);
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
