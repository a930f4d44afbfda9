/*
 * Result of a graph request: the HTTP connection, the parsed JSON object and an optional error.
 * All three constructors funnel into the five-argument one, which keeps only the connection, graph
 * object and error. graphObjectRaw always references the same object as graphObject. toString
 * reports the response code, the graph object and the error.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GraphResponse {
    public static final int NO_ERROR_CODE = 0;
    public final HttpURLConnection connection;
    public final ny2 error;
    public final JSONObject graphObject;
    public final JSONObject graphObjectRaw;

    public GraphResponse(kr3 requestContext, HttpURLConnection connection, String rawResponse, JSONObject graphObject) {
        // The raw response string is not kept; only the parsed object is passed on, with no array
        // and no error.
        this(requestContext, connection, graphObject, null, null);
    }

    @Override
    public final String toString() {
        String responseCode = "unknown";
        try {
            Locale locale = Locale.US;
            HttpURLConnection connection = this.connection;
            // A missing connection is reported as code 200; getResponseCode may throw IOException,
            // which is caught below.
            responseCode = String.format(locale, "",
                    Arrays.copyOf(new Object[]{Integer.valueOf(connection != null ? connection.getResponseCode() : 200)}, 1));
        } catch (IOException e) {
            // the response code stays "unknown"
        }
        return StringBuilders.startWith("{Response:  responseCode: ", responseCode, ", graphObject: ").append(this.graphObject)
                .append(", error: ").append(this.error).append("}").toString();
    }

    public GraphResponse(kr3 requestContext, HttpURLConnection connection, JSONObject graphObject, JSONArray graphObjectArray, ny2 error) {
        this.connection = connection;
        this.graphObject = graphObject;
        this.error = error;
        // graphObjectRaw and graphObject hold the same reference, so a change to one is seen
        // through the other.
        this.graphObjectRaw = graphObject;
    }

    public GraphResponse(kr3 requestContext, HttpURLConnection connection, ny2 error) {
        // Used for failed requests: both graph object fields end up null and only the error is
        // set.
        this(requestContext, connection, null, null, error);
    }
}
