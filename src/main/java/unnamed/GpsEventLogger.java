/*
 * Forwards events to analytics only in rare, randomly chosen class loads. The static flag is drawn
 * once when the class initializes. Each event must also pass a name check against "gps" and
 * tj9.c() before it reaches the analytics object.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import kotlin.text.StringsKt;

public final class GpsEventLogger {
   public static final boolean gpsLoggingEnabled;
   public final up7 analytics;

   static {
      t67.a.getClass();
      // If nextDouble returns uniform values in [0, 1), about one class load in 10,000 turns
      // logging on, and it stays that way for the whole process.
      gpsLoggingEnabled = t67.b.f().nextDouble() <= 1.0E-4D;
   }

   public GpsEventLogger(Context context) {
      super();
      this.analytics = new up7(context);
   }

   public final void logEvent(String eventName, Bundle logData) {
      if (gpsLoggingEnabled && StringsKt.C(eventName, "gps", false)) {
         ry2 instance = ry2.a;
         if (tj9.c()) {
            ((sw)this.analytics.b).g(eventName, logData);
         }
      }

   }
}
