/*
 * Callbacks tagged with a window index and a source id; all but onStart carry request info,
 * onProgress adds a count, and onError adds the IOException and a cancelled flag.
 */
package unnamed;

import java.io.IOException;

public interface EventSink {
    void onStart(int windowIndex, SourceId sourceId, EventData data);

    void onProgress(int windowIndex, SourceId sourceId, RequestInfo info, EventData data, int count);

    void onRequest(int windowIndex, SourceId sourceId, RequestInfo info, EventData data);

    void onError(int windowIndex, SourceId sourceId, RequestInfo info, EventData data, IOException error, boolean cancelled);

    void onData(int windowIndex, SourceId sourceId, RequestInfo info, EventData data);
}
