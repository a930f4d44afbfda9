/*
 * Default unit conversions built on two values supplied by the implementer: a(), the pixels-per-dp
 * density, and Y(), the font scale. Sizes in px, dp and sp are converted both ways. Packed longs
 * hold either a text unit or a pair of 32-bit float dimensions. At a font scale of 1.03 or more,
 * sp conversion uses the nonlinear converter returned by sa3.a(Y()) when one exists, and otherwise
 * scales linearly.
 */
package unnamed;

public interface s92 {
   // 4294967296L is the Sp unit type of a packed text unit.
   default float A0(long size) {
      // Sp becomes dp through y, and that dp is then multiplied by density.
      if (!b19.a(a19.b(size), 4294967296L)) {
         ti4.b("Only Sp can convert to Px");
      }
      return f0(y(size));
   }

   default long K(float px) {
      // Pixels are divided by density to get dp, then turned into sp by p.
      return p(T(px));
   }

   default float P(int px) {
      return px / a();
   }

   default float T(float px) {
      return px / a();
   }

   default float f0(float dp) {
      return a() * dp;
   }

   default long p(float dp) {
      float[] table = sa3.a;
      // Below a font scale of 1.03, and when no converter exists, dp is divided linearly by the
      // font scale. For example, at scale 1.0 a value of 5 dp gives 5 sp.
      if (Y() >= 1.03F) {
         ra3 converter = sa3.a(Y());
         return yk4.D(converter != null ? converter.a(dp) : dp / Y(), 4294967296L);
      }
      return yk4.D(dp / Y(), 4294967296L);
   }

   // 9205357640488583168L marks an unspecified packed size.
   default long q(long size) {
      if (size != 9205357640488583168L) {
         // The high 32 bits hold the first dimension and the low 32 bits the second; each is
         // divided by density separately.
         return mx1.a(T(Float.intBitsToFloat((int) (size >> 32))), T(Float.intBitsToFloat((int) (size & 0xffffffffL))));
      }
      return 9205357640488583168L;
   }

   default int t0(float dp) {
      float px = f0(dp);
      // Any infinite result, positive or negative, becomes Integer.MAX_VALUE. Otherwise the value
      // is rounded; for example, with density 2, 0.75 dp gives 1.5 px, which rounds to 2.
      if (Float.isInfinite(px)) {
         return Integer.MAX_VALUE;
      }
      return Math.round(px);
   }

   default float y(long size) {
      if (!b19.a(a19.b(size), 4294967296L)) {
         ti4.b("Only Sp can convert to Px");
      }
      float[] table = sa3.a;
      if (Y() >= 1.03F) {
         ra3 converter = sa3.a(Y());
         if (converter == null) {
            // With no converter, the sp value is multiplied linearly by the font scale.
            float value = a19.c(size);
            return Y() * value;
         }
         return converter.b(a19.c(size));
      }
      float value = a19.c(size);
      return Y() * value;
   }

   default long y0(long size) {
      if (size != 9205357640488583168L) {
         float width = f0(xg2.b(size));
         float height = f0(xg2.a(size));
         // The height bits are masked to the low 32 so that a negative float's sign bit does not
         // overwrite the width in the high half.
         return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
      }
      return 9205357640488583168L;
   }

   float Y();

   float a();
}
