/*
 * Shared singleton handler that appends a MultipartBody.Part to the request builder's multipart
 * parts; a null value adds nothing.
 */
package unnamed;

import okhttp3.MultipartBody;

public final class MultipartPartAdder extends AppUtils {
    public static final MultipartPartAdder INSTANCE = new MultipartPartAdder();

    @Override
    public final void handleEvent(RequestBuilder eventSender, Object obj) {
        MultipartBody.Part part = (MultipartBody.Part) obj;
        if (part != null) {
            eventSender.multipartBuilder.parts.add(part);
        }
    }
}
