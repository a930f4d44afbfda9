package com.telriren.android;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telriren.android.shell.common.HelperJNI;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Reports display size, density, a list of names from a directory and the largest supported
 * display mode.
 */
public final class DisplayInfoProvider
        implements FlagSource
{
  public final int[] ids = { 68, 69, 222, 247 };
  public final WindowManager windowManager;
  
  public DisplayInfoProvider(WindowManager paramWindowManager)
  {
    this.windowManager = paramWindowManager;
  }
  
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
      byte key = (byte)(paramInt ^ 0x33);
      byte last = (byte)(b[0] ^ 3);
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
  
  @Override
  public final Object get()
  {
    WindowManager localWindowManager = this.windowManager;
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    Display localDisplay = localWindowManager.getDefaultDisplay();
    // getRealMetrics includes system decoration areas, unlike getMetrics.
    localDisplay.getRealMetrics(localDisplayMetrics);
    String str1 = localDisplayMetrics.widthPixels + decode("7b", 72) + localDisplayMetrics.heightPixels;
    String density = localDisplayMetrics.xdpi + decode("7b", 83) + localDisplayMetrics.ydpi;
    StringBuilder localStringBuilder = new StringBuilder();
    // list() gives null when the directory is missing or unreadable. In that case encodedNames is
    // "" and the native call is skipped.
    String[] fileNames = new File(decode("2c0056565b4d541e15555d465b00", 111)).list();
    String encodedNames;
    if (fileNames == null)
    {
      encodedNames = localStringBuilder.toString();
    }
    else
    {
      for (String fileName : fileNames) {
        if ((fileName != null) && (fileName.endsWith(decode("2d5d0715", 52))))
        {
          // The separator goes only between entries, never before the first.
          if (localStringBuilder.length() > 0) {
            localStringBuilder.append(decode("2f", 66));
          }
          // Drops the last four characters of each matched name.
          localStringBuilder.append(fileName.substring(0, fileName.length() - 4));
        }
      }
      // Stays "" only if getBytes throws UnsupportedEncodingException. Other exceptions propagate
      // out of get().
      encodedNames = "";
      try
      {
        encodedNames = (String)HelperJNI.₲₵₵₵¢₵₲¢¢₵(74, new Object[] { localStringBuilder.toString().getBytes(decode("561e0d740a", 44)), Boolean.TRUE });
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
    }
    int widthPixels = localDisplayMetrics.widthPixels;
    int heightPixels = localDisplayMetrics.heightPixels;
    // getSupportedModes needs API 23. Below that, largestMode is null.
    boolean atLeast23 = DeviceChecks.isAtLeast(23);
    String largestMode = null;
    if (atLeast23)
    {
      Display.Mode[] supportedModes = localDisplay.getSupportedModes();
      if (supportedModes != null)
      {
        // picks the supported mode with the largest physical area
        float largestArea = widthPixels * heightPixels;
        int length = supportedModes.length;
        for (int i = 0; i < length; i++)
        {
          Display.Mode mode = supportedModes[i];
          if (mode != null)
          {
            int physicalWidth = mode.getPhysicalWidth();
            int physicalHeight = mode.getPhysicalHeight();
            float area = physicalWidth * physicalHeight;
            if (area >= largestArea)
            {
              largestMode = physicalWidth + decode("7b", 125) + physicalHeight;
              largestArea = area;
            }
          }
        }
      }
    }
    // Order is size, encoded names, density, then largest mode. The mode may be null.
    return PayloadBuilder.build(str1, encodedNames, density, largestMode);
  }
  
  @Override
  public final int[] getFlags()
  {
    return this.ids;
  }
}
