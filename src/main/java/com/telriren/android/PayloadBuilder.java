package com.telriren.android;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads stored JSON records in batches of up to 100 and deletes rows by id.
 */
public final class PayloadBuilder
{
  public final Context appContext;
  /**
   * Created lazily under the lock on this, and shared by readBatch and deleteRecord.
   */
  public DatabaseHelper databaseHelper;
  
  public PayloadBuilder(Context paramContext)
  {
    this.appContext = paramContext.getApplicationContext();
  }
  
  public final ReportBatch readBatch()
  {
    JSONArray localJSONArray = new JSONArray();
    Cursor localCursor;
    long maxId;
    try
    {
      DatabaseHelper localDatabaseHelper;
      synchronized (this)
      {
        localDatabaseHelper = this.databaseHelper;
        if (localDatabaseHelper == null)
        {
          localDatabaseHelper = new DatabaseHelper(this.appContext);
          this.databaseHelper = localDatabaseHelper;
        }
      }
      // Column 0 is read as the numeric id and column 1 as JSON text. The limit caps one batch at
      // 100 rows.
      localCursor = localDatabaseHelper.getReadableDatabase().query(decode("42292212042e3a3a3a", 15), new String[] { decode("4708", 32), decode("5e18111c0a070c", 44) }, null, null, null, null, decode("476d24017270", 69), String.valueOf(100));
      maxId = 0L;
    }
    catch (Throwable localThrowable)
    {
      // A database or open failure returns null, the same as "nothing to send".
      return null;
    }
    try
    {
      while ((localCursor != null) && (localCursor.moveToNext()))
      {
        long id = localCursor.getLong(0);
        String str = localCursor.getString(1);
        // keeps the largest id that was read
        if (id > maxId) {
          maxId = id;
        }
        try
        {
          // A row that is not valid JSON is dropped from the array, but its id still counts toward
          // maxId.
          localJSONArray.put(new JSONObject(str));
        }
        catch (Throwable localThrowable) {}
      }
    }
    catch (Throwable localThrowable)
    {
      if (localCursor != null) {
        localCursor.close();
      }
      return null;
    }
    if (localCursor != null) {
      localCursor.close();
    }
    // Returns null when no row had a positive id, even if JSON was collected.
    if (maxId <= 0L) {
      return null;
    }
    return new ReportBatch(maxId, localJSONArray);
  }
  
  /**
   * Same scheme as the other decode methods, but with different constants, so encoded strings are
   * not interchangeable between classes.
   */
  public static String decode(String paramString, int paramInt)
  {
    try
    {
      int j = paramString.length() / 2;
      char[] chars = paramString.toCharArray();
      byte[] b = new byte[j];
      for (int k = 0; k < j; k++)
      {
        int m = k * 2;
        int high = "0123456789abcdef".indexOf(chars[m]) << 4;
        b[k] = ((byte)("0123456789abcdef".indexOf(chars[(m + 1)]) | high));
      }
      byte key = (byte)(paramInt ^ 0x25);
      byte last = (byte)(b[0] ^ 0x2e);
      b[0] = last;
      for (int i = 1; i < j; i++)
      {
        last = (byte)(last ^ b[i] ^ key);
        b[i] = last;
      }
      return new String(b, "UTF-8");
    }
    catch (Exception localException)
    {
      return "";
    }
  }
  
  public final void deleteRecord(long paramLong)
  {
    // Non-positive ids are ignored. readBatch never reports one.
    if (paramLong <= 0L) {
      return;
    }
    try
    {
      DatabaseHelper localDatabaseHelper;
      synchronized (this)
      {
        localDatabaseHelper = this.databaseHelper;
        if (localDatabaseHelper == null)
        {
          localDatabaseHelper = new DatabaseHelper(this.appContext);
          this.databaseHelper = localDatabaseHelper;
        }
      }
      // Errors are swallowed, so the caller cannot tell a failed delete from a successful one.
      localDatabaseHelper.getWritableDatabase().delete(decode("42747f4f5973676767", 82), decode("474a1f4645", 98), new String[] { String.valueOf(paramLong) });
      return;
    }
    catch (Throwable localThrowable) {}
  }

    // 用分隔符拼接多个值
    public static String decodeSeparator() {
        try {
            String input = "791a";
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            bytes[0] = (byte) (bytes[0] ^ 0x27);
            bytes[1] = (byte) (bytes[0] ^ bytes[1] ^ 0x1a);

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null values become empty strings, so positions are kept: build("a", null, "b") gives "a", two
     * separators, then "b". No arguments gives "".
     */
    public static String build(Object... values) {
        int length = values.length;
        if (length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            Object value = values[i];
            if (value == null) {
                value = "";
            }
            if (i == 0) {
                builder.append(value);
            } else {
                // The separator is decoded on every append. If decoding fails it is "" and the
                // values run together.
                builder.append(decodeSeparator());
                builder.append(value);
            }
        }
        return builder.toString();
    }
}
