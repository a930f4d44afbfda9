package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import unnamed.ServiceStarter;

/**
 * Binds a remote service through ServiceBinder. The interface stays null until onBinderConnected
 * runs, so every query first checks for null.
 */
public final class RemoteServiceConnector
  extends ServiceBinder
{
  public RemoteService service;
  
  public RemoteServiceConnector(Context paramContext, ServiceConfig paramServiceConfig)
  {
    super(paramContext, paramServiceConfig);
  }
  
  /**
   * Reads each pair of hex digits as one byte. An odd final character is ignored. Empty input
   * fails at b[0], and any exception returns "".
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
      // Each output byte is the previous output XOR the input byte XOR this key, so each byte
      // depends on every byte before it. With paramInt 84, key = 84 ^ 0x26 = 114.
      byte key = (byte)(paramInt ^ 0x26);
      byte last = (byte)(b[0] ^ 0x46);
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
  public final Intent createIntent()
  {
    Intent localIntent = new Intent(decode("257e70313e656932316c603d3d70656f7473323e7975786269332f6465766d7874", 84));
    localIntent.setClassName(decode("25424c0d0d474343040d505c", 104), decode("256c622323696d6d2a237e722f3d7677647f6a662b035e72484d575677647f6a66", 70));
    localIntent.putExtra(decode("257f71303f646833306d613c2d6260607f302d687f7a7c7f7b", 85), this.context.getPackageName());
    return localIntent;
  }
  
  @Override
  public final String getTag()
  {
    return decode("0b717d", 73);
  }
  
  @Override
  public final String getVersion()
  {
    RemoteService localRemoteService = this.service;
    if (localRemoteService != null) {
      try
      {
        // Any failure of the remote call is reported as null, the same as the unbound case.
        return ((RemoteServiceProxy)localRemoteService).getVersion();
      }
      catch (Throwable localThrowable)
      {
        return null;
      }
    }
    return null;
  }
  
  @Override
  public final boolean isAvailable()
  {
    RemoteService localRemoteService = this.service;
    if (localRemoteService != null) {
      try
      {
        return ((RemoteServiceProxy)localRemoteService).isAvailable();
      }
      catch (Throwable localThrowable)
      {
        return false;
      }
    }
    return false;
  }
  
  @Override
  public final void onBinderConnected(IBinder paramIBinder)
  {
    RemoteService localRemoteService;
    // A null binder still stores null and notifies the callback, so onBound must cope with an
    // unusable service.
    if (paramIBinder == null)
    {
      int i = InfoServiceStub2.SERVICE_CODE;
      localRemoteService = null;
    }
    else
    {
      // Inside the same process the local implementation is used directly. Otherwise calls go
      // through a proxy over the binder.
      IInterface localIInterface = paramIBinder.queryLocalInterface(InfoServiceStub2.decode("3b666829267d712a286f61260954784247474d707b7d7e6d686c", 126));
      if ((localIInterface != null) && ((localIInterface instanceof RemoteService))) {
        localRemoteService = (RemoteService)localIInterface;
      } else {
        localRemoteService = new RemoteServiceProxy(paramIBinder);
      }
    }
    this.service = localRemoteService;
    // The callback runs after the service field is set, so onBound can already call getVersion and
    // isAvailable.
    this.callback.onBound(this);
    Intent localIntent;
    int i;
    try
    {
      localIntent = new Intent(decode("252f21606f343863603d316c6c21343e2522637e24363025797e3534273c2925", 5));
      localIntent.setClassName(decode("255a5415155f5b5b1c154844", 112), decode("25787637377d79793e376a663b296263706b7e723f174a665e534b4263706b7e72", 82));
      localIntent.putExtra(decode("25565819164d411a19444815044b4949561904415653555652", 124), this.context.getPackageName());
      i = Build.VERSION.SDK_INT;
    }
    catch (Throwable localThrowable)
    {
      // If the intent cannot be built, no service is started.
      return;
    }
    Context localContext = this.context;
    try
    {
      // From API 26 on, starts go through ServiceStarter instead of a plain startService. API 26
      // added background-start limits.
      if (i < 26)
      {
        localContext.startService(localIntent);
        return;
      }
      ServiceStarter.start(localContext, localIntent);
    }
    catch (Throwable localThrowable) {}
  }
}
