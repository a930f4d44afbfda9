/*
 * Declares a data source that is opened with a request, reports its Uri, accepts transfer
 * listeners and is closed. Response headers default to an empty map unless an implementation
 * overrides them.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface DataSource2 extends DataSourceBase {
    default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    void close() throws ProcessingException, ConnectionException, ParseException, ResponseException, BaseException;

    long open(DataRequest dataRequest) throws UnsupportedEncodingException, InvalidResponseException, OpenException;

    Uri getUri();

    void addTransferListener(TransferObserver transferObserver);
}
