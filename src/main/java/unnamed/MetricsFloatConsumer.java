/*
 * Sends a float derived from the input to target.h, choosing the conversion by kind: kinds 0 and 1
 * pass a Float through, kinds 2 and 3 read packed values from a cv4, and any other kind computes a
 * ratio from a p00's image. Each call returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MetricsFloatConsumer implements Function1 {

   public final int kind;

   public final on6 target;

      public MetricsFloatConsumer(on6 target, int kind) {
         this.kind = kind;
            this.target = target;
      }

@Override
public final Object invoke(Object input) {
      int kind = this.kind;
      on6 target = this.target;
      switch (kind) {
         case 0:
            target.h((Float) input);
            return Unit.INSTANCE;
         case 1:
            target.h((Float) input);
            return Unit.INSTANCE;
         case 2: {
            cv4 coordinates = (cv4) input;
            coordinates.getClass();
            long origin = 0L;
            // The low 32 bits of O(0) are reinterpreted as float bits; e.g. a result of 0x3F800000
            // yields 1.0f.
            target.h(Float.intBitsToFloat((int) (coordinates.O(origin) & 0xFFFFFFFFL)));
            return Unit.INSTANCE;
         }
         case 3: {
            cv4 coordinates = (cv4) input;
            coordinates.getClass();
            long origin = 0L;
            // Adds the float held in the low 32 bits of d(0) to the low 32 bits of l() taken as an
            // int.
            target.h(Float.intBitsToFloat((int) (coordinates.d(origin) & 0xFFFFFFFFL)) + (int) (0xFFFFFFFFL & coordinates.l()));
            return Unit.INSTANCE;
         }
         default: {
            p00 state = (p00) input;
            state.getClass();
            mb4 image = state.b.a;
            // Both sides must be positive, so no ratio is sent for an empty image and division by
            // zero can't occur; e.g. b 1920 and a 1080 gives about 1.78.
            if (image.b() > 0 && image.a() > 0) {
               float ratio = (float) image.b() / image.a();
               target.h(ratio);
            }
            return Unit.INSTANCE;
         }
      }
   }

}
