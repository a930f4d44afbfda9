/*
 * Supplies two values from the loaded device settings, the device id and the locale, in that order
 * under provider ids 120 and 121, packed into one payload by PayloadBuilder.
 */
package com.telriren.android;

import android.content.Context;

/**
 * 采集设备配置中的两项值
 */
public final class ExtraProvider extends BaseProvider {
  // 提供者id
  public final int[] ids = {120, 121};

  public ExtraProvider(Context context) {
    super(context);
  }

  @Override
  public final int[] getFlags() {
    return ids;
  }

  @Override
  public final Object get() {
    Object[] values = new Object[2];
    DeviceSettings settings = ConfigLoader.load(this.context);
    values[0] = settings.deviceId;
    values[1] = settings.locale;
    return PayloadBuilder.build(values);
  }
}
