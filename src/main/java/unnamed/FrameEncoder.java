/*
 * Writes a stack frame record into an event writer as five fields: pc and offset as longs, symbol
 * and file through add, and importance as an int, through one shared instance.
 */
package unnamed;

import java.io.IOException;

public final class FrameEncoder implements EventExtension {
   public static final FrameEncoder INSTANCE = new FrameEncoder();
   public static final Tracer PC_KEY = Tracer.of("pc");
   public static final Tracer SYMBOL_KEY = Tracer.of("symbol");
   public static final Tracer FILE_KEY = Tracer.of("file");
   public static final Tracer OFFSET_KEY = Tracer.of("offset");
   public static final Tracer IMPORTANCE_KEY = Tracer.of("importance");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // The casts assume a FrameRecord backed by FrameRecordData and an EventWriter; anything else
      // throws ClassCastException.
      FrameRecord record = (FrameRecord) value;
      EventWriter writer = (EventWriter) context;
      writer.addLong(PC_KEY, ((FrameRecordData) record).pc);
      FrameRecordData frame = (FrameRecordData) record;
      writer.add(SYMBOL_KEY, frame.symbol);
      writer.add(FILE_KEY, frame.file);
      writer.addLong(OFFSET_KEY, frame.offset);
      writer.addInt(IMPORTANCE_KEY, frame.importance);
   }
}
