/*
 * Writes a blob record into an event writer as two fields, the clear blob under "clearBlob" and
 * the encrypted blob under "encryptedBlob", through one shared instance.
 */
package unnamed;

import java.io.IOException;

public final class BlobEncoder implements EventExtension {
   public static final BlobEncoder INSTANCE = new BlobEncoder();
   public static final Tracer CLEAR_BLOB_KEY = Tracer.of("clearBlob");
   public static final Tracer ENCRYPTED_BLOB_KEY = Tracer.of("encryptedBlob");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Both casts assume a BlobRecord and an EventWriter; other types throw ClassCastException.
      BlobRecord record = (BlobRecord) value;
      EventWriter writer = (EventWriter) context;
      writer.add(CLEAR_BLOB_KEY, ((BlobRecordData) record).clearBlob);
      writer.add(ENCRYPTED_BLOB_KEY, ((BlobRecordData) record).encryptedBlob);
   }
}
