/*
 * An unchecked exception for a failed HTTP result that records the status code and reason phrase
 * from its raw response. The message reads, for example, "HTTP 404 Not Found".
 */
package unnamed;

public final class HttpException extends RuntimeException {
    public final int statusCode;
    public final String reasonPhrase;

    /**
     * Transient, so Java serialization skips it and a deserialized exception returns null from
     * getResponse, while the code and phrase survive.
     */
    public final transient HttpResult response;

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getReasonPhrase() {
        return this.reasonPhrase;
    }

    public final HttpResult getResponse() {
        return this.response;
    }

    public HttpException(HttpResult response) {
        super("HTTP " + response.rawResponse.code() + " " + response.rawResponse.message());
        this.statusCode = response.rawResponse.code();
        this.reasonPhrase = response.rawResponse.message();
        this.response = response;
    }
}
