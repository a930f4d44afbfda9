/*
 * Request body that encodes its string to UTF-8 once, in the constructor. contentLength therefore
 * counts bytes rather than characters ("é" gives 2), and every writeTo sends the same bytes under
 * EncryptingInterceptor.PLAIN_TEXT_TYPE.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBody extends RequestBody {
    public final byte[] bytes;

    public JsonRequestBody(String str) {
        byte[] bytes;
        Charset charset = StandardCharsets.UTF_8;
        bytes = str.getBytes(charset);
        this.bytes = bytes;
    }
    public final long contentLength() {
        return (long)this.bytes.length;
    }
    public final MediaType contentType() {
        return EncryptingInterceptor.PLAIN_TEXT_TYPE;
    }
    public final void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        sink.write(this.bytes);
    }
}
