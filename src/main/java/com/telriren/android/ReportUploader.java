package com.telriren.android;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HostVerifier;

/**
 * Sends a gzip-compressed JSON report over HTTP and interprets the reply. Every failure comes back
 * as false and is never thrown to the caller.
 */
public final class ReportUploader
{
    /**
     * Returns false before any network work when the URL is empty, info or tokens is null, or
     * tokens has no entries.
     */
    public static boolean upload(String uploadUrl, ChannelInfo info, JSONArray tokens)
    {
        if (TextUtils.isEmpty(uploadUrl) || info == null || tokens == null || tokens.length() <= 0)
        {
            return false;
        }

        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try
        {
            JSONObject json = buildPayload(info, tokens);
            byte[] jsonData = json.toString().getBytes(unscramble("3024376e30", 89));
            // Compresses before the connection opens so the exact body length is known for
            // fixed-length streaming below.
            byte[] compressed = gzip(jsonData);
            // Proxy.NO_PROXY connects directly and ignores any system or app proxy setting.
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection(Proxy.NO_PROXY);
            // Only HTTPS connections get the custom hostname verifier. Plain HTTP has no host
            // check at all.
            if (connection instanceof HttpsURLConnection)
            {
                ((HttpsURLConnection) connection).setHostnameVerifier(HOSTNAME_VERIFIER);
            }
            connection.setRequestMethod(unscramble("15505348", 51));
            // Both timeouts are 10 000 ms. A stalled server fails the upload after about 10 s of
            // connecting or 10 s of waiting on a read.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty(unscramble("061d302b203a2b68481c3824", 77), unscramble("242a3b273e31392e263d3a7a7b372c2a2a62653c3d2c3f37", 71));
            connection.setRequestProperty(unscramble("043c1e180b1a", 98), unscramble("2473627e676860777f646323277b7e63", 30));
            connection.setRequestProperty(unscramble("04634147544518296a4c4d4a4c4648", 61), unscramble("6f", 83));
            connection.setRequestProperty(unscramble("06002d363d2736754407212027212b25", 80), unscramble("22565852", 55));
            // Must equal the number of bytes written below. Writing more or fewer makes the
            // connection throw, which ends in false.
            connection.setFixedLengthStreamingMode(compressed.length);
            outputStream = connection.getOutputStream();
            outputStream.write(compressed);
            outputStream.flush();

            // Codes outside 2xx are read from the error stream, because getInputStream throws for
            // 4xx and 5xx codes.
            int statusCode = connection.getResponseCode();
            if (statusCode >= 200 && statusCode < 300)
            {
                inputStream = connection.getInputStream();
            }
            else
            {
                inputStream = connection.getErrorStream();
            }

            // getErrorStream can return null; readStream turns that into an empty string.
            String response = readStream(inputStream, connection.getContentEncoding());
            return isSuccess(response, statusCode);
        }
        catch (Throwable ignored)
        {
            return false;
        }
        finally
        {
            close(outputStream);
            close(inputStream);
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    /**
     * Fields are put in order and a failure is swallowed. A failing put leaves the object with
     * only the fields added before it.
     */
    public static JSONObject buildPayload(ChannelInfo info, JSONArray tokens)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put(unscramble("2a3f", 95), info.appKey);
            json.put(unscramble("3565", 29), info.sdkVersion);
            json.put(unscramble("2477", 1), info.packageName);
            json.put(unscramble("260502", 115), info.deviceId);
            json.put(unscramble("2130", 69), info.osVersion);
            json.put(unscramble("3532", 80), info.model);
            json.put(unscramble("356c", 4), info.timestamp);
            json.put(unscramble("29070c10", 120), tokens);
        }
        catch (Throwable ignored)
        {
        }
        return json;
    }

