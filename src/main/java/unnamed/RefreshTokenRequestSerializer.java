package unnamed;

/**
 * Writes RefreshTokenRequest as a structure with a single string field, refreshToken, at index 0.
 */
public final class RefreshTokenRequestSerializer implements ph3 {

      public static final RefreshTokenRequestSerializer INSTANCE = new RefreshTokenRequestSerializer();
      private static final z48 descriptor;

      @Override
      public final void a(uq2 encoder, Object value) {
         ((RefreshTokenRequest)value).getClass();
         z48 desc = descriptor;
         ti1 composite = encoder.c(desc);
         composite.w(desc, 0, ((RefreshTokenRequest)value).refreshToken);
         composite.a(desc);
      }

      @Override
      public final dt4[] c() {
         return new dt4[]{dm8.a};
      }

      @Override
      public final Object d(c02 decoder) {
         z48 desc = descriptor;
         si1 composite = decoder.c(desc);
         int reading = 1;
         int seenMask = 0;
         String refreshToken = null;

         // Reads field indices until -1 ends the structure.
         while(reading != 0) {
            int index = composite.j(desc);
            if(index != -1) {
               // Any index other than 0 is rejected through throwUnknownField.
               if(index != 0) {
                  throw new kotlinx.serialization.UnknownFieldException(index);
               }

               refreshToken = composite.n(desc, 0);
               // Bit 0 records that refreshToken was present, and the constructor receives this
               // mask.
               seenMask = 1;
            } else {
               reading = 0;
            }
         }

         composite.a(desc);
         return new RefreshTokenRequest(seenMask, refreshToken);
      }

      @Override
      public final z48 e() {
         return descriptor;
      }

      

      static {
         xu6 generated = new xu6("com.lorvodor.core.bean.auth.RefreshTokenRequest", INSTANCE, 1);
         generated.k("refreshToken", false);
         descriptor = generated;
      }
   }
