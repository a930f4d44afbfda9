/*
 * Reads and writes float, double and boolean values at raw field offsets through sun.misc.Unsafe.
 * Floats and doubles are stored as their int and long bit patterns. Boolean access is delegated to
 * UnsafeAccess helpers, chosen by its bigEndian flag so that the byte is addressed correctly for
 * the platform's byte order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeFieldAccessor extends MemoryAccessor {
   public final int mode;

   public UnsafeFieldAccessor(Unsafe unsafe, int mode) {
      super(unsafe, 4);
      this.mode = mode;
   }

   @Override
   public final double getDouble(Object target, long offset) {
      int mode = this.mode;
      Unsafe unsafe = this.unsafe;
      // Reads 8 bytes as a long and reinterprets the bits, so the double comes back exactly as its
      // bits were stored.
      return mode != 0 ? Double.longBitsToDouble(unsafe.getLong(target, offset)) : Double.longBitsToDouble(unsafe.getLong(target, offset));
   }

   @Override
   public final float getFloat(Object target, long offset) {
      int mode = this.mode;
      Unsafe unsafe = this.unsafe;
      // Reads 4 bytes as an int and reinterprets them as a float.
      return mode != 0 ? Float.intBitsToFloat(unsafe.getInt(target, offset)) : Float.intBitsToFloat(unsafe.getInt(target, offset));
   }

   @Override
   public final boolean getBoolean(long offset, Object target) {
      if (this.mode != 0) {
         // Unlike the other accessors, this one takes the offset before the target.
         return UnsafeAccess.bigEndian ? UnsafeAccess.getBooleanBigEndian(offset, target) : UnsafeAccess.getBooleanLittleEndian(offset, target);
      } else {
         return UnsafeAccess.bigEndian ? UnsafeAccess.getBooleanBigEndian(offset, target) : UnsafeAccess.getBooleanLittleEndian(offset, target);
      }
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean value) {
      if (this.mode != 0) {
         if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putBooleanBigEndian(target, offset, value);
         } else {
            UnsafeAccess.putBooleanLittleEndian(target, offset, value);
         }
      } else if (UnsafeAccess.bigEndian) {
         UnsafeAccess.putBooleanBigEndian(target, offset, value);
      } else {
         UnsafeAccess.putBooleanLittleEndian(target, offset, value);
      }
   }

   @Override
   public final void putDouble(Object target, long offset, double value) {
      int mode = this.mode;
      Unsafe unsafe = this.unsafe;
      if (mode != 0) {
         // doubleToLongBits collapses every NaN to one canonical pattern; all other values
         // round-trip bit for bit through getDouble.
         long bits = Double.doubleToLongBits(value);
         unsafe.putLong(target, offset, bits);
      } else {
         long bits = Double.doubleToLongBits(value);
         unsafe.putLong(target, offset, bits);
      }
   }

   @Override
   public final void putFloat(Object target, long offset, float value) {
      int mode = this.mode;
      Unsafe unsafe = this.unsafe;
      if (mode != 0) {
         // floatToIntBits likewise writes a single canonical NaN; every other float is stored
         // exactly.
         int bits = Float.floatToIntBits(value);
         unsafe.putInt(target, offset, bits);
      } else {
         int bits = Float.floatToIntBits(value);
         unsafe.putInt(target, offset, bits);
      }
   }
}
