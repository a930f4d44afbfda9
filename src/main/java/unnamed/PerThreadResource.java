/*
 * ThreadLocal that lazily builds one object per thread on first get. Kind 0 builds a
 * SimpleDateFormat from a DateFormatConfig pattern, and any other kind builds a Mac initialized
 * with a key from an hcb config. Keeping one per thread matters because neither SimpleDateFormat
 * nor Mac is thread-safe.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PerThreadResource extends ThreadLocal
{
   public final Object config;
   public final int kind;

   public PerThreadResource(Object config, int kind)
   {
      super();
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final Object initialValue()
   {
      Object value = config;
      switch(kind)
      {
         // Locale.US keeps formatting the same whatever the device locale is.
         case 0:  return new SimpleDateFormat(((DateFormatConfig)value).pattern, Locale.US);
         default: hcb cfg = (hcb)value;
            Mac mac;
            try {
               xib engines = xib.c;
               String algorithm = (String)cfg.d;
               // The Mac is looked up by the algorithm name in cfg.d and then initialized with the
               // key in cfg.e. If either step throws and s0a.l returns, ThreadLocal stores null,
               // and that thread keeps getting null without retrying.
               mac = (Mac)engines.a.zza(algorithm);
               mac.init((SecretKeySpec)cfg.e);
            } catch (GeneralSecurityException exn) {
               s0a.l(exn);
               mac = null;
            }
            return mac;
      }
   }
}
