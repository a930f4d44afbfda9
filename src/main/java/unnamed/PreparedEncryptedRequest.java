/*
 * Pairs an OkHttp Request with a CryptoContext as one immutable value that has getters, equality,
 * a hash and a readable string.
 */
package unnamed;

import okhttp3.Request;

public final class PreparedEncryptedRequest {
    public final Request request;
    public final CryptoContext context;

    public final CryptoContext getContext() {
        return this.context;
    }

    public final Request getRequest() {
        return this.request;
    }

    public PreparedEncryptedRequest(Request request, CryptoContext context) {
        super();
        this.request = request;
        this.context = context;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedEncryptedRequest)) {
            return false;
        }
        PreparedEncryptedRequest encryptedRequest = (PreparedEncryptedRequest) obj;
        // The request is compared by reference and the context with equals, so two holders of
        // distinct Request objects are unequal even if those requests match.
        if (request != encryptedRequest.request) {
            return false;
        }
        if (context.equals(encryptedRequest.context)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with multiplier 31; both fields are dereferenced, so neither
        // may be null.
        return request.hashCode() * 31 + context.hashCode();
    }

    @Override
    public final String toString() {
        return "PreparedEncryptedRequest(request=" + request + ", context=" + context + ")";
    }
}
