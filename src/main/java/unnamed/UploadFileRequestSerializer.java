/*
 * Serializer for UploadFileRequest over five elements in this order: type, objectKey, fileUrl,
 * fileSize and group. Encoding writes each element by index, with fileUrl and group written only
 * under a condition. Decoding loops over element indexes reported by the input, records which ones
 * appeared in a bit mask, and passes that mask with the values to the UploadFileRequest
 * constructor. The descriptor is built once in the static block and shared by every method.
 */
package unnamed;

public final class UploadFileRequestSerializer implements ph3 {
  public static final UploadFileRequestSerializer INSTANCE = new UploadFileRequestSerializer();

  /**
   * Built in the static block, which sets the serial name and the five element names, with fileUrl
   * and group flagged true.
   */
  private static final z48 descriptor;

  @Override
  public final void a(uq2 encoder, Object obj) {
    UploadFileRequest self = (UploadFileRequest) obj;
    self.getClass();
    z48 pluginGeneratedSerialDescriptor = descriptor;
    ti1 output = encoder.c(pluginGeneratedSerialDescriptor);
    MediaType2Serializer companion = MediaType2Serializer.INSTANCE;
    MediaType2 mediaType2 = self.type;
    String str = self.group;
    String str2 = self.fileUrl;
    output.o(pluginGeneratedSerialDescriptor, 0, companion, mediaType2);
    output.w(pluginGeneratedSerialDescriptor, 1, self.objectKey);
    // Written when fileUrl is non-null or output.f returns true. When f returns false, a null
    // fileUrl is left out. group below follows the same rule.
    if (output.f(pluginGeneratedSerialDescriptor) || str2 != null) {
      output.z(pluginGeneratedSerialDescriptor, 2, dm8.a, str2);
    }
    output.j(pluginGeneratedSerialDescriptor, 3, self.fileSize);
    if (output.f(pluginGeneratedSerialDescriptor) || str != null) {
      output.z(pluginGeneratedSerialDescriptor, 4, dm8.a, str);
    }
    output.a(pluginGeneratedSerialDescriptor);
  }

  @Override
  public final z48 e() {
    return descriptor;
  }

  /**
   * Serializers by element index. fileUrl and group get the string serializer passed through
   * pv1.M, and fileSize gets bg5.a.
   */
  @Override
  public final dt4[] c() {
    dm8 stringSerializer = dm8.a;
    dt4 fileUrlSerializer = pv1.M(stringSerializer);
    dt4 groupSerializer = pv1.M(stringSerializer);
    return new dt4[]{MediaType2Serializer.INSTANCE, stringSerializer, fileUrlSerializer, bg5.a, groupSerializer};
  }

  @Override
  public final Object d(c02 decoder) {
    z48 serialDescriptor = descriptor;
    si1 output = decoder.c(serialDescriptor);
    // Bit n is set when element n is read: type 1, objectKey 2, fileUrl 4, fileSize 8, group 16.
    // For example, input with type, objectKey and fileSize only yields 1|2|8 = 11.
    int seenFields = 0;
    MediaType2 mediaType2 = null;
    String str = null;
    String str2 = null;
    String str3 = null;
    long j = 0;
    int j2 = 1;
    // The loop ends when output.j returns -1. Indexes 0–4 each fill their own local.
    while (j2 != 0) {
      final int decodeElementIndex = output.j(serialDescriptor);
      switch (decodeElementIndex) {
        case -1:
          j2 = 0;
          continue;
        case 0:
          mediaType2 = (MediaType2) output.r(serialDescriptor, 0, MediaType2Serializer.INSTANCE, mediaType2);
          seenFields |= 1;
          continue;
        case 1:
          str = output.n(serialDescriptor, 1);
          seenFields |= 2;
          continue;
        case 2:
          str2 = (String) output.x(serialDescriptor, 2, dm8.a, str2);
          seenFields |= 4;
          continue;
        case 3:
          j = output.D(serialDescriptor, 3);
          seenFields |= 8;
          continue;
        case 4:
          str3 = (String) output.x(serialDescriptor, 4, dm8.a, str3);
          seenFields |= 16;
          continue;
      }
      // Any index outside -1..4 is handed to g33.g, and the method returns null.
      g33.g(decodeElementIndex);
      return null;
    }
    output.a(serialDescriptor);
    // Elements that never appeared keep their starting values, null or 0. seenFields goes to the
    // constructor as its first argument.
    return new UploadFileRequest(seenFields, mediaType2, str, str2, j, str3);
  }

  static {
    xu6 pluginGeneratedSerialDescriptor =
        new xu6(
            "com.lorvodor.core.bean.file.UploadFileRequest",
            INSTANCE,
            5);
    // Names are added in the same order as indexes 0–4 used by encoding, decoding and c().
    pluginGeneratedSerialDescriptor.k("type", false);
    pluginGeneratedSerialDescriptor.k("objectKey", false);
    pluginGeneratedSerialDescriptor.k("fileUrl", true);
    pluginGeneratedSerialDescriptor.k("fileSize", false);
    pluginGeneratedSerialDescriptor.k("group", true);
    descriptor = pluginGeneratedSerialDescriptor;
  }
}
