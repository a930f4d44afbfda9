/*
 * Serializes va9 values through a descriptor named kotlin.ULong built at class load. Encoding
 * takes the va9's long field a and passes it to A on the encoder returned by m(descriptor);
 * decoding reads a long through q(descriptor).v() and wraps it in a new va9.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;

public final class ULongSerializer implements KSerializer {

      public static final ULongSerializer INSTANCE = new ULongSerializer();
      public static final ni4 descriptor;

      
      @Override
      public final void a(Encoder encoder, Object value) {
         long data = ((va9)value).a;
         encoder.m(descriptor).A(data);
      }

      @Override
      public final Object d(Decoder decoder) {
         return new va9(decoder.q(descriptor).v());
      }

      @Override
      public final SerialDescriptor e() {
         return descriptor;
      }

      static {
         rf5.a.getClass();
         descriptor = hj6.g(bg5.a, "kotlin.ULong");
      }
   }
