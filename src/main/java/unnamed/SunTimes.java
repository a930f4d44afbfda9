/*
 * Computes sunrise and sunset for a time and position with an approximate solar formula, storing
 * the results in mutable fields rather than returning them. computeRiseAndSet fills riseTimeMillis
 * and setTimeMillis in epoch milliseconds and sets stateCode to 0 or 1. When the sun never crosses
 * the fixed altitude, both times become -1.
 */
package unnamed;

public final class SunTimes {
   public static SunTimes sharedInstance;
   public static final SunTimes UNSET;
   public int stateCode;
   public long riseTimeMillis;
   public long setTimeMillis;

   static {
      UNSET = new SunTimes(-3, -9223372036854775807L, -1L);
   }

   public SunTimes(int stateCode, long sunrise, long sunset) {
      this.stateCode = stateCode;
      this.riseTimeMillis = sunrise;
      this.setTimeMillis = sunset;
   }

   public void computeRiseAndSet(long time, double lat, double lng) {
      // days since 2000-01-01 12:00 UTC
      float days = (time - 946728000000L) / 8.64E07F;

      // solar mean anomaly
      float meanAnomaly = 0.01720197F * days + 6.24006F;
      double anomaly = meanAnomaly;

      // equation of center terms
      double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
      double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;

      // ecliptic longitude
      double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;

      // transit
      double lngOffset = -lng / 360.0;
      // Rounds to the day whose transit is nearest and then adds the offsets back, giving an
      // approximate solar noon in days. lng is in degrees: a lng of 90 makes lngOffset -0.25,
      // moving noon a quarter day earlier.
      double approxTransit = Math.round(days - 0.0009F - lngOffset) + 0.0009F + lngOffset;
      double transit1 = Math.sin(anomaly) * 0.0053 + approxTransit;
      double solarNoon = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transit1;

      // declination of the sun
      double sinLongitude = Math.sin(eclipticLongitude);
      double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);

      // hour angle
      double latRad = 0.01745329238474369 * lat;
      double sinAltitude = Math.sin(-0.10471975803375244);
      double sinLat = Math.sin(latRad);
      double numerator = sinAltitude - Math.sin(declination) * sinLat;
      double cosLat = Math.cos(latRad);
      // Solves cos H = (sin h0 - sin δ·sin φ) / (cos δ·cos φ) for the hour angle H at the fixed
      // altitude h0.
      double cosHourAngle = numerator / (Math.cos(declination) * cosLat);

      // A value at or above 1 means the sun stays below that altitude all day, which is reported
      // like a time outside the interval.
      if (cosHourAngle >= 1.0) {
         stateCode = 1;
         riseTimeMillis = -1L;
         setTimeMillis = -1L;
         return;
      }

      // At or below -1 the sun stays above that altitude all day, which is reported as state 0.
      if (cosHourAngle <= -1.0) {
         stateCode = 0;
         riseTimeMillis = -1L;
         setTimeMillis = -1L;
         return;
      }

      // The hour angle is taken as a fraction of a day: an acos of π/2 gives 0.25, so rise and set
      // fall six hours either side of solar noon.
      double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
      riseTimeMillis = Math.round((solarNoon - hourAngle) * 8.64E07) + 946728000000L;
      setTimeMillis = Math.round((solarNoon + hourAngle) * 8.64E07) + 946728000000L;
      // The state is 0 only when time lies strictly between riseTimeMillis and setTimeMillis.
      // Otherwise it is 1.
      if (riseTimeMillis < time && setTimeMillis > time) {
         stateCode = 0;
         return;
      }

      stateCode = 1;
   }

   public SunTimes() {
   }
}