    /**
     * A non-2xx status always fails. With a 2xx status, an empty body, an unparsable body or a
     * body without the flag field all count as success. Only a flag present with a value outside
     * the three accepted strings fails.
     */
    public static boolean isSuccess(String response, int statusCode)
    {
        if (statusCode < 200 || statusCode >= 300)
        {
            return false;
        }

        if (TextUtils.isEmpty(response))
        {
            return true;
        }

        try
        {
            JSONObject json = new JSONObject(response);
            Object flag = json.opt(unscramble("26686f65", 24));
            if (flag == null)
            {
                return true;
            }

            // String.valueOf lets numeric and boolean flags compare by their text form.
            String value = String.valueOf(flag);
            return unscramble("753838", 68).equals(value) || unscramble("75", 55).equals(value) || unscramble("771b19", 101).equals(value);
        }
        catch (Throwable ignored)
        {
            return true;
        }
    }

    /**
     * Null or empty input gives an empty array, not a gzip stream with header and trailer.
     */
    private static byte[] gzip(byte[] plainText) throws IOException
    {
        if (plainText == null || plainText.length == 0)
        {
            return new byte[0];
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(plainText.length);
        GZIPOutputStream gzipOutputStream = null;
        try
        {
            gzipOutputStream = new GZIPOutputStream(output);
            gzipOutputStream.write(plainText);
        }
        finally
        {
            if (gzipOutputStream != null)
            {
                // Closing finishes the deflater and writes the gzip trailer. Reading output before
                // this would return truncated data.
                gzipOutputStream.close();
            }
        }
        return output.toByteArray();
    }

    /**
     * Returns an empty string for a null stream or any read error, which also discards bytes
     * already read.
     */
    public static String readStream(InputStream inputStream, String contentEncoding)
    {
        if (inputStream == null)
        {
            return "";
        }

        InputStream stream = inputStream;
        try
        {
            // Locale.US keeps lower-casing stable under locales such as Turkish, where 'I'
            // lower-cases differently.
            if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.toLowerCase(Locale.US).contains(unscramble("22020c06", 99)))
            {
                stream = new GZIPInputStream(inputStream);
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream(256);
            byte[] buffer = new byte[512];
            int length;
            while ((length = stream.read(buffer)) != -1)
            {
                output.write(buffer, 0, length);
            }
            return output.toString(StandardCharsets.UTF_8.name());
        }
        catch (Throwable ignored)
        {
            return "";
        }
        finally
        {
            // Only a wrapper created here is closed. A stream passed in and used unwrapped stays
            // open for the caller.
            if (stream != inputStream)
            {
                close(stream);
            }
        }
    }

    /**
     * Tolerates null and ignores failures while closing.
     */
    private static void close(Closeable closeable)
    {
        if (closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch (Throwable ignored)
        {
        }
    }

    /**
     * Expects non-null connection, tokens, plainText and compressed, since each is dereferenced. A
     * payload longer than 4096 chars keeps its first 4096 and appends its full length, e.g. 10000.
     */
    public static String buildRequestDump(
        String uploadUrl,
        HttpURLConnection connection,
        JSONArray tokens,
        byte[] plainText,
        byte[] compressed,
        String payloadText
    )
    {
        StringBuilder builder = new StringBuilder();
        builder.append(unscramble("3009100f0209485e1b18081c1a0b58590b125d", 112)).append(uploadUrl)
            .append(unscramble("6909480d1419020e5c", 121)).append(connection.getRequestMethod())
            .append(unscramble("6932723d362a70", 66)).append(tokens.length())
            .append(unscramble("6978266762414f7965623a", 8)).append(plainText.length)
            .append(unscramble("69044f151b113a3305191e46", 116)).append(compressed.length)
            .append(unscramble("6930743138393d2b3d72", 64));

        // URLConnection.getRequestProperties throws IllegalStateException once connected, so this
        // dump must be built before the request is sent.
        Map<String, List<String>> headers = connection.getRequestProperties();
        builder.append(headers == null ? unscramble("3e5d", 39) : headers.toString())
            .append(unscramble("69440a4543550c", 52));

        String safePayload = payloadText == null ? "" : payloadText;
        if (safePayload.length() > 4096)
        {
            safePayload = safePayload.substring(0, 4096) + unscramble("6b28282e742e2f33252a3d3929607033333d25080123213b347d", 84)
                + safePayload.length() + unscramble("6c", 102);
        }
        builder.append(safePayload);
        return builder.toString();
    }

    /**
     * Expects a non-null connection. The body is cut to 4096 chars plus its full length, the same
     * way as the request dump.
     */
    public static String buildResponseDump(String uploadUrl, int statusCode, boolean success, HttpURLConnection connection, String body)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(unscramble("306079666b6021377273667a6478732030627b34", 25)).append(uploadUrl)
            .append(unscramble("69356a3e2c2c383f77", 69)).append(statusCode)
            .append(unscramble("69742b7e6e787e6e7836", 4)).append(success)
            .append(unscramble("69410e414c575c46577c66404146404a4417", 49));

        String encoding = connection.getContentEncoding();
        builder.append(encoding == null ? "" : encoding).append(unscramble("690e4a0f06070315034c", 126));

        Map<String, List<String>> headers = connection.getHeaderFields();
        builder.append(headers == null ? unscramble("3e62", 24) : headers.toString())
            .append(unscramble("693a743b3d2b72", 74));

        String safeBody = body == null ? "" : body;
        if (safeBody.length() > 4096)
        {
            safeBody = safeBody.substring(0, 4096) + unscramble("6b28282e742e2f33252a3d3929607033333d25080123213b347d", 84)
                + safeBody.length() + unscramble("6c", 102);
        }
        builder.append(safeBody);
        return builder.toString();
    }

    /**
     * The requested host and the session's peer host must each end with one of the same three
     * suffixes. They need not match each other. A null session or empty peer host fails.
     */
    public static boolean isTrustedHost(String host, SSLSession session)
    {
        if (TextUtils.isEmpty(host))
        {
            return false;
        }

        boolean hostOk = host.endsWith(unscramble("6b6a2b313933212b70703b21", 76))
            || host.endsWith(unscramble("6b752b23272a707a312b", 70))
            || host.endsWith(unscramble("6b0c4d575f55474d161b5b", 42));
        if (!hostOk)
        {
            return false;
        }

        String peerHost = session == null ? "" : session.getPeerHost();
        if (TextUtils.isEmpty(peerHost))
        {
            return false;
        }

        return peerHost.endsWith(unscramble("6b6a2b313933212b70703b21", 76))
            || peerHost.endsWith(unscramble("6b752b23272a707a312b", 70))
            || peerHost.endsWith(unscramble("6b0c4d575f55474d161b5b", 42));
    }

    public static final HostnameVerifier HOSTNAME_VERIFIER = new HostVerifier(0);

    /**
     * Lowercase hex only: an uppercase digit gives indexOf -1 and silently corrupts the byte. With
     * odd length the last char is ignored. Empty hex fails on data[0] and returns an empty string.
     */
    public static String unscramble(String hex, int key)
    {
        try
        {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++)
            {
                int high = "0123456789abcdef".indexOf(hex.charAt(i * 2));
                int low = "0123456789abcdef".indexOf(hex.charAt(i * 2 + 1));
                data[i] = (byte) ((high << 4) | low);
            }

            // each byte is chained with the previously decoded byte
            byte mask = (byte) (key ^ 0x7C);
            // The first byte uses the fixed 0x45 and never the key.
            byte prev = (byte) (data[0] ^ 0x45);
            data[0] = prev;
            for (int i = 1; i < data.length; i++)
            {
                // Each output byte depends on all earlier ones, so changing one hex pair changes
                // every following character. The key only enters through the mask, e.g. key 0x7D
                // gives mask 0x01.
                prev = (byte) (prev ^ data[i] ^ mask);
                data[i] = prev;
            }

            return new String(data, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
