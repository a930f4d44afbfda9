/*
 * Sizes and writes the protobuf wire encoding of a map entry, laid out as a two-field message with
 * the key as field 1 and the value as field 2. The constructor wraps the key type, value type and
 * default value in a KeyTemplate. writeTo and computeSize read the key and value field types back
 * from that template's first and second members, so all three must agree on this layout. For each
 * side, computeSize adds the tag size (counted twice for GROUP, which has a start and an end tag)
 * to a payload size chosen by switching on the field type's ordinal, in WireFormat.FieldType
 * declaration order from DOUBLE to SINT64.
 */
package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.LazyFieldLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class FieldSetHolder {
   public final KeyTemplate fieldSet;

   public FieldSetHolder(WireFormat.FieldType keyType, WireFormat.FieldType valueType, Object defaultValue) {
      super();
      this.fieldSet = new KeyTemplate(keyType, valueType, defaultValue, 24);
   }

   public static void writeTo(CodedOutputStream output, KeyTemplate template, Object key, Object value) throws IOException {
      // Key then value, in field order 1 then 2. computeSize must count exactly the bytes these
      // two calls emit.
      FieldSetWriter.writeElement(output, (WireFormat.FieldType)template.first, 1, key);
      FieldSetWriter.writeElement(output, (WireFormat.FieldType)template.second, 2, value);
   }

   // size of a key (field 1) / value (field 2) entry, tags included
   public static int computeSize(KeyTemplate template, Object key, Object value) {
      WireFormat.FieldType keyType = (WireFormat.FieldType)template.first;
      WireFormat.FieldType valueType = (WireFormat.FieldType)template.second;
      // 8 is left in place for the 8-byte value types DOUBLE, FIXED64 and SFIXED64, whose cases
      // jump straight to valueDone.
      int valueSize = 8;
      // The tag for field 1 is 1 << 3 = 8, which takes one varint byte whatever the wire type.
      int keyTagSize = CodedOutput.computeUInt32SizeNoTag(8);
      WireFormat.FieldType group = WireFormat.FieldType.GROUP;
      if (keyType == group) {
         keyTagSize += keyTagSize;
      }

      WireFormat.JavaType javaType = WireFormat.JavaType.INT;
      int keySize;
      // The labelled blocks act as shared tails. Breaking out of the switch adds a length prefix
      // to a payload, breaking out of keyFixed64 sets 8 bytes, and breaking to keyDone keeps a
      // size already set.
      keyDone: {
         keyFixed64: {
            int length;
            int lengthSize;
            switch(keyType.ordinal()) {
            case 0:
               ((Double)key).getClass();
               break keyFixed64;
            case 1:
               ((Float)key).getClass();
               keySize = 4;
               break keyDone;
            case 2:
               // INT64 and UINT64 are both sized as unsigned 64-bit varints.
               keySize = CodedOutput.computeUInt64SizeNoTag((Long)key);
               break keyDone;
            case 3:
               keySize = CodedOutput.computeUInt64SizeNoTag((Long)key);
               break keyDone;
            case 4:
               // INT32 goes through computeInt32SizeNoTag, which in protobuf costs ten bytes for
               // negative values.
               keySize = CodedOutput.computeInt32SizeNoTag(((Integer)key).intValue());
               break keyDone;
            case 5:
               ((Long)key).getClass();
               break keyFixed64;
            case 6:
               ((Integer)key).getClass();
               keySize = 4;
               break keyDone;
            case 7:
               ((Boolean)key).getClass();
               keySize = 1;
               break keyDone;
            case 8:
               // A lazily parsed field reports its own serialized size in place of a string
               // length.
               if (key instanceof LazyFieldLite) {
                  length = ((LazyFieldLite)key).getSerializedSize();
                  lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
                  break;
               }

               // A string counts its UTF-8 byte length, not its char count. For example, "é" is 2
               // bytes plus a 1-byte length prefix, 3 in total.
               length = Utf8Length.encodedLength((String)key);
               lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
               break;
            case 9:
               // GROUP has no length prefix; its payload is delimited by the doubled tag counted
               // above.
               keySize = ((AbstractMessageLite)(MessageLite)key).getSerializedSize();
               break keyDone;
            case 10:
               length = ((AbstractMessageLite)(MessageLite)key).getSerializedSize();
               lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
               break;
            case 11:
               if (key instanceof LazyFieldLite) {
                  length = ((LazyFieldLite)key).getSerializedSize();
                  lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
                  break;
               }

               length = ((byte[])key).length;
               lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
               break;
            case 12:
               keySize = CodedOutput.computeUInt32SizeNoTag((Integer)key);
               break keyDone;
            case 13:
               // An enum key may be a Valued, whose numeric value is sized, or a plain Integer.
               keySize = key instanceof Valued ? CodedOutput.computeInt32SizeNoTag(((Valued)key).getValue()) : CodedOutput.computeInt32SizeNoTag(((Integer)key).intValue());
               break keyDone;
            case 14:
               ((Integer)key).getClass();
               keySize = 4;
               break keyDone;
            case 15:
               ((Long)key).getClass();
               break keyFixed64;
            case 16: {
               int intValue = (Integer)key;
               // Zigzag encoding computes (n >> 31) ^ (n + n), so -1 becomes 1 and 1 becomes 2,
               // keeping small negatives to one byte.
               keySize = CodedOutput.computeUInt32SizeNoTag(intValue >> 31 ^ intValue + intValue);
               break keyDone;
            }
            case 17: {
               long longValue = (Long)key;
               // The same zigzag mapping on 64 bits, using an arithmetic shift by 63.
               keySize = CodedOutput.computeUInt64SizeNoTag(longValue >> 63 ^ longValue + longValue);
               break keyDone;
            }
            default:
               // An ordinal outside 0 to 17 goes to ErrorLogger.fail and otherwise yields a size
               // of 0.
               ErrorLogger.fail("There is no way to get here, but the compiler thinks otherwise.");
               return 0;
            }

            // Length-delimited payload plus its varint prefix. For example, a 200-byte message
            // needs a 2-byte prefix, so 202.
            keySize = length + lengthSize;
            break keyDone;
         }

         // Reached only through breaks out of keyFixed64, from DOUBLE, FIXED64 and SFIXED64.
         keySize = 8;
      }

      int keyTotal = keySize + keyTagSize;
      // The tag for field 2 is 2 << 3 = 16, which is still a single varint byte.
      int valueTagSize = CodedOutput.computeUInt32SizeNoTag(16);
      if (valueType == group) {
         valueTagSize += valueTagSize;
      }

      valueDone: {
         // This mirrors the key switch with the fixed widths swapped. Breaking out of valueFixed32
         // sets 4 bytes, and 8-byte types rely on the initial valueSize.
         valueFixed32: {
            int length;
            int lengthSize;
            switch(valueType.ordinal()) {
            case 0:
               ((Double)value).getClass();
               break valueDone;
            case 1:
               ((Float)value).getClass();
               break valueFixed32;
            case 2:
               valueSize = CodedOutput.computeUInt64SizeNoTag((Long)value);
               break valueDone;
            case 3:
               valueSize = CodedOutput.computeUInt64SizeNoTag((Long)value);
               break valueDone;
            case 4:
               valueSize = CodedOutput.computeInt32SizeNoTag(((Integer)value).intValue());
               break valueDone;
            case 5:
               ((Long)value).getClass();
               break valueDone;
            case 6:
               ((Integer)value).getClass();
               break valueFixed32;
            case 7:
               ((Boolean)value).getClass();
               valueSize = 1;
               break valueDone;
            case 8:
               if (value instanceof LazyFieldLite) {
                  length = ((LazyFieldLite)value).getSerializedSize();
                  lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
                  break;
               }

               length = Utf8Length.encodedLength((String)value);
               lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
               break;
            case 9:
               valueSize = ((AbstractMessageLite)(MessageLite)value).getSerializedSize();
               break valueDone;
            case 10:
               length = ((AbstractMessageLite)(MessageLite)value).getSerializedSize();
               lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
               break;
            case 11:
               if (value instanceof LazyFieldLite) {
                  length = ((LazyFieldLite)value).getSerializedSize();
                  lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
                  break;
               }

               length = ((byte[])value).length;
               lengthSize = CodedOutput.computeUInt32SizeNoTag(length);
               break;
            case 12:
               valueSize = CodedOutput.computeUInt32SizeNoTag((Integer)value);
               break valueDone;
            case 13:
               valueSize = value instanceof Valued ? CodedOutput.computeInt32SizeNoTag(((Valued)value).getValue()) : CodedOutput.computeInt32SizeNoTag(((Integer)value).intValue());
               break valueDone;
            case 14:
               ((Integer)value).getClass();
               break valueFixed32;
            case 15:
               ((Long)value).getClass();
               break valueDone;
            case 16: {
               int intValue = (Integer)value;
               valueSize = CodedOutput.computeUInt32SizeNoTag(intValue >> 31 ^ intValue + intValue);
               break valueDone;
            }
            case 17: {
               long longValue = (Long)value;
               valueSize = CodedOutput.computeUInt64SizeNoTag(longValue >> 63 ^ longValue + longValue);
               break valueDone;
            }
            default:
               ErrorLogger.fail("There is no way to get here, but the compiler thinks otherwise.");
               return 0;
            }

            valueSize = lengthSize + length;
            break valueDone;
         }

         // Reached only from FLOAT, FIXED32 and SFIXED32.
         valueSize = 4;
      }

      // For example, INT32 key 1 and INT32 value 300 give key 1 + 1 = 2 and value 1 + 2 = 3, so 5
      // bytes.
      return valueSize + valueTagSize + keyTotal;
   }
}
