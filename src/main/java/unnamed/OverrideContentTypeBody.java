/*
 * OkHttp request body that sends the delegate's bytes and length unchanged but reports its own
 * media type as the Content-Type.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class OverrideContentTypeBody extends RequestBody {
    public final RequestBody delegate;
    public final MediaType mediaType;

    public OverrideContentTypeBody(RequestBody requestBody, MediaType mediaType) {
        this.delegate = requestBody;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() throws java.io.IOException {
        // Length and body both come from the delegate, so they stay consistent with each other;
        // only the type differs.
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws java.io.IOException {
        this.delegate.writeTo(bufferedSink);
    }
}
